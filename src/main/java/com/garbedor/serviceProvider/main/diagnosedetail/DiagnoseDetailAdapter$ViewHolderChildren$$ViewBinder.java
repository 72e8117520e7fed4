/*
 * Fills the nine view fields of a DiagnoseDetailAdapter.ViewHolderChildren from one inflated child
 * row of the diagnosis list. Each id is fetched as a required view and cast to the field's
 * declared type. A layout that lacks an id, or holds a different widget type under it, therefore
 * fails during bind instead of leaving a null field. unbind nulls all nine fields again.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class DiagnoseDetailAdapter$ViewHolderChildren$$ViewBinder<T extends DiagnoseDetailAdapter.ViewHolderChildren> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_children_title, "field 'tvChildrenTitle'");
    target.tvChildrenTitle = finder.castView(view, R.id.tv_children_title, "field 'tvChildrenTitle'");
    view = finder.findRequiredView(source, R.id.iv_tip_icon, "field 'ivTipIcon'");
    target.ivTipIcon = finder.castView(view, R.id.iv_tip_icon, "field 'ivTipIcon'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_tip_title, "field 'tvTipTitle'");
    target.tvTipTitle = finder.castView(view, R.id.tv_tip_title, "field 'tvTipTitle'");
    view = finder.findRequiredView(source, R.id.btn_normal, "field 'btnNormal'");
    target.btnNormal = finder.castView(view, R.id.btn_normal, "field 'btnNormal'");
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
    target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tv_word_num, "field 'tvWordNum'");
    // rl_tip is the container the adapter shows or hides when the tip title is tapped. Its field
    // name keeps the underscore form that also appears in the error text.
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = finder.castView(view, R.id.rl_tip, "field 'rl_tip'");
  }

  /**
   * Only the holder's references are cleared here. The views, and any listeners the adapter set on
   * them, are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvChildrenTitle = null;
    target.ivTipIcon = null;
    target.tvTip = null;
    target.tvTipTitle = null;
    target.btnNormal = null;
    target.btnChange = null;
    target.etComment = null;
    target.tvWordNum = null;
    target.rl_tip = null;
  }
}
