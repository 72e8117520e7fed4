/*
 * Binds the shop header holder's eight views, the avatar and seven text fields, to the views with
 * matching ids, and clears them on unbind. It looks up a subset of the partner header's ids:
 * phone, state, expiration date and resources are not looked up, so the shop header layout need
 * not contain them. A missing id stops bind with an error at that line.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PartnershipDetailAdapter$ShopHeadViewHolder$$ViewBinder<T extends PartnershipDetailAdapter.ShopHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * iv_partner_head is cast to the holder's CircleImageView type, so that id must belong to a view
   * of that kind in the shop header layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_partner_head, "field 'iv_partner_head'");
    target.iv_partner_head = finder.castView(view, R.id.iv_partner_head, "field 'iv_partner_head'");
    view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tv_partner_name'");
    target.tv_partner_name = finder.castView(view, R.id.tv_partner_name, "field 'tv_partner_name'");
    view = finder.findRequiredView(source, R.id.tv_accumulated_bonus, "field 'tv_accumulated_bonus'");
    target.tv_accumulated_bonus = finder.castView(view, R.id.tv_accumulated_bonus, "field 'tv_accumulated_bonus'");
    view = finder.findRequiredView(source, R.id.tv_available_bonus, "field 'tv_available_bonus'");
    target.tv_available_bonus = finder.castView(view, R.id.tv_available_bonus, "field 'tv_available_bonus'");
    view = finder.findRequiredView(source, R.id.tv_bonus_percent, "field 'tv_bonus_percent'");
    target.tv_bonus_percent = finder.castView(view, R.id.tv_bonus_percent, "field 'tv_bonus_percent'");
    view = finder.findRequiredView(source, R.id.tv_bonus_days, "field 'tv_bonus_days'");
    target.tv_bonus_days = finder.castView(view, R.id.tv_bonus_days, "field 'tv_bonus_days'");
    view = finder.findRequiredView(source, R.id.tv_enter_date, "field 'tv_enter_date'");
    target.tv_enter_date = finder.castView(view, R.id.tv_enter_date, "field 'tv_enter_date'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  /**
   * Nulls the same eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.iv_partner_head = null;
    target.tv_partner_name = null;
    target.tv_accumulated_bonus = null;
    target.tv_available_bonus = null;
    target.tv_bonus_percent = null;
    target.tv_bonus_days = null;
    target.tv_enter_date = null;
    target.tv_money = null;
  }
}
