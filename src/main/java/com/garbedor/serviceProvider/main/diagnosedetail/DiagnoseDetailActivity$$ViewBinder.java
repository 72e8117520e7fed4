/*
 * Connects DiagnoseDetailActivity's four view fields to views found by id in the given source, and
 * sends clicks on the back and right views to the activity's onClick. bind looks up each required
 * view, casts it to the field's declared type and stores it. unbind clears the same four fields so
 * the activity no longer holds them.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class DiagnoseDetailActivity$$ViewBinder<T extends DiagnoseDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_listview, "field 'elListview'");
    target.elListview = finder.castView(view, R.id.el_listview, "field 'elListview'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.elListview = null;
  }
}
