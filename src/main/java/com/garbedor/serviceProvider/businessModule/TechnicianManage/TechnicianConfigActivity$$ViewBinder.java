/*
 * Wires TechnicianConfigActivity's title bar, technician list and error container to their layout
 * views, and sends taps on the back and right title views to the activity's onClick. bind must run
 * after the activity's content view is set, because each view is looked up by id in source; unbind
 * clears the same five fields.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class TechnicianConfigActivity$$ViewBinder<T extends TechnicianConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so all five ids must exist
    // in the activity's layout.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after a handled one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
    target.base_title_right = finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_technician, "field 'list_technician'");
    target.list_technician = finder.castView(view, R.id.list_technician, "field 'list_technician'");
    view = finder.findRequiredView(source, R.id.error_content, "field 'error_content'");
    target.error_content = finder.castView(view, R.id.error_content, "field 'error_content'");
  }

  @Override
  public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.list_technician = null;
    target.error_content = null;
  }
}
