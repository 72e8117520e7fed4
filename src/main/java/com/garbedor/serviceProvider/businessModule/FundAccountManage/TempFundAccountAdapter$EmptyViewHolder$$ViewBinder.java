/*
 * Fills and clears the four views of the no-records row held by an EmptyViewHolder. bind finds
 * each required id in the source and casts it to the field's type. unbind sets the same four
 * fields back to null.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class TempFundAccountAdapter$EmptyViewHolder$$ViewBinder<T extends TempFundAccountAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no_recorder, "field 'iv_no_recorder'");
    target.iv_no_recorder = finder.castView(view, R.id.iv_no_recorder, "field 'iv_no_recorder'");
    view = finder.findRequiredView(source, R.id.tv_no_recorder, "field 'tv_no_recorder'");
    target.tv_no_recorder = finder.castView(view, R.id.tv_no_recorder, "field 'tv_no_recorder'");
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'tv_instruction'");
    target.tv_instruction = finder.castView(view, R.id.tv_instruction, "field 'tv_instruction'");
    // castView casts to the field's type, so this id must be a RelativeLayout in the layout. The
    // adapter later sets its visibility.
    view = finder.findRequiredView(source, R.id.rl_no_recorder, "field 'rl_no_recorder'");
    target.rl_no_recorder = finder.castView(view, R.id.rl_no_recorder, "field 'rl_no_recorder'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.iv_no_recorder = null;
    target.tv_no_recorder = null;
    target.tv_instruction = null;
    target.rl_no_recorder = null;
  }
}
