/*
 * Fills a row ViewHolder's avatar, name, phone, type and state fields from that row's inflated
 * view, which is passed as source; unbind nulls the same five fields. No click listeners are
 * attached here, so row taps are handled by the ListView's item click listener.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class TechnicianConfigAdapter$ViewHolder$$ViewBinder<T extends TechnicianConfigAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in item_technician_config, since findRequiredView throws on a
    // missing view.
    view = finder.findRequiredView(source, R.id.iv_item_logo, "field 'iv_item_logo'");
    target.iv_item_logo = finder.castView(view, R.id.iv_item_logo, "field 'iv_item_logo'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.tv_item_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.tv_item_phone, "field 'tv_item_phone'");
    target.tv_item_phone = finder.castView(view, R.id.tv_item_phone, "field 'tv_item_phone'");
    view = finder.findRequiredView(source, R.id.tv_item_type, "field 'tv_item_type'");
    target.tv_item_type = finder.castView(view, R.id.tv_item_type, "field 'tv_item_type'");
    view = finder.findRequiredView(source, R.id.tv_item_state, "field 'tv_item_state'");
    target.tv_item_state = finder.castView(view, R.id.tv_item_state, "field 'tv_item_state'");
  }

  @Override
  public void unbind(T target) {
    target.iv_item_logo = null;
    target.tv_item_name = null;
    target.tv_item_phone = null;
    target.tv_item_type = null;
    target.tv_item_state = null;
  }
}
