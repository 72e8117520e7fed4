/*
 * Looks up the role screen's three text views by id in bind and clears the references in unbind.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class ChooseLoginTypeActivity$$ViewBinder<T extends ChooseLoginTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three ids.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = (View) finder.findRequiredView(source, R.id.rb_shop, "field 'rb_shop'");
    target.rb_shop = (TextView) finder.castView(view, R.id.rb_shop, "field 'rb_shop'");
    view = (View) finder.findRequiredView(source, R.id.rb_tech, "field 'rb_tech'");
    target.rb_tech = (TextView) finder.castView(view, R.id.rb_tech, "field 'rb_tech'");
  }

  @Override public void unbind(T target) {
    // After unbind the fields stay null until bind runs again.
    target.tv_right = null;
    target.rb_shop = null;
    target.rb_tech = null;
  }
}
