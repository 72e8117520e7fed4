/*
 * Binds the footer row's TextView with id loading_status into FooterViewHolder.status when the
 * holder is built, and nulls that reference on unbind so the holder no longer keeps the view.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class OrderRecyclerAdapter$FooterViewHolder$$ViewBinder<T extends OrderRecyclerAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading_status, "field 'status'");
        target.status = finder.castView(view, R.id.loading_status, "field 'status'");
    }

    @Override public void unbind(T target) {
        target.status = null;
    }
}
