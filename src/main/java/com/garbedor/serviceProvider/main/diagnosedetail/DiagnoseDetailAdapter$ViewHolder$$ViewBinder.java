/*
 * Binds the four views of one group row of the diagnosis list to a
 * DiagnoseDetailAdapter.ViewHolder. Each id is looked up as a required view in the inflated row
 * and cast to the field's declared type, so a missing id or a wrong widget type fails at bind
 * time. unbind sets the same four fields back to null.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

public class DiagnoseDetailAdapter$ViewHolder$$ViewBinder<T extends DiagnoseDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_group_icon, "field 'ivGroupIcon'");
    target.ivGroupIcon = finder.castView(view, R.id.iv_group_icon, "field 'ivGroupIcon'");
    view = finder.findRequiredView(source, R.id.tv_group_title, "field 'tvGroupTitle'");
    target.tvGroupTitle = finder.castView(view, R.id.tv_group_title, "field 'tvGroupTitle'");
    view = finder.findRequiredView(source, R.id.iv_expand_icon, "field 'ivExpandIcon'");
    target.ivExpandIcon = finder.castView(view, R.id.iv_expand_icon, "field 'ivExpandIcon'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    target.ivGroupIcon = null;
    target.tvGroupTitle = null;
    target.ivExpandIcon = null;
    target.tvNum = null;
  }
}
