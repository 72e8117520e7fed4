/*
 * Wires ResetPwdActivity's view fields and click handling from a layout. bind looks up eight views
 * by id, casts each to its field's type, and attaches debounced click listeners to back and submit
 * that both forward to the activity's onClick. unbind clears the same fields so the activity no
 * longer holds the views.
 */
package com.garbedor.serviceProvider.account.resetpwd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // one of these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.phone_lv, "field 'phoneLv'");
    target.phoneLv = finder.castView(view, R.id.phone_lv, "field 'phoneLv'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Both listeners call the same target.onClick, which branches on the view id, and the
    // debouncing base class swallows rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.re_password, "field 'rePassword'");
    target.rePassword = finder.castView(view, R.id.re_password, "field 'rePassword'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field, so a new bound field needs a matching line here too.
    target.phoneLv = null;
    target.back = null;
    target.title = null;
    target.right = null;
    target.phone = null;
    target.password = null;
    target.rePassword = null;
    target.submit = null;
  }
}
