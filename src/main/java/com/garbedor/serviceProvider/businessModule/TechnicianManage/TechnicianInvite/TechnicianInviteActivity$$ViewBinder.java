/*
 * Connects a TechnicianInviteActivity to the views of its layout. bind looks up four views by id,
 * stores each in the matching field of the target and wires the back button to the target's
 * onClick. unbind clears the same four fields.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianInvite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class TechnicianInviteActivity$$ViewBinder<T extends TechnicianInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent, so the layout must contain all four of
    // these ids.
    view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // The debouncing listener drops a click that follows right after another, so one tap does not
    // run the back handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = finder.findRequiredView(source, R.id.iv_invite_qr, "field 'iv_invite_qr'");
    target.iv_invite_qr = finder.castView(view, R.id.iv_invite_qr, "field 'iv_invite_qr'");
    view = finder.findRequiredView(source, R.id.text_invite_code, "field 'text_invite_code'");
    target.text_invite_code = finder.castView(view, R.id.text_invite_code, "field 'text_invite_code'");
  }

  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.iv_invite_qr = null;
    target.text_invite_code = null;
  }
}
