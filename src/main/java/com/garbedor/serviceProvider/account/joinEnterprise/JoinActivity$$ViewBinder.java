/*
 * Binds JoinActivity's title, right view, back arrow, scan button, invitation-code field and
 * submit button to its fields. Clicks on back, scan and submit go through debouncing listeners to
 * one onClick, which tells them apart by view id. Every lookup is required, so a layout missing
 * any of these ids fails at bind time instead of leaving a null field. unbind clears all six
 * fields.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class JoinActivity$$ViewBinder<T extends JoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // onClick is protected in JoinActivity; this call compiles because the binder is in the
        // same package.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scan, "field 'scan' and method 'onClick'");
    target.scan = finder.castView(view, R.id.scan, "field 'scan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yao_qing_ma, "field 'yaoQingMa'");
    target.yaoQingMa = finder.castView(view, R.id.yao_qing_ma, "field 'yaoQingMa'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the references; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.back = null;
    target.scan = null;
    target.yaoQingMa = null;
    target.submit = null;
  }
}
