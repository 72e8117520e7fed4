/*
 * Binds the activity's views and click handlers for the brand and system picker screen. bind looks
 * up each view in source by id and stores it in the matching field on target, which only works
 * because those fields are not private. The back, right, tv_chexi and tv_xitong views each get a
 * debouncing click listener, and every one of those listeners forwards to the single
 * target.onClick, which tells them apart by view id. unbind clears the same eight fields so the
 * activity stops holding the views.
 */
package com.garbedor.serviceProvider.account.certification;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

// Generated code from Butter Knife. Do not modify!
public class SkilledChooseActivity$$ViewBinder<T extends SkilledChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field (and method) in the error that Butter Knife raises
    // when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a quick repeat click before it hands the view to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
    view = finder.findRequiredView(source, R.id.tv_chexi, "field 'tvChexi' and method 'onClick'");
    target.tvChexi = finder.castView(view, R.id.tv_chexi, "field 'tvChexi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xitong, "field 'tvXitong' and method 'onClick'");
    target.tvXitong = finder.castView(view, R.id.tv_xitong, "field 'tvXitong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.classify_cearch, "field 'classifyCearch'");
    target.classifyCearch = finder.castView(view, R.id.classify_cearch, "field 'classifyCearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  /**
   * Clears exactly the fields that bind set, so after this call any access to them sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.fl_content = null;
    target.tvChexi = null;
    target.tvXitong = null;
    target.classifyCearch = null;
    target.et_search = null;
  }
}
