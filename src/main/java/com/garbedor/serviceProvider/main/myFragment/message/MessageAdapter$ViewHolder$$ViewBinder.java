/*
 * Fills a MessageAdapter row holder. bind finds the title, creation-time and content TextViews by
 * id in the source view and stores them in the holder, and unbind sets those three fields back to
 * null. Each lookup is required, so every id must be present in the row layout.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.message.MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvContent = null;
  }
}
