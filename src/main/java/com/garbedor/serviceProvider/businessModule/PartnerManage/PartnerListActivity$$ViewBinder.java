/*
 * Binds the partner list screen's title bar, list and error container to the activity's fields by
 * view id. Clicks on the back and right title views are routed to the activity's onClick. bind
 * must run once the content layout exists, since every view is looked up as required. unbind
 * clears the same five fields.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;

public class PartnerListActivity$$ViewBinder<T extends PartnerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and it ends up in the error raised when
    // the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
    target.base_title_back = (ImageView) finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
    // The debouncing listener turns rapid repeated taps into a single call to onClick.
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
    view = (View) finder.findRequiredView(source, R.id.list_partners, "field 'list_partners'");
    target.list_partners = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.list_partners, "field 'list_partners'");
    view = (View) finder.findRequiredView(source, R.id.error_content, "field 'error_content'");
    target.error_content = (FrameLayout) finder.castView(view, R.id.error_content, "field 'error_content'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.base_title_back = null;
    target.base_title_title = null;
    target.base_title_right = null;
    target.list_partners = null;
    target.error_content = null;
  }
}
