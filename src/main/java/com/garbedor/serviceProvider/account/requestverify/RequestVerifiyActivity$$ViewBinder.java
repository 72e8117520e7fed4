/*
 * Connects the verification screen's fields to its layout views and routes taps on five views to
 * the screen's single onClick. bind finds each view by id, casts it to the field's type and stores
 * it. Clickable views also get a listener forwarding to target.onClick, which branches on the view
 * id. The back view is looked up only for its click listener and is not stored, so unbind clears
 * eight fields without it.
 */
package com.garbedor.serviceProvider.account.requestverify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class RequestVerifiyActivity$$ViewBinder<T extends RequestVerifiyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the listeners capture it and call it on later clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verifiy_code, "field 'verifiyCode'");
    target.verifiyCode = finder.castView(view, R.id.verifiy_code, "field 'verifiyCode'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onClick'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement frame is stored without a listener; the screen hides it in the forgot-password
    // flow.
    view = finder.findRequiredView(source, R.id.fl_register_agreemrnt, "field 'flRegisterAgreemrnt'");
    target.flRegisterAgreemrnt = finder.castView(view, R.id.fl_register_agreemrnt, "field 'flRegisterAgreemrnt'");
    // back must still exist in the layout, since findRequiredView is used even though no field
    // receives it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.phone = null;
    target.verifiyCode = null;
    target.next = null;
    target.xieyi = null;
    target.getVerification = null;
    target.flRegisterAgreemrnt = null;
  }
}
