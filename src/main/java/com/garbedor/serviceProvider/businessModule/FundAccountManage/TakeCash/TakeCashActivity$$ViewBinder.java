/*
 * Connects TakeCashActivity's annotated fields to the views in its layout and routes clicks on
 * them to its onClick. bind has to run after the layout is set, because each lookup searches
 * source for an id that must already exist. unbind then drops the view references.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class TakeCashActivity$$ViewBinder<T extends TakeCashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source with findRequiredView, which throws if the view is absent. castView
   * then converts the view to the field's declared type, and the description string names the
   * field and method for that error message. Four views also get a click listener: the back arrow,
   * the right title text, the bind-bank row and the confirm text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
      // been handled, so a fast double tap reaches target.onClick only once.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
    target.base_title_right = finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The display views from here on carry no listener; the activity only writes text, images or
    // visibility to them.
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'iv_bank_logo'");
    target.iv_bank_logo = finder.castView(view, R.id.iv_bank_logo, "field 'iv_bank_logo'");
    view = finder.findRequiredView(source, R.id.tv_bank_type, "field 'tv_bank_type'");
    target.tv_bank_type = finder.castView(view, R.id.tv_bank_type, "field 'tv_bank_type'");
    view = finder.findRequiredView(source, R.id.tv_bank_owner_name, "field 'tv_bank_owner_name'");
    target.tv_bank_owner_name = finder.castView(view, R.id.tv_bank_owner_name, "field 'tv_bank_owner_name'");
    view = finder.findRequiredView(source, R.id.tv_bank_num, "field 'tv_bank_num'");
    target.tv_bank_num = finder.castView(view, R.id.tv_bank_num, "field 'tv_bank_num'");
    view = finder.findRequiredView(source, R.id.ll_bank_has_account, "field 'll_bank_has_account'");
    target.ll_bank_has_account = finder.castView(view, R.id.ll_bank_has_account, "field 'll_bank_has_account'");
    view = finder.findRequiredView(source, R.id.rl_bank_has_no_account, "field 'rl_bank_has_no_account'");
    target.rl_bank_has_no_account = finder.castView(view, R.id.rl_bank_has_no_account, "field 'rl_bank_has_no_account'");
    view = finder.findRequiredView(source, R.id.rl_take_cash_bind_bank, "field 'rl_take_cash_bind_bank' and method 'onClick'");
    target.rl_take_cash_bind_bank = finder.castView(view, R.id.rl_take_cash_bind_bank, "field 'rl_take_cash_bind_bank'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_take_cash, "field 'ed_take_cash'");
    target.ed_take_cash = finder.castView(view, R.id.ed_take_cash, "field 'ed_take_cash'");
    view = finder.findRequiredView(source, R.id.tv_my_account_num, "field 'tv_my_account_num'");
    target.tv_my_account_num = finder.castView(view, R.id.tv_my_account_num, "field 'tv_my_account_num'");
    // A click listener is attached to the confirm text, but it only fires while the view is
    // enabled, and TakeCashActivity sets that state from the typed amount.
    view = finder.findRequiredView(source, R.id.tv_bank_card_confirm, "field 'tv_bank_card_confirm' and method 'onClick'");
    target.tv_bank_card_confirm = finder.castView(view, R.id.tv_bank_card_confirm, "field 'tv_bank_card_confirm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the activity no longer holds the views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.iv_bank_logo = null;
    target.tv_bank_type = null;
    target.tv_bank_owner_name = null;
    target.tv_bank_num = null;
    target.ll_bank_has_account = null;
    target.rl_bank_has_no_account = null;
    target.rl_take_cash_bind_bank = null;
    target.ed_take_cash = null;
    target.tv_my_account_num = null;
    target.tv_bank_card_confirm = null;
  }
}
