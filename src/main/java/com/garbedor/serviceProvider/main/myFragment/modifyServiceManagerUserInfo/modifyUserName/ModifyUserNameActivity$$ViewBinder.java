/*
 * Wires ModifyUserNameActivity's three annotated view fields to views looked up by id in the given
 * source, and clears them again in unbind. It attaches no click listeners; the activity registers
 * those itself in initListener.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.modifyUserName;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

// Generated code from Butter Knife. Do not modify!
public class ModifyUserNameActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.modifyUserName.ModifyUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // each id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.rl_big_back, "field 'rl_big_back'");
    target.rl_big_back = finder.castView(view, R.id.rl_big_back, "field 'rl_big_back'");
    view = finder.findRequiredView(source, R.id.et_input_name, "field 'et_input_name'");
    target.et_input_name = finder.castView(view, R.id.et_input_name, "field 'et_input_name'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  @Override public void unbind(T target) {
    target.rl_big_back = null;
    target.et_input_name = null;
    target.tv_save = null;
  }
}
