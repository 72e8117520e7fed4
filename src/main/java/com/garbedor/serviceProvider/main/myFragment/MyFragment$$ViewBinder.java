/*
 * Connects MyFragment's annotated fields to the views of its layout through ButterKnife. bind
 * looks up each of 21 ids in the source, casts the view into the matching fragment field, and
 * gives five of them (head image, safe manage, setting, message, customer service) a click
 * listener that forwards to target.onClick. unbind clears the same 21 fields, so the fragment
 * holds no view references once its view is gone.
 */
package com.garbedor.serviceProvider.main.myFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbedor.serviceProvider.R;

public class MyFragment$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the layout lacks the id, so
   * every field listed here must exist in fragment_my. The one local view variable is reused for
   * every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_manage, "field 'll_safe_manage' and method 'onClick'");
    target.ll_safe_manage = finder.castView(view, R.id.ll_safe_manage, "field 'll_safe_manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'onClick'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, most views are only displayed and get no listener. The exception is
    // ll_custom_service below.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_commment_num, "field 'tvCommmentNum'");
    target.tvCommmentNum = finder.castView(view, R.id.tv_commment_num, "field 'tvCommmentNum'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.ll_custom_service, "field 'llCustomService' and method 'onClick'");
    target.llCustomService = finder.castView(view, R.id.ll_custom_service, "field 'llCustomService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone'");
    target.tvCustomPhone = finder.castView(view, R.id.tv_custom_phone, "field 'tvCustomPhone'");
    view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.tv_service_num, "field 'tvServiceNum'");
    target.tvServiceNum = finder.castView(view, R.id.tv_service_num, "field 'tvServiceNum'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.ll_evaluate_info, "field 'll_evaluate_info'");
    target.ll_evaluate_info = finder.castView(view, R.id.ll_evaluate_info, "field 'll_evaluate_info'");
    view = finder.findRequiredView(source, R.id.ll_service_line, "field 'll_service_line'");
    // The two divider fields are declared as plain View, so no cast is needed.
    target.ll_service_line = view;
    view = finder.findRequiredView(source, R.id.ll_like_line, "field 'll_like_line'");
    target.ll_like_line = view;
    view = finder.findRequiredView(source, R.id.rl_whole_my_fragment, "field 'rl_whole_my_fragment'");
    target.rl_whole_my_fragment = finder.castView(view, R.id.rl_whole_my_fragment, "field 'rl_whole_my_fragment'");
  }

  /**
   * Runs from ButterKnife.unbind in MyFragment.onDestroyView. Afterwards the fields are null,
   * which the fragment's callbacks check for.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.ll_safe_manage = null;
    target.ll_setting = null;
    target.llMessage = null;
    target.tvUserName = null;
    target.tvShopName = null;
    target.tvScore = null;
    target.tvCommmentNum = null;
    target.tvMessageNum = null;
    target.llCustomService = null;
    target.tvCustomPhone = null;
    target.llScore = null;
    target.llComment = null;
    target.tvServiceNum = null;
    target.llService = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.ll_evaluate_info = null;
    target.ll_service_line = null;
    target.ll_like_line = null;
    target.rl_whole_my_fragment = null;
  }
}
