/*
 * Binds the account screen's title, list and refresh frame fields to their views, and sends clicks
 * on the back arrow and the bottom bar to onClick.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class TempFundAccountManageActivity$$ViewBinder<T extends TempFundAccountManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the inflated layout, so every id looked up
    // here must exist in it.
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.expand_content_list, "field 'expand_content_list'");
    target.expand_content_list = finder.castView(view, R.id.expand_content_list, "field 'expand_content_list'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    // The back arrow and the bottom bar are looked up only to attach a debounced click listener.
    // No field keeps them, so unbind leaves them out.
    view = finder.findRequiredView(source, R.id.base_title_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three view fields set in bind.
   */
  @Override public void unbind(T target) {
    target.base_title_title = null;
    target.expand_content_list = null;
    target.frame = null;
  }
}
