/*
 * Wires the shop-configuration screen's views into ShopConfigureActivity. bind looks up each
 * required view by resource id in the given source and casts it into the matching field of the
 * target. For every tappable view it also attaches a debouncing listener that forwards the click
 * to the activity's single onClick dispatcher. unbind sets the same fields back to null. bind
 * needs the layout to exist already, because findRequiredView fails on an id it cannot find.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class ShopConfigureActivity$$ViewBinder<T extends ShopConfigureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how views are looked up in source. The description string passed with each
   * lookup appears in the error that ButterKnife raises when a required id is absent from the
   * layout, so a renamed or removed id fails loudly here rather than as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call therefore applies to the
    // view found just before it, so a lookup, its cast and its listener must stay together when
    // lines are reordered.
    View view;
    // The back arrow is both stored and clickable; the activity's handler finishes the screen for
    // this id.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still within the same main-thread frame. A fast double tap therefore reaches onClick once,
    // which matters most for the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same target.onClick, which tells the views
        // apart by getId(). A new clickable view also needs its id in the activity's @OnClick list
        // and a case in that switch.
        target.onClick(p0);
      }
    });
    // Views with no click handling are only looked up and stored: title, containers, text fields
    // and status panels.
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.ll_partner_info, "field 'll_partner_info'");
    target.ll_partner_info = finder.castView(view, R.id.ll_partner_info, "field 'll_partner_info'");
    // The facade image opens the photo popup when tapped; the activity disables it once a picture
    // is loaded or the form is locked.
    view = finder.findRequiredView(source, R.id.iv_shop_facade_img, "field 'iv_shop_facade_img' and method 'onClick'");
    target.iv_shop_facade_img = finder.castView(view, R.id.iv_shop_facade_img, "field 'iv_shop_facade_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city_selected, "field 'rl_city_selected'");
    target.rl_city_selected = finder.castView(view, R.id.rl_city_selected, "field 'rl_city_selected'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onClick'");
    target.et_city = finder.castView(view, R.id.et_city, "field 'et_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shopTime, "field 'et_shopTime' and method 'onClick'");
    target.et_shopTime = finder.castView(view, R.id.et_shopTime, "field 'et_shopTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_time, "field 'll_shop_time'");
    target.ll_shop_time = finder.castView(view, R.id.ll_shop_time, "field 'll_shop_time'");
    // The four extra picture slots follow one pattern: the image view opens the picker, and its
    // matching delete view below clears that slot.
    view = finder.findRequiredView(source, R.id.iv_first_pic, "field 'iv_first_pic' and method 'onClick'");
    target.iv_first_pic = finder.castView(view, R.id.iv_first_pic, "field 'iv_first_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second_pic, "field 'iv_second_pic' and method 'onClick'");
    target.iv_second_pic = finder.castView(view, R.id.iv_second_pic, "field 'iv_second_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_pic, "field 'iv_third_pic' and method 'onClick'");
    target.iv_third_pic = finder.castView(view, R.id.iv_third_pic, "field 'iv_third_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forth_pic, "field 'iv_forth_pic' and method 'onClick'");
    target.iv_forth_pic = finder.castView(view, R.id.iv_forth_pic, "field 'iv_forth_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete buttons are bound and wired even while hidden; the activity controls their
    // visibility, so they only receive taps when shown.
    view = finder.findRequiredView(source, R.id.iv_delete_shop_facade_img, "field 'iv_delete_shop_facade_img' and method 'onClick'");
    target.iv_delete_shop_facade_img = finder.castView(view, R.id.iv_delete_shop_facade_img, "field 'iv_delete_shop_facade_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_forth_pic, "field 'iv_delete_forth_pic' and method 'onClick'");
    target.iv_delete_forth_pic = finder.castView(view, R.id.iv_delete_forth_pic, "field 'iv_delete_forth_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_third_pic, "field 'iv_delete_third_pic' and method 'onClick'");
    target.iv_delete_third_pic = finder.castView(view, R.id.iv_delete_third_pic, "field 'iv_delete_third_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_second_pic, "field 'iv_delete_second_pic' and method 'onClick'");
    target.iv_delete_second_pic = finder.castView(view, R.id.iv_delete_second_pic, "field 'iv_delete_second_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_first_pic, "field 'iv_delete_first_pic' and method 'onClick'");
    target.iv_delete_first_pic = finder.castView(view, R.id.iv_delete_first_pic, "field 'iv_delete_first_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map row is a RelativeLayout but is still clickable; the activity opens the map screen
    // from it.
    view = finder.findRequiredView(source, R.id.rl_shop_map, "field 'rl_shop_map' and method 'onClick'");
    target.rl_shop_map = finder.castView(view, R.id.rl_shop_map, "field 'rl_shop_map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address'");
    target.tv_shop_address = finder.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'");
    target.et_shop_name = finder.castView(view, R.id.et_shop_name, "field 'et_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type'");
    target.tv_shop_type = finder.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'");
    view = finder.findRequiredView(source, R.id.et_shop_detail_address, "field 'et_shop_detail_address'");
    target.et_shop_detail_address = finder.castView(view, R.id.et_shop_detail_address, "field 'et_shop_detail_address'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'et_telephone'");
    target.et_telephone = finder.castView(view, R.id.et_telephone, "field 'et_telephone'");
    view = finder.findRequiredView(source, R.id.et_area_code, "field 'et_area_code'");
    target.et_area_code = finder.castView(view, R.id.et_area_code, "field 'et_area_code'");
    // The submit button starts validation and the upload chain in the activity's onClick.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view and the request-status frame are swapped by the activity between the form
    // and the error or no-network views.
    view = finder.findRequiredView(source, R.id.sv_shop_info, "field 'sv_shop_info'");
    target.sv_shop_info = finder.castView(view, R.id.sv_shop_info, "field 'sv_shop_info'");
    view = finder.findRequiredView(source, R.id.fl_request_status, "field 'fl_request_status'");
    target.fl_request_status = finder.castView(view, R.id.fl_request_status, "field 'fl_request_status'");
    view = finder.findRequiredView(source, R.id.tv_shop_auditStatus, "field 'tv_shop_auditStatus'");
    target.tv_shop_auditStatus = finder.castView(view, R.id.tv_shop_auditStatus, "field 'tv_shop_auditStatus'");
    view = finder.findRequiredView(source, R.id.rl_shop_refuse_parent, "field 'rl_shop_refuse_parent'");
    target.rl_shop_refuse_parent = finder.castView(view, R.id.rl_shop_refuse_parent, "field 'rl_shop_refuse_parent'");
    // The modify-again button lives inside the refusal panel and unlocks the form after a rejected
    // audit.
    view = finder.findRequiredView(source, R.id.btn_modify_again, "field 'btn_modify_again' and method 'onClick'");
    target.btn_modify_again = finder.castView(view, R.id.btn_modify_again, "field 'btn_modify_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refuse_reason, "field 'tv_refuse_reason'");
    target.tv_refuse_reason = finder.castView(view, R.id.tv_refuse_reason, "field 'tv_refuse_reason'");
    view = finder.findRequiredView(source, R.id.rl_shop_auditing_parent, "field 'rl_shop_auditing_parent'");
    target.rl_shop_auditing_parent = finder.castView(view, R.id.rl_shop_auditing_parent, "field 'rl_shop_auditing_parent'");
    view = finder.findRequiredView(source, R.id.tv_shop_auditing, "field 'tv_shop_auditing'");
    // This is the last lookup; any view the activity reads must be bound before bind returns, or
    // its field stays null.
    target.tv_shop_auditing = finder.castView(view, R.id.tv_shop_auditing, "field 'tv_shop_auditing'");
  }

  /**
   * Clears every field bind set so the activity no longer holds view references. The click
   * listeners attached in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    // The field order mirrors bind; a field added there should also be nulled here.
    target.base_title_back = null;
    target.base_title_title = null;
    target.ll_partner_info = null;
    target.iv_shop_facade_img = null;
    target.rl_city_selected = null;
    target.et_city = null;
    target.et_shopTime = null;
    target.ll_shop_time = null;
    target.iv_first_pic = null;
    target.iv_second_pic = null;
    target.iv_third_pic = null;
    target.iv_forth_pic = null;
    target.iv_delete_shop_facade_img = null;
    target.iv_delete_forth_pic = null;
    target.iv_delete_third_pic = null;
    target.iv_delete_second_pic = null;
    target.iv_delete_first_pic = null;
    target.rl_shop_map = null;
    target.tv_shop_address = null;
    target.et_shop_name = null;
    target.tv_shop_type = null;
    target.et_shop_detail_address = null;
    target.et_mobile = null;
    target.et_telephone = null;
    target.et_area_code = null;
    target.btn_submit = null;
    target.sv_shop_info = null;
    target.fl_request_status = null;
    target.tv_shop_auditStatus = null;
    target.rl_shop_refuse_parent = null;
    target.btn_modify_again = null;
    target.tv_refuse_reason = null;
    target.rl_shop_auditing_parent = null;
    target.tv_shop_auditing = null;
  }
}
