/*
 * Wires SafeManageActivity's five @Bind fields to views found by id, and routes clicks on back,
 * rl_fix_password and rl_fix_phone_num to the activity's onClick. unbind nulls all five fields so
 * the target no longer holds the views.
 */
package com.garbedor.serviceProvider.main.myFragment.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

// Generated code from Butter Knife. Do not modify!
public class SafeManageActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.safe.SafeManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, and it appears in the failure raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onClick once, for example starting one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // title and right get no listener because their ids are not listed in @OnClick.
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.rl_fix_password, "field 'rlFixPassword' and method 'onClick'");
    target.rlFixPassword = finder.castView(view, R.id.rl_fix_password, "field 'rlFixPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_fix_phone_num, "field 'rlFixPhoneNum' and method 'onClick'");
    target.rlFixPhoneNum = finder.castView(view, R.id.rl_fix_phone_num, "field 'rlFixPhoneNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rlFixPassword = null;
    target.rlFixPhoneNum = null;
  }
}
