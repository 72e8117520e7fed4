/*
 * Binds the partner-investment header holder's twelve views, one avatar and eleven text fields, to
 * the views with matching ids, and nulls all twelve on unbind. Each lookup is required, so a
 * header layout missing any of these ids makes bind fail at that line and leaves the later fields
 * unset. castView casts each found view to the holder field's declared type, so an id that belongs
 * to a view of another kind fails here too.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PartnershipDetailAdapter$PartnerHeadViewHolder$$ViewBinder<T extends PartnershipDetailAdapter.PartnerHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The message string passed with each lookup names the holder field, so a failure reports which
   * field had no matching view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_partner_head, "field 'iv_partner_head'");
    target.iv_partner_head = finder.castView(view, R.id.iv_partner_head, "field 'iv_partner_head'");
    view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tv_partner_name'");
    target.tv_partner_name = finder.castView(view, R.id.tv_partner_name, "field 'tv_partner_name'");
    // tv_partner_phone, tv_partner_state, tv_expiration_date and tv_resources are bound only by
    // this binder; the shop header binder does not look them up.
    view = finder.findRequiredView(source, R.id.tv_partner_phone, "field 'tv_partner_phone'");
    target.tv_partner_phone = finder.castView(view, R.id.tv_partner_phone, "field 'tv_partner_phone'");
    view = finder.findRequiredView(source, R.id.tv_partner_state, "field 'tv_partner_state'");
    target.tv_partner_state = finder.castView(view, R.id.tv_partner_state, "field 'tv_partner_state'");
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
    view = finder.findRequiredView(source, R.id.tv_expiration_date, "field 'tv_expiration_date'");
    target.tv_expiration_date = finder.castView(view, R.id.tv_expiration_date, "field 'tv_expiration_date'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_resources, "field 'tv_resources'");
    target.tv_resources = finder.castView(view, R.id.tv_resources, "field 'tv_resources'");
  }

  /**
   * Nulls the same twelve fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.iv_partner_head = null;
    target.tv_partner_name = null;
    target.tv_partner_phone = null;
    target.tv_partner_state = null;
    target.tv_accumulated_bonus = null;
    target.tv_available_bonus = null;
    target.tv_bonus_percent = null;
    target.tv_bonus_days = null;
    target.tv_enter_date = null;
    target.tv_expiration_date = null;
    target.tv_money = null;
    target.tv_resources = null;
  }
}
