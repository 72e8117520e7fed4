/*
 * Wires the enterprise authentication screen's views into an EnterpriseAuthenticationActivity.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target; unbind sets those same fields back to null. For the clickable views,
 * bind also attaches a DebouncingOnClickListener that forwards the click to the target's single
 * onClick(View), which then branches on the view id. bind needs a layout that already holds these
 * ids, and the target's view fields must not be used after unbind.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

/**
 * Typed on T so the binder also accepts subclasses of the activity. The fields it writes have no
 * access modifier in the activity, so this class has to stay in the same package.
 */
public class EnterpriseAuthenticationActivity$$ViewBinder<T extends com.garbedor.serviceProvider.account.enterpriseAuthentication.EnterpriseAuthenticationActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that carries the quoted description when the id
   * is absent from the layout, so removing a view from the layout while keeping its field breaks
   * binding at runtime.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, so each listener below attaches to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    // castView checks the found view against the field type, so changing a widget class in the
    // layout without changing the field type fails here.
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back or submit does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title label gets no listener; only views whose description names method 'onClick' are
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
    target.base_title_right = finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_enterprise_name, "field 'et_enterprise_name'");
    target.et_enterprise_name = finder.castView(view, R.id.et_enterprise_name, "field 'et_enterprise_name'");
    view = finder.findRequiredView(source, R.id.et_enterprise_legal_person, "field 'et_enterprise_legal_person'");
    target.et_enterprise_legal_person = finder.castView(view, R.id.et_enterprise_legal_person, "field 'et_enterprise_legal_person'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // The province label forwards to onClick, which opens the address picker.
    view = finder.findRequiredView(source, R.id.tv_choose_province, "field 'tv_choose_province' and method 'onClick'");
    target.tv_choose_province = finder.castView(view, R.id.tv_choose_province, "field 'tv_choose_province'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity uses this root layout as the anchor for its bottom popups and as the
    // window-token source when hiding the keyboard.
    view = finder.findRequiredView(source, R.id.ll_root_enterprise_authentication, "field 'll_root_enterprise_authentication'");
    target.ll_root_enterprise_authentication = finder.castView(view, R.id.ll_root_enterprise_authentication, "field 'll_root_enterprise_authentication'");
    view = finder.findRequiredView(source, R.id.oiv_bulliness_license, "field 'oiv_bulliness_license' and method 'onClick'");
    target.oiv_bulliness_license = finder.castView(view, R.id.oiv_bulliness_license, "field 'oiv_bulliness_license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oiv_profile_picture_one, "field 'oiv_profile_picture_one' and method 'onClick'");
    target.oiv_profile_picture_one = finder.castView(view, R.id.oiv_profile_picture_one, "field 'oiv_profile_picture_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.oiv_profile_picture_two, "field 'oiv_profile_picture_two' and method 'onClick'");
    target.oiv_profile_picture_two = finder.castView(view, R.id.oiv_profile_picture_two, "field 'oiv_profile_picture_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_bulliness_license, "field 'iv_delete_bulliness_license' and method 'onClick'");
    target.iv_delete_bulliness_license = finder.castView(view, R.id.iv_delete_bulliness_license, "field 'iv_delete_bulliness_license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two preview icons are bound as plain fields; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.iv_profile_picture_one_pre, "field 'iv_profile_picture_one_pre'");
    target.iv_profile_picture_one_pre = finder.castView(view, R.id.iv_profile_picture_one_pre, "field 'iv_profile_picture_one_pre'");
    view = finder.findRequiredView(source, R.id.iv_profile_picture_two_pre, "field 'iv_profile_picture_two_pre'");
    target.iv_profile_picture_two_pre = finder.castView(view, R.id.iv_profile_picture_two_pre, "field 'iv_profile_picture_two_pre'");
    view = finder.findRequiredView(source, R.id.sc_root, "field 'sc_root'");
    target.sc_root = finder.castView(view, R.id.sc_root, "field 'sc_root'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tv_station' and method 'onClick'");
    target.tv_station = finder.castView(view, R.id.tv_station, "field 'tv_station'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is bound to a TextView field, so the layout element only has to be a TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'et_id_number'");
    target.et_id_number = finder.castView(view, R.id.et_id_number, "field 'et_id_number'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.iv_arrow_province, "field 'iv_arrow_province'");
    target.iv_arrow_province = finder.castView(view, R.id.iv_arrow_province, "field 'iv_arrow_province'");
    view = finder.findRequiredView(source, R.id.iv_arrow_station, "field 'iv_arrow_station'");
    target.iv_arrow_station = finder.castView(view, R.id.iv_arrow_station, "field 'iv_arrow_station'");
    // et_default_focus is bound so the activity can move focus onto it at startup.
    view = finder.findRequiredView(source, R.id.et_default_focus, "field 'et_default_focus'");
    target.et_default_focus = finder.castView(view, R.id.et_default_focus, "field 'et_default_focus'");
  }

  /**
   * Clears every field that bind assigned, dropping the activity's references to the old view
   * tree; listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.et_enterprise_name = null;
    target.et_enterprise_legal_person = null;
    target.et_name = null;
    target.tv_choose_province = null;
    target.ll_root_enterprise_authentication = null;
    target.oiv_bulliness_license = null;
    target.oiv_profile_picture_one = null;
    target.oiv_profile_picture_two = null;
    target.iv_delete_bulliness_license = null;
    target.iv_profile_picture_one_pre = null;
    target.iv_profile_picture_two_pre = null;
    target.sc_root = null;
    target.tv_station = null;
    target.btn_submit = null;
    target.et_id_number = null;
    target.et_mobile = null;
    target.iv_arrow_province = null;
    target.iv_arrow_station = null;
    target.et_default_focus = null;
  }
}
