/*
 * Binds FundAccountManageActivity's title, list, pull-to-refresh frame and balance text fields to
 * their views. It also routes clicks on the back button and on the bottom bar to the activity's
 * onClick. bind must run before those fields are used. unbind nulls the four fields but leaves the
 * click listeners on their views.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class FundAccountManageActivity$$ViewBinder<T extends FundAccountManageActivity> implements ButterKnife.ViewBinder<T>{


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.expand_content_list, "field 'expand_content_list'");
    target.expand_content_list = finder.castView(view, R.id.expand_content_list, "field 'expand_content_list'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.tv_my_account_num, "field 'tv_my_account_num'");
    target.tv_my_account_num = finder.castView(view, R.id.tv_my_account_num, "field 'tv_my_account_num'");
    view = finder.findRequiredView(source, R.id.base_title_back, "method 'onClick'");
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks until it
    // re-enables itself. Both views share the activity's single onClick, which tells them apart by
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.base_title_title = null;
    target.expand_content_list = null;
    target.frame = null;
    target.tv_my_account_num = null;
  }
}
