/*
 * Binds five views from the shop layout into the matching fields of a ShopActivity, and clears
 * those fields on unbind. The view ids and field names pair one-to-one, so bind and unbind must
 * list the same fields.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source, which fails with the quoted field name if the view is absent, and
   * then casts it to the type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_shop, "field 'wv_shop'");
    target.wv_shop = finder.castView(view, R.id.wv_shop, "field 'wv_shop'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.rl_big_back, "field 'rl_big_back'");
    target.rl_big_back = finder.castView(view, R.id.rl_big_back, "field 'rl_big_back'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.wv_shop = null;
    target.rl_title = null;
    target.rl_big_back = null;
    target.tv_menu = null;
    target.tv_title = null;
  }
}
