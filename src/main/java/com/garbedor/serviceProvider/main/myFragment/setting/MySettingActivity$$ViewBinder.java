/*
 * Connects the settings screen's layout to MySettingActivity through Butter Knife. bind looks up
 * each view by its ID in the given source, casts it to the field's type and stores it on the
 * target, and unbind clears those fields again. Six of the views also get a debounced click
 * listener that forwards to the target's single onClick, which tells them apart by view ID. bind
 * must run after the layout is in place, and unbind should run before the activity is dropped so
 * the views are not held.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

/**
 * Typed to MySettingActivity and its subclasses so that each assignment below can reach the
 * activity's package-visible view fields from this same package.
 */
public class MySettingActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.setting.MySettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Debounced so a quick double tap does not run onClick twice in a row; every listener
        // below follows the same pattern and calls the same target method.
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
        view = finder.findRequiredView(source, R.id.tv_version_num, "field 'tvVersionNum'");
        target.tvVersionNum = finder.castView(view, R.id.tv_version_num, "field 'tvVersionNum'");
        view = finder.findRequiredView(source, R.id.rl_advice, "field 'rlAdvice' and method 'onClick'");
        target.rlAdvice = finder.castView(view, R.id.rl_advice, "field 'rlAdvice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.rl_about_zhuge, "field 'rlAboutZhuge' and method 'onClick'");
        target.rlAboutZhuge = finder.castView(view, R.id.rl_about_zhuge, "field 'rlAboutZhuge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.go_icon, "field 'goIcon'");
        target.goIcon = finder.castView(view, R.id.go_icon, "field 'goIcon'");
        view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
        target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
        view = finder.findRequiredView(source, R.id.rl_clear_memory, "field 'rlClearMemory' and method 'onClick'");
        target.rlClearMemory = finder.castView(view, R.id.rl_clear_memory, "field 'rlClearMemory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.btn_out_login, "field 'btnOutLogin' and method 'onClick'");
        target.btnOutLogin = finder.castView(view, R.id.btn_out_login, "field 'btnOutLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // The checkbox gets this click listener too, but push is switched on and off by the
        // checked-change listener that the activity sets itself.
        view = finder.findRequiredView(source, R.id.cb_checked, "field 'cbChecked' and method 'onClick'");
        target.cbChecked = finder.castView(view, R.id.cb_checked, "field 'cbChecked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }
  
      /**
       * Clears all twelve view fields set in bind; the click listeners stay attached to the views
       * themselves.
       */
      @Override public void unbind(T target) { 
        target.ll_root = null;
        target.back = null;
        target.title = null;
        target.right = null;
        target.tvVersionNum = null;
        target.rlAdvice = null;
        target.rlAboutZhuge = null;
        target.goIcon = null;
        target.tvCacheSize = null;
        target.rlClearMemory = null;
        target.btnOutLogin = null;
        target.cbChecked = null;
      }
}
