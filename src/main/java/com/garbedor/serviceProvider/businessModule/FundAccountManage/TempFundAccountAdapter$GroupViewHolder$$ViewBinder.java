/*
 * Binds the date text and its LinearLayout container for a date group row held in a
 * GroupViewHolder, and nulls both on unbind. The lookups are required, so a missing id fails at
 * bind time.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class TempFundAccountAdapter$GroupViewHolder$$ViewBinder<T extends TempFundAccountAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_expand_list, "field 'tv_item_expand_list'");
    target.tv_item_expand_list = finder.castView(view, R.id.tv_item_expand_list, "field 'tv_item_expand_list'");
    // The cast must match the field, so this id has to be a LinearLayout in the header layout.
    view = finder.findRequiredView(source, R.id.ll_item_expand_list, "field 'll_item_expand_list'");
    target.ll_item_expand_list = finder.castView(view, R.id.ll_item_expand_list, "field 'll_item_expand_list'");
  }

  @Override public void unbind(T target) {
    target.tv_item_expand_list = null;
    target.ll_item_expand_list = null;
  }
}
