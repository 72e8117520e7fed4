/*
 * Connects the views of the password step of the phone-number change to the activity's fields, and
 * sends clicks on back, next and forgot-password to its single onClick. bind has to run against an
 * inflated layout, and unbind clears the same six fields it set.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class PhoneNumNextActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.safe.phonenum.PhoneNumNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the id is not in the layout, so a
    // missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a single onClick
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // title and right are only stored; they get no listener.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.et_oldpsw, "field 'etOldpsw'");
    target.etOldpsw = finder.castView(view, R.id.et_oldpsw, "field 'etOldpsw'");
    // The next button shares the activity's one onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_pwd, "field 'forgotPwd' and method 'onClick'");
    target.forgotPwd = finder.castView(view, R.id.forgot_pwd, "field 'forgotPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the activity from keeping views alive after it is torn
    // down.
    target.back = null;
    target.title = null;
    target.right = null;
    target.etOldpsw = null;
    target.btnNext = null;
    target.forgotPwd = null;
  }
}
