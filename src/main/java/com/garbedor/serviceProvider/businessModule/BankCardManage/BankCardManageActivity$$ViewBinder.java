/*
 * Binds the bank card screen's views to the activity's fields and sends clicks on four of them to
 * its onClick. bind looks up each view by id in the source, casts it into the matching field and,
 * for clickable views, attaches a debouncing listener. unbind sets every one of those fields back
 * to null, so the activity holds no views afterward.
 */
package com.garbedor.serviceProvider.businessModule.BankCardManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class BankCardManageActivity$$ViewBinder<T extends BankCardManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every id here must exist in
    // the inflated layout; the description string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // All four click listeners forward to the same onClick, which branches on the view's id, so a
    // new clickable view also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and input fields get no listener here; the activity attaches its own text watchers to
    // the inputs.
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.et_bank_card_num, "field 'et_bank_card_num'");
    target.et_bank_card_num = finder.castView(view, R.id.et_bank_card_num, "field 'et_bank_card_num'");
    view = finder.findRequiredView(source, R.id.btn_how_to_register, "field 'btn_how_to_register' and method 'onClick'");
    target.btn_how_to_register = finder.castView(view, R.id.btn_how_to_register, "field 'btn_how_to_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_owner_name, "field 'et_owner_name'");
    target.et_owner_name = finder.castView(view, R.id.et_owner_name, "field 'et_owner_name'");
    view = finder.findRequiredView(source, R.id.et_bank_phone, "field 'et_bank_phone'");
    target.et_bank_phone = finder.castView(view, R.id.et_bank_phone, "field 'et_bank_phone'");
    view = finder.findRequiredView(source, R.id.et_bank_verify_code, "field 'et_bank_verify_code'");
    target.et_bank_verify_code = finder.castView(view, R.id.et_bank_verify_code, "field 'et_bank_verify_code'");
    view = finder.findRequiredView(source, R.id.btn_get_validate_code, "field 'btn_get_validate_code' and method 'onClick'");
    target.btn_get_validate_code = finder.castView(view, R.id.btn_get_validate_code, "field 'btn_get_validate_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_verify, "field 'rl_bank_verify'");
    target.rl_bank_verify = finder.castView(view, R.id.rl_bank_verify, "field 'rl_bank_verify'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_save, "field 'tv_bank_card_save' and method 'onClick'");
    target.tv_bank_card_save = finder.castView(view, R.id.tv_bank_card_save, "field 'tv_bank_card_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same ten fields that bind filled; a binding added in bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.et_bank_card_num = null;
    target.btn_how_to_register = null;
    target.et_owner_name = null;
    target.et_bank_phone = null;
    target.et_bank_verify_code = null;
    target.btn_get_validate_code = null;
    target.rl_bank_verify = null;
    target.tv_bank_card_save = null;
  }
}
