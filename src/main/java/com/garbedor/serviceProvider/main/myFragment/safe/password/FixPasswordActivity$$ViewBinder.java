/*
 * Looks up each view of the password-change layout by id and casts it into the matching field of
 * the FixPasswordActivity target. For back, btn_update and forgot_pwd it also attaches a
 * debouncing listener that forwards to target.onClick. bind must run after the layout is inflated
 * and before those fields are read, and unbind clears the same eight fields.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.password;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class FixPasswordActivity$$ViewBinder<T extends FixPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and names the field and method in
    // its message. The same local view is reused for the click listener below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener filters rapid repeat taps before they reach target.onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title and right get no listener; the activity only sets their text and visibility.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.et_oldpsw, "field 'etOldpsw'");
    target.etOldpsw = finder.castView(view, R.id.et_oldpsw, "field 'etOldpsw'");
    view = finder.findRequiredView(source, R.id.et_newpsw, "field 'etNewpsw'");
    target.etNewpsw = finder.castView(view, R.id.et_newpsw, "field 'etNewpsw'");
    view = finder.findRequiredView(source, R.id.et_psw_again, "field 'etPswAgain'");
    target.etPswAgain = finder.castView(view, R.id.et_psw_again, "field 'etPswAgain'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_pwd, "field 'forgotPwd' and method 'onClick'");
    target.forgotPwd = finder.castView(view, R.id.forgot_pwd, "field 'forgotPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every reference that bind set, so reading these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.etOldpsw = null;
    target.etNewpsw = null;
    target.etPswAgain = null;
    target.btnUpdate = null;
    target.forgotPwd = null;
  }
}
