/*
 * Binds the single account-number TextView of the first row into a HeaderViewHolder and nulls it
 * on unbind. The lookup is required, so the layout must hold that id.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class TempFundAccountAdapter$HeaderViewHolder$$ViewBinder<T extends TempFundAccountAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_account_num, "field 'tv_my_account_num'");
    target.tv_my_account_num = finder.castView(view, R.id.tv_my_account_num, "field 'tv_my_account_num'");
  }

  @Override public void unbind(T target) {
    target.tv_my_account_num = null;
  }
}
