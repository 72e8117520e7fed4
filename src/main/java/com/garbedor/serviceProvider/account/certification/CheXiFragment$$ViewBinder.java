/*
 * Binds the brand fragment's two layout fields through ButterKnife: searchEmpty and content are
 * required views looked up in the source and cast to LinearLayout, and unbind nulls both, which is
 * why the fragment checks them for null after onDestroyView.
 */
package com.garbedor.serviceProvider.account.certification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class CheXiFragment$$ViewBinder<T extends CheXiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
        target.searchEmpty = (LinearLayout) finder.castView(view, R.id.search_empty, "field 'searchEmpty'");
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");

    }

    @Override
    public void unbind(T target) {

        target.searchEmpty = null;
        target.content = null;
    }
}
