/*
 * Binds the five views of a fund-account child row into a ChildViewHolder and releases them again.
 * bind looks up each id in the source view and casts it to the field's type where needed. unbind
 * nulls the same fields.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class TempFundAccountAdapter$ChildViewHolder$$ViewBinder<T extends TempFundAccountAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife fails with an error naming the quoted field if the id is
   * absent. The child layout must therefore contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_divide_line, "field 'v_divide_line'");
    // v_divide_line is declared as a plain View, so it is assigned directly without castView.
    target.v_divide_line = view;
    view = finder.findRequiredView(source, R.id.tv_fund_account_title, "field 'tv_fund_account_title'");
    target.tv_fund_account_title = finder.castView(view, R.id.tv_fund_account_title, "field 'tv_fund_account_title'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_money, "field 'tv_fund_account_money'");
    target.tv_fund_account_money = finder.castView(view, R.id.tv_fund_account_money, "field 'tv_fund_account_money'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_detail, "field 'tv_fund_account_detail'");
    target.tv_fund_account_detail = finder.castView(view, R.id.tv_fund_account_detail, "field 'tv_fund_account_detail'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_time, "field 'tv_fund_account_time'");
    target.tv_fund_account_time = finder.castView(view, R.id.tv_fund_account_time, "field 'tv_fund_account_time'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.v_divide_line = null;
    target.tv_fund_account_title = null;
    target.tv_fund_account_money = null;
    target.tv_fund_account_detail = null;
    target.tv_fund_account_time = null;
  }
}
