/*
 * Fills a settlement history row holder's date and amount text views from the row view, and nulls
 * them again on unbind. Both ids must be present in the row layout, or the lookup fails.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class SettleBonusAdapter$ItemViewHolder$$ViewBinder<T extends SettleBonusAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override public void unbind(T target) {
    target.tv_date = null;
    target.tv_money = null;
  }
}
