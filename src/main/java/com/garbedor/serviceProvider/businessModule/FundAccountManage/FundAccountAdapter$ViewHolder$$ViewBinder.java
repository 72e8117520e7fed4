/*
 * Connects each view field of FundAccountAdapter.ViewHolder to its view in a row layout, and
 * clears those fields again. bind looks up every id with findRequiredView and then casts the view
 * to the field's declared type with castView. unbind nulls the same seven fields, so the two lists
 * must stay in step when a field is added or removed.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class FundAccountAdapter$ViewHolder$$ViewBinder<T extends FundAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call passes the field name as a description, which ButterKnife uses
    // when it reports a missing view. A layout that lacks any of these ids therefore fails here
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_item_expand_list, "field 'tv_item_expand_list'");
    target.tv_item_expand_list = finder.castView(view, R.id.tv_item_expand_list, "field 'tv_item_expand_list'");
    view = finder.findRequiredView(source, R.id.ll_item_expand_list, "field 'll_item_expand_list'");
    target.ll_item_expand_list = finder.castView(view, R.id.ll_item_expand_list, "field 'll_item_expand_list'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_title, "field 'tv_fund_account_title'");
    target.tv_fund_account_title = finder.castView(view, R.id.tv_fund_account_title, "field 'tv_fund_account_title'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_money, "field 'tv_fund_account_money'");
    target.tv_fund_account_money = finder.castView(view, R.id.tv_fund_account_money, "field 'tv_fund_account_money'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_detail, "field 'tv_fund_account_detail'");
    target.tv_fund_account_detail = finder.castView(view, R.id.tv_fund_account_detail, "field 'tv_fund_account_detail'");
    view = finder.findRequiredView(source, R.id.tv_fund_account_time, "field 'tv_fund_account_time'");
    target.tv_fund_account_time = finder.castView(view, R.id.tv_fund_account_time, "field 'tv_fund_account_time'");
    // v_divide_line is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.v_divide_line, "field 'v_divide_line'");
    target.v_divide_line = view;
  }

  @Override
  public void unbind(T target) {
    target.tv_item_expand_list = null;
    target.ll_item_expand_list = null;
    target.tv_fund_account_title = null;
    target.tv_fund_account_money = null;
    target.tv_fund_account_detail = null;
    target.tv_fund_account_time = null;
    target.v_divide_line = null;
  }
}
