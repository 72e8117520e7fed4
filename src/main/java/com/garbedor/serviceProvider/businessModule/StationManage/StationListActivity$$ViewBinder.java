/*
 * Wires StationListActivity's six view fields to views looked up by id in the given source, and
 * clears them again on unbind. The back arrow and the right title text each get a debouncing click
 * listener that passes the clicked view to the activity's onClick, which then branches on the view
 * id. Every lookup goes through findRequiredView, so the layout must contain each id.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;

public class StationListActivity$$ViewBinder<T extends StationListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up once and cast to the field's declared type. The message string names the
   * field in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = (ImageView) finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
    target.base_title_title = (TextView) finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
    view = (View) finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
    target.base_title_right = (TextView) finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_config_tip, "field 'tv_config_tip'");
    target.tv_config_tip = (TextView) finder.castView(view, R.id.tv_config_tip, "field 'tv_config_tip'");
    view = (View) finder.findRequiredView(source, R.id.list_stations, "field 'list_stations'");
    target.list_stations = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.list_stations, "field 'list_stations'");
    view = (View) finder.findRequiredView(source, R.id.error_content, "field 'error_content'");
    target.error_content = (FrameLayout) finder.castView(view, R.id.error_content, "field 'error_content'");
  }

  /**
   * Only nulls the six fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.tv_config_tip = null;
    target.list_stations = null;
    target.error_content = null;
  }
}
