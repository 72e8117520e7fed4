/*
 * Attaches HeaderViewHolder's five fields to the month summary row: the selected month label, the
 * income and outgoing totals, and the icon and container of the month picker control. Each id is
 * required and cast to its field type, so a layout that lacks any of them fails at bind time.
 * unbind nulls all five fields.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PaymentsManageExpandAdapter$HeaderViewHolder$$ViewBinder<T extends PaymentsManageExpandAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payments_time, "field 'tv_payments_time'");
    target.tv_payments_time = finder.castView(view, R.id.tv_payments_time, "field 'tv_payments_time'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tv_income'");
    target.tv_income = finder.castView(view, R.id.tv_income, "field 'tv_income'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.iv_show_time_select, "field 'iv_show_time_select'");
    target.iv_show_time_select = finder.castView(view, R.id.iv_show_time_select, "field 'iv_show_time_select'");
    // The adapter gives the click listener that opens the date picker to this container, not to
    // the icon.
    view = finder.findRequiredView(source, R.id.ll_show_time_select, "field 'll_show_time_select'");
    target.ll_show_time_select = finder.castView(view, R.id.ll_show_time_select, "field 'll_show_time_select'");
  }

  @Override public void unbind(T target) {
    target.tv_payments_time = null;
    target.tv_income = null;
    target.tv_pay = null;
    target.iv_show_time_select = null;
    target.ll_show_time_select = null;
  }
}
