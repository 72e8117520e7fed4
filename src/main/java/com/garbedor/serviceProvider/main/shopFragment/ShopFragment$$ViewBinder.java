/*
 * Connects ShopFragment's annotated fields and its single click handler to the views of an
 * inflated layout. bind looks up each view by id in source through the Finder, casts it to the
 * field's declared type and stores it on the target. For the eleven clickable ids, bind also
 * installs a listener that forwards to target.onClick. unbind clears the twenty stored fields
 * again. bind has to run on a layout that contains every id used here before the fragment touches
 * any of these fields.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

/**
 * T is bounded by ShopFragment so the binder can write the fragment's package-private fields
 * directly. That access only compiles while this class stays in the same package as the fragment.
 */
public class ShopFragment$$ViewBinder<T extends com.garbedor.serviceProvider.main.shopFragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only carries the most recent view to the cast or listener setup
    // that follows.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source. A
    // layout missing any of these views therefore stops binding here instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    // castView converts the plain View to the field's type, RelativeLayout here. A layout whose
    // rl_title is some other widget fails in this cast with the same description.
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.rl_big_back, "field 'rl_big_back'");
    target.rl_big_back = finder.castView(view, R.id.rl_big_back, "field 'rl_big_back'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // frame is cast to the fragment's pull-to-refresh layout type, which onCreateView configures
    // right after binding.
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    // The description names both the field and onClick because this one view serves both purposes,
    // so an error message covers either use.
    view = finder.findRequiredView(source, R.id.rl_init_shop, "field 'rl_init_shop' and method 'onClick'");
    target.rl_init_shop = finder.castView(view, R.id.rl_init_shop, "field 'rl_init_shop'");
    // The listener goes on the local view, the same object just stored in rl_init_shop.
    // DebouncingOnClickListener suppresses a click that follows the previous one before the main
    // thread has moved on, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable id funnels into the same onClick; the fragment tells them apart by
        // p0.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tv_shop_time'");
    target.tv_shop_time = finder.castView(view, R.id.tv_shop_time, "field 'tv_shop_time'");
    view = finder.findRequiredView(source, R.id.tv_shop_status, "field 'tv_shop_status'");
    target.tv_shop_status = finder.castView(view, R.id.tv_shop_status, "field 'tv_shop_status'");
    view = finder.findRequiredView(source, R.id.tv_shop_score, "field 'tv_shop_score'");
    target.tv_shop_score = finder.castView(view, R.id.tv_shop_score, "field 'tv_shop_score'");
    view = finder.findRequiredView(source, R.id.tv_shop_evaluationNum_text, "field 'tv_shop_evaluationNum_text'");
    target.tv_shop_evaluationNum_text = finder.castView(view, R.id.tv_shop_evaluationNum_text, "field 'tv_shop_evaluationNum_text'");
    // rl_to_pay is both a stored field and a click source, like rl_init_shop above.
    view = finder.findRequiredView(source, R.id.rl_to_pay, "field 'rl_to_pay' and method 'onClick'");
    target.rl_to_pay = finder.castView(view, R.id.rl_to_pay, "field 'rl_to_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_appoint_num, "field 'text_appoint_num'");
    target.text_appoint_num = finder.castView(view, R.id.text_appoint_num, "field 'text_appoint_num'");
    view = finder.findRequiredView(source, R.id.tv_dispatched, "field 'tv_dispatched'");
    target.tv_dispatched = finder.castView(view, R.id.tv_dispatched, "field 'tv_dispatched'");
    view = finder.findRequiredView(source, R.id.tv_reach_num, "field 'tv_reach_num'");
    target.tv_reach_num = finder.castView(view, R.id.tv_reach_num, "field 'tv_reach_num'");
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'tv_to_pay'");
    target.tv_to_pay = finder.castView(view, R.id.tv_to_pay, "field 'tv_to_pay'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_has_completed, "field 'tv_has_completed'");
    target.tv_has_completed = finder.castView(view, R.id.tv_has_completed, "field 'tv_has_completed'");
    view = finder.findRequiredView(source, R.id.iv_shop_picture, "field 'iv_shop_picture'");
    target.iv_shop_picture = finder.castView(view, R.id.iv_shop_picture, "field 'iv_shop_picture'");
    view = finder.findRequiredView(source, R.id.iv_shop_star, "field 'iv_shop_star'");
    target.iv_shop_star = finder.castView(view, R.id.iv_shop_star, "field 'iv_shop_star'");
    // From here on, views are looked up only to attach a listener. They have no field on the
    // target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_shop_infomation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tech_mange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settlement_configure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_partner_mange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payments_mange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_station_mange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only sets the stored references back to null; the listeners added in bind stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    // Clearing these lets the view tree be released while the fragment object lives on. Any
    // fragment code that reads one of these fields after this gets null.
    target.rl_title = null;
    target.rl_big_back = null;
    target.tv_menu = null;
    target.tv_title = null;
    target.frame = null;
    target.rl_init_shop = null;
    target.tv_shop_name = null;
    target.tv_shop_time = null;
    target.tv_shop_status = null;
    target.tv_shop_score = null;
    target.tv_shop_evaluationNum_text = null;
    target.rl_to_pay = null;
    target.text_appoint_num = null;
    target.tv_dispatched = null;
    target.tv_reach_num = null;
    target.tv_to_pay = null;
    target.tv_order_num = null;
    target.tv_has_completed = null;
    target.iv_shop_picture = null;
    target.iv_shop_star = null;
  }
}
