/*
 * Looks up the iv_picture view in the source for a GridViewPictureAdapter.ViewHolder, casts it to
 * OdyImageView and stores it in the holder; unbind sets that field back to null.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.serviceProvider.R;

public class GridViewPictureAdapter$ViewHolder$$ViewBinder<T extends GridViewPictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name goes
    // into that failure message.
    view = (View) finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
    target.iv_picture = (OdyImageView) finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
  }

  @Override public void unbind(T target) {
    target.iv_picture = null;
  }
}
