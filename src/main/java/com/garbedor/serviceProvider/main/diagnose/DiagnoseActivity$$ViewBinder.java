/*
 * Connects DiagnoseActivity's view fields to the inflated layout. bind looks up seventeen views by
 * resource id and casts each into the matching target field. It also gives four of those views
 * click listeners that forward to target.onClick. unbind nulls the same seventeen fields. bind has
 * to run before the activity reads any field, and after unbind every one of those fields is null.
 */
package com.garbedor.serviceProvider.main.diagnose;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

/**
 * The type parameter lets this binder serve DiagnoseActivity or any subclass, writing its
 * package-visible fields directly.
 */
public class DiagnoseActivity$$ViewBinder<T extends DiagnoseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each cast and listener must follow its
   * own lookup before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string in its message when the id is absent from
    // the layout, so binding stops here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener passes a tap on to doClick and drops further taps that arrive
    // before it resets, so a quick double tap reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.chezhu_name, "field 'chezhuName'");
    target.chezhuName = finder.castView(view, R.id.chezhu_name, "field 'chezhuName'");
    view = finder.findRequiredView(source, R.id.chepai_name, "field 'chepaiName'");
    target.chepaiName = finder.castView(view, R.id.chepai_name, "field 'chepaiName'");
    view = finder.findRequiredView(source, R.id.et_gongli, "field 'etGongli'");
    target.etGongli = finder.castView(view, R.id.et_gongli, "field 'etGongli'");
    view = finder.findRequiredView(source, R.id.youbiao, "field 'youbiao'");
    target.youbiao = finder.castView(view, R.id.youbiao, "field 'youbiao'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tv_word_num, "field 'tvWordNum'");
    // Submit shares the single onClick entry point with the other clickable views; the activity
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_youbiao, "field 'llYoubiao' and method 'onClick'");
    target.llYoubiao = finder.castView(view, R.id.ll_youbiao, "field 'llYoubiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Any later setOnClickListener call on this same view replaces this forwarding listener.
    view = finder.findRequiredView(source, R.id.ll_diagnose_detail, "field 'llDiagnoseDetail' and method 'onClick'");
    target.llDiagnoseDetail = finder.castView(view, R.id.ll_diagnose_detail, "field 'llDiagnoseDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and its three indicator dots are bound without listeners; the activity attaches
    // its own page-change handling.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_dot1, "field 'ivDot1'");
    target.ivDot1 = finder.castView(view, R.id.iv_dot1, "field 'ivDot1'");
    view = finder.findRequiredView(source, R.id.iv_dot2, "field 'ivDot2'");
    target.ivDot2 = finder.castView(view, R.id.iv_dot2, "field 'ivDot2'");
    view = finder.findRequiredView(source, R.id.iv_dot3, "field 'ivDot3'");
    target.ivDot3 = finder.castView(view, R.id.iv_dot3, "field 'ivDot3'");
  }

  /**
   * Only the field references are cleared here; listeners already attached to the views stay on
   * them.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.logo = null;
    target.chezhuName = null;
    target.chepaiName = null;
    target.etGongli = null;
    target.youbiao = null;
    target.etComment = null;
    target.tvWordNum = null;
    target.btnSubmit = null;
    target.llYoubiao = null;
    target.llDiagnoseDetail = null;
    target.viewpager = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
  }
}
