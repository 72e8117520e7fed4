/*
 * Binds CaptureFailActivity's header views, scan-again button and failure icon from its layout
 * into the activity's fields, and sends clicks on back and scan-again to the activity's single
 * onClick. Each lookup is required, so a layout missing any of these ids makes findRequiredView
 * throw at bind time. unbind later clears the same five fields.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class CaptureFailActivity$$ViewBinder<T extends CaptureFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back leads to one
    // onClick call rather than two finish calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.tv_scan_again, "field 'tvScanAgain' and method 'onClick'");
    target.tvScanAgain = finder.castView(view, R.id.tv_scan_again, "field 'tvScanAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fail_icon, "field 'ivFailIcon'");
    target.ivFailIcon = finder.castView(view, R.id.iv_fail_icon, "field 'ivFailIcon'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.tvScanAgain = null;
    target.ivFailIcon = null;
  }
}
