/*
 * Wires HomeActivity's tab bar views to its fields and click handler. bind looks up each view by
 * id in the source, stores it on the target, and attaches debounced listeners to the four tab
 * containers. unbind clears the same eight fields. Because the fields are assigned directly from
 * this class, HomeActivity's bound fields and its onClick must not be private.
 */
package com.garbedor.serviceProvider.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_work_order, "field 'rl_work_order' and method 'onClick'");
    target.rl_work_order = finder.castView(view, R.id.rl_work_order, "field 'rl_work_order'");
    // All four tab listeners forward to the same target.onClick, which branches on the clicked
    // view's id. The debouncing base class drops repeat clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_appointment, "field 'rl_appointment' and method 'onClick'");
    target.rl_appointment = finder.castView(view, R.id.rl_appointment, "field 'rl_appointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Badge views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_appointment_count, "field 'v_appointment_count'");
    target.v_appointment_count = view;
    view = finder.findRequiredView(source, R.id.v_work_order_count, "field 'v_work_order_count'");
    target.v_work_order_count = view;
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rl_shop' and method 'onClick'");
    target.rl_shop = finder.castView(view, R.id.rl_shop, "field 'rl_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my, "field 'rl_my' and method 'onClick'");
    target.rl_my = finder.castView(view, R.id.rl_my, "field 'rl_my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_my_count, "field 'v_my_count'");
    target.v_my_count = view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  /**
   * After this runs the fields are null and must not be touched again.
   */
  @Override public void unbind(T target) {
    target.rl_work_order = null;
    target.rl_appointment = null;
    target.v_appointment_count = null;
    target.v_work_order_count = null;
    target.rl_shop = null;
    target.rl_my = null;
    target.v_my_count = null;
    target.bottom = null;
  }
}
