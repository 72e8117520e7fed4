/*
 * Binds the empty-list placeholder holder's single tv_tips field to the view with that id, failing
 * if the layout lacks it, and nulls it again on unbind.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PartnershipDetailAdapter$NoDataViewHolder$$ViewBinder<T extends PartnershipDetailAdapter.NoDataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override public void unbind(T target) {
    target.tv_tips = null;
  }
}
