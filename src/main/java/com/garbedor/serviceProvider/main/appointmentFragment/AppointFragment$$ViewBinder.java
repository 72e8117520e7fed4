/*
 * Connects the fragment's view fields to views found by id in its inflated layout, and routes
 * clicks on the three status radio buttons to the fragment's onClick through debouncing listeners.
 * bind must run after the layout is inflated and before the fields are used; unbind nulls every
 * field that bind set.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AppointFragment$$ViewBinder<T extends AppointFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is missing, so a layout
   * lacking any of these six views stops binding rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.pre_list, "field 'preList'");
    target.preList = finder.castView(view, R.id.pre_list, "field 'preList'");
    view = finder.findRequiredView(source, R.id.waite_confirm, "field 'waiteConfirm' and method 'onClick'");
    target.waiteConfirm = finder.castView(view, R.id.waite_confirm, "field 'waiteConfirm'");
    // The same kind of listener is attached to waiteConfirm, waiteCome and all; the fragment tells
    // the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.waite_come, "field 'waiteCome' and method 'onClick'");
    target.waiteCome = finder.castView(view, R.id.waite_come, "field 'waiteCome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_content, "field 'errorContent'");
    target.errorContent = finder.castView(view, R.id.error_content, "field 'errorContent'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.frame = null;
    target.preList = null;
    target.waiteConfirm = null;
    target.waiteCome = null;
    target.all = null;
    target.errorContent = null;
  }
}
