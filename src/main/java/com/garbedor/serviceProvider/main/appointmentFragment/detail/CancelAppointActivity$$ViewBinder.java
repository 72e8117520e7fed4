/*
 * Wires CancelAppointActivity's bound fields to views found by id in the given source and sends
 * clicks on back and btn_submit to the activity's onClick, each through a
 * DebouncingOnClickListener. Each lookup is required, so a missing id throws with the quoted text
 * naming the field. unbind clears the same seven fields, so the activity must not touch them after
 * unbinding.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class CancelAppointActivity$$ViewBinder<T extends CancelAppointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each listener attaches to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a click that closely follows another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.iv_cancel_reason, "field 'ivCancelReason'");
    target.ivCancelReason = finder.castView(view, R.id.iv_cancel_reason, "field 'ivCancelReason'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tv_word_num, "field 'tvWordNum'");
    // btn_submit gets its own listener, and onClick tells it apart from back by view id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.ivCancelReason = null;
    target.etReason = null;
    target.tvWordNum = null;
    target.btnSubmit = null;
  }
}
