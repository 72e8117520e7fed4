/*
 * Binds the phone-change layout into FixPhoneNumActivity: each id is found and cast into its
 * field. back, btn_get_yzcode and btn_update also get a debouncing listener that forwards to
 * target.onClick. A missing id makes bind fail, and unbind nulls the seven fields it set.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class FixPhoneNumActivity$$ViewBinder<T extends FixPhoneNumActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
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
    // The two input fields get no listener; the activity reads their text inside onClick.
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_yzcode, "field 'etYzcode'");
    target.etYzcode = finder.castView(view, R.id.et_yzcode, "field 'etYzcode'");
    // Taps reach onClick through the debouncing listener. The button itself is disabled only
    // later, after the phone check succeeds.
    view = finder.findRequiredView(source, R.id.btn_get_yzcode, "field 'btnGetYzcode' and method 'onClick'");
    target.btnGetYzcode = finder.castView(view, R.id.btn_get_yzcode, "field 'btnGetYzcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all seven references that bind set; code that reads them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.etPhoneNum = null;
    target.etYzcode = null;
    target.btnGetYzcode = null;
    target.btnUpdate = null;
  }
}
