/*
 * Binds the five title-bar and content views of MajorBrandsActivity into its fields by resource
 * id, and releases them again. Every lookup uses findRequiredView, so binding fails if the layout
 * lacks any of these ids.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

// Generated code from Butter Knife. Do not modify!
public class MajorBrandsActivity$$ViewBinder<T extends MajorBrandsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is both stored in a field and wired to the activity's click handler.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = (ImageView) finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // Only the back arrow gets a listener. The debouncing wrapper drops rapid repeat taps before
    // forwarding to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = (TextView) finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right'");
    target.base_title_right = (TextView) finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
    target.searchEmpty = (LinearLayout) finder.castView(view, R.id.search_empty, "field 'searchEmpty'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Clears every bound field so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.searchEmpty = null;
    target.content = null;
  }
}
