/*
 * Binds the account-setup screen's views to a PreAccountActivity's fields and sends clicks on
 * back, right, shimingrenzheng and joinMerchant to its onClick. Each view is found by id and cast
 * to the field's type. Either step fails with the given description when the layout lacks the view
 * or its type does not match. frame is bound without a listener. unbind nulls the six fields but
 * leaves the listeners on the views.
 */
package com.garbedor.serviceProvider.account.preaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PreAccountActivity$$ViewBinder<T extends PreAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat clicks, then forwards the view to target.onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shimingrenzheng, "field 'shimingrenzheng' and method 'onClick'");
    target.shimingrenzheng = finder.castView(view, R.id.shimingrenzheng, "field 'shimingrenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_merchant, "field 'joinMerchant' and method 'onClick'");
    target.joinMerchant = finder.castView(view, R.id.join_merchant, "field 'joinMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // frame is the pull-to-refresh layout. The activity attaches its refresh handler to it in
    // init.
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.shimingrenzheng = null;
    target.joinMerchant = null;
    target.frame = null;
  }
}
