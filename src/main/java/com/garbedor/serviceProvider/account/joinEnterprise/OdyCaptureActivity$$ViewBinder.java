/*
 * Binds OdyCaptureActivity's back, title and right header views and sends debounced back clicks to
 * the activity's onClick, which takes no arguments. The activity calls ButterKnife.bind itself
 * after super.onCreate, and unbind clears the three fields from onDestroy.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class OdyCaptureActivity$$ViewBinder<T extends OdyCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The activity's onClick takes no view, so the clicked view p0 is not passed on.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
  }
}
