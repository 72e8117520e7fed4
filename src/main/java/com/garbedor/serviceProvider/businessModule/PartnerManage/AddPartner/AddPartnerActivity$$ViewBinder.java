/*
 * Wires the views of AddPartnerActivity to its fields and routes clicks to its onClick method.
 * bind looks up each id in the given source, casts the view to the field's type and stores it on
 * the target. It attaches a click listener to the back button, the search button and the partner
 * action button only. unbind sets the same thirteen fields back to null, so bind must run before
 * the activity touches them, and nothing should use them after unbind.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class AddPartnerActivity$$ViewBinder<T extends AddPartnerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, using the description string in
   * its message. So a layout without any one of these ids fails at bind time, not later with a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one lookup is used twice, once to fill the field and once to attach the click listener
    // below.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // The debouncing listener drops repeated taps that arrive in quick succession, so a double
      // tap on back does not call onClick twice.
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right'");
    target.base_title_right = finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view = finder.findRequiredView(source, R.id.et_input_phone, "field 'et_input_phone'");
    target.et_input_phone = finder.castView(view, R.id.et_input_phone, "field 'et_input_phone'");
    // The search button gets the same listener as back; the activity's onClick tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.no_data_tips, "field 'no_data_tips'");
    target.no_data_tips = finder.castView(view, R.id.no_data_tips, "field 'no_data_tips'");
    view = finder.findRequiredView(source, R.id.rl_partner_info, "field 'rl_partner_info'");
    target.rl_partner_info = finder.castView(view, R.id.rl_partner_info, "field 'rl_partner_info'");
    view = finder.findRequiredView(source, R.id.iv_partner_icon, "field 'iv_partner_icon'");
    target.iv_partner_icon = finder.castView(view, R.id.iv_partner_icon, "field 'iv_partner_icon'");
    view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tv_partner_name'");
    target.tv_partner_name = finder.castView(view, R.id.tv_partner_name, "field 'tv_partner_name'");
    view = finder.findRequiredView(source, R.id.tv_partner_phone, "field 'tv_partner_phone'");
    target.tv_partner_phone = finder.castView(view, R.id.tv_partner_phone, "field 'tv_partner_phone'");
    view = finder.findRequiredView(source, R.id.tv_partner_tips, "field 'tv_partner_tips'");
    target.tv_partner_tips = finder.castView(view, R.id.tv_partner_tips, "field 'tv_partner_tips'");
    // The partner action button also routes to onClick, but the activity only opens another screen
    // when a search result is stored.
    view = finder.findRequiredView(source, R.id.tv_partner_click, "field 'tv_partner_click' and method 'onClick'");
    target.tv_partner_click = finder.castView(view, R.id.tv_partner_click, "field 'tv_partner_click'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners stay on the views, which are released along with
   * the activity's views.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.et_input_phone = null;
    target.tv_search = null;
    target.fl_container = null;
    target.no_data_tips = null;
    target.rl_partner_info = null;
    target.iv_partner_icon = null;
    target.tv_partner_name = null;
    target.tv_partner_phone = null;
    target.tv_partner_tips = null;
    target.tv_partner_click = null;
  }
}
