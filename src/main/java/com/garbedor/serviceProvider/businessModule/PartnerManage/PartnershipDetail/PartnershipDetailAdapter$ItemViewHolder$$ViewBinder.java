/*
 * Wires an ItemViewHolder's four text fields to the views with the same ids in a bonus-record row,
 * and clears them on unbind. Each required lookup fails at the first missing id, so the row layout
 * must contain tv_date, tv_type, tv_type_2 and tv_money.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PartnershipDetailAdapter$ItemViewHolder$$ViewBinder<T extends PartnershipDetailAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_type_2, "field 'tv_type_2'");
    target.tv_type_2 = finder.castView(view, R.id.tv_type_2, "field 'tv_type_2'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  /**
   * Clears exactly the four references bind set, so the holder no longer points at the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_date = null;
    target.tv_type = null;
    target.tv_type_2 = null;
    target.tv_money = null;
  }
}
