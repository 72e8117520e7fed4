/*
 * Binds the fourteen widgets of the profile editing screen to the matching fields of a
 * ModifyUserInfoActivity, and later clears them. ButterKnife calls bind with a Finder that looks
 * up each id in the source view tree and casts the result to the field's type. unbind sets the
 * same fields back to null so the target no longer holds the views.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbedor.serviceProvider.R;

/**
 * Generic over T so one binder also serves subclasses of the activity. The fields it writes are
 * assigned directly, so they must stay non-private in the activity.
 */
public class ModifyUserInfoActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.ModifyUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines finds a view by id and
    // then casts it. The quoted field name is passed along so that a missing id or a wrong view
    // type makes bind fail with a message naming that member, instead of leaving the field null.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_big_back, "field 'rl_big_back'");
    target.rl_big_back = (RelativeLayout) finder.castView(view, R.id.rl_big_back, "field 'rl_big_back'");
    view = (View) finder.findRequiredView(source, R.id.sdv_user_photo, "field 'sdv_user_photo'");
    target.sdv_user_photo = (SimpleDraweeView) finder.castView(view, R.id.sdv_user_photo, "field 'sdv_user_photo'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_hint, "field 'tv_name_hint'");
    target.tv_name_hint = (TextView) finder.castView(view, R.id.tv_name_hint, "field 'tv_name_hint'");
    view = (View) finder.findRequiredView(source, R.id.tv_nv, "field 'tv_nv'");
    target.tv_nv = (TextView) finder.castView(view, R.id.tv_nv, "field 'tv_nv'");
    view = (View) finder.findRequiredView(source, R.id.tv_nan, "field 'tv_nan'");
    target.tv_nan = (TextView) finder.castView(view, R.id.tv_nan, "field 'tv_nan'");
    view = (View) finder.findRequiredView(source, R.id.tv_bao_mi, "field 'tv_bao_mi'");
    target.tv_bao_mi = (TextView) finder.castView(view, R.id.tv_bao_mi, "field 'tv_bao_mi'");
    view = (View) finder.findRequiredView(source, R.id.iv_nv, "field 'iv_nv'");
    target.iv_nv = (ImageView) finder.castView(view, R.id.iv_nv, "field 'iv_nv'");
    view = (View) finder.findRequiredView(source, R.id.iv_nan, "field 'iv_nan'");
    target.iv_nan = (ImageView) finder.castView(view, R.id.iv_nan, "field 'iv_nan'");
    view = (View) finder.findRequiredView(source, R.id.iv_bao_mi, "field 'iv_bao_mi'");
    target.iv_bao_mi = (ImageView) finder.castView(view, R.id.iv_bao_mi, "field 'iv_bao_mi'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_birth, "field 'rl_user_birth'");
    target.rl_user_birth = (RelativeLayout) finder.castView(view, R.id.rl_user_birth, "field 'rl_user_birth'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_name, "field 'rl_user_name'");
    target.rl_user_name = (RelativeLayout) finder.castView(view, R.id.rl_user_name, "field 'rl_user_name'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_photo, "field 'rl_user_photo'");
    target.rl_user_photo = (RelativeLayout) finder.castView(view, R.id.rl_user_photo, "field 'rl_user_photo'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_birth, "field 'tv_choose_birth'");
    target.tv_choose_birth = (TextView) finder.castView(view, R.id.tv_choose_birth, "field 'tv_choose_birth'");
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = (TextView) finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  /**
   * Nulls exactly the fields that bind filled. A field added to bind has to be added here too, or
   * its view stays referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rl_big_back = null;
    target.sdv_user_photo = null;
    target.tv_name_hint = null;
    target.tv_nv = null;
    target.tv_nan = null;
    target.tv_bao_mi = null;
    target.iv_nv = null;
    target.iv_nan = null;
    target.iv_bao_mi = null;
    target.rl_user_birth = null;
    target.rl_user_name = null;
    target.rl_user_photo = null;
    target.tv_choose_birth = null;
    target.tv_save = null;
  }
}
