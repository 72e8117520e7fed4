/*
 * Connects MessageActivity to its layout. bind looks up each required view by id through the
 * Finder, casts it into the matching activity field, and sends the back button's clicks to the
 * activity's onClick. unbind clears the same six fields so the activity stops holding the views.
 * bind must run after the layout is set, because each findRequiredView call expects its id to be
 * present in the view tree.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageActivity$$ViewBinder<T extends com.garbedor.serviceProvider.main.myFragment.message.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.view_empty_content, "field 'view_empty_content'");
    // The empty placeholder is kept as a plain View, so it is stored without a cast.
    target.view_empty_content = view;
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.lvMessage = null;
    target.frame = null;
    target.view_empty_content = null;
  }
}
