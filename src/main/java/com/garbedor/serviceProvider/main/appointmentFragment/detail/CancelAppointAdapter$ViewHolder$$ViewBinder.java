/*
 * Fills CancelAppointAdapter.ViewHolder's two fields from a row view, throwing if either id is
 * missing, and unbind sets both back to null; the ViewHolder constructor runs this through
 * ButterKnife.bind.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class CancelAppointAdapter$ViewHolder$$ViewBinder<T extends CancelAppointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
  }

  @Override public void unbind(T target) {
    target.tvReason = null;
    target.ivChecked = null;
  }
}
