/*
 * Generated binder that puts the search_empty layout into XiTongFragment.searchEmpty and clears it
 * again on unbind.
 */
package com.garbedor.serviceProvider.account.certification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

// Generated code from Butter Knife. Do not modify!
public class XiTongFragment$$ViewBinder<T extends XiTongFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
    target.searchEmpty = finder.castView(view, R.id.search_empty, "field 'searchEmpty'");
  }

  /**
   * Leaving searchEmpty null is what the fragment's null checks detect after its view is gone.
   */
  @Override public void unbind(T target) {
    target.searchEmpty = null;
  }
}
