/*
 * Connects SettleBonusActivity's annotated view fields to the views of the bound layout. It also
 * routes clicks on the date field, the save button and the title back button to the activity's
 * single onClick method. bind looks each view up by id, casts it to the field's declared type and
 * assigns it, so it must run after the layout is set and before any field is read. unbind clears
 * the nine fields again. The back button has no field, so nothing is cleared for it.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class SettleBonusActivity$$ViewBinder<T extends SettleBonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id here must exist in the view passed as source.
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.tv_settle_date, "field 'tv_settle_date' and method 'onClick'");
    target.tv_settle_date = finder.castView(view, R.id.tv_settle_date, "field 'tv_settle_date'");
    // Debounced listener: a second tap that arrives before the listener resets is dropped, so one
    // quick double tap opens one picker or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_available_fund, "field 'tv_available_fund'");
    target.tv_available_fund = finder.castView(view, R.id.tv_available_fund, "field 'tv_available_fund'");
    view = finder.findRequiredView(source, R.id.et_settle_fund, "field 'et_settle_fund'");
    target.et_settle_fund = finder.castView(view, R.id.et_settle_fund, "field 'et_settle_fund'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.list_settle_bonus_history, "field 'list_settle_bonus_history'");
    target.list_settle_bonus_history = finder.castView(view, R.id.list_settle_bonus_history, "field 'list_settle_bonus_history'");
    view = finder.findRequiredView(source, R.id.no_data_container, "field 'no_data_container'");
    target.no_data_container = finder.castView(view, R.id.no_data_container, "field 'no_data_container'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.base_title_title = null;
    target.tv_settle_date = null;
    target.tv_available_fund = null;
    target.et_settle_fund = null;
    target.et_remark = null;
    target.list_settle_bonus_history = null;
    target.no_data_container = null;
    target.fl_container = null;
    target.tv_save = null;
  }
}
