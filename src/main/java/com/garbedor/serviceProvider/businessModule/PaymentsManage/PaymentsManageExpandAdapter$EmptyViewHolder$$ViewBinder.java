/*
 * Fills EmptyViewHolder's text, container and image fields from the no-data row by id. Binding
 * fails if an id is missing or a view has a different type, and unbind clears all three fields. Of
 * these views, the adapter later changes only the container's visibility.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PaymentsManageExpandAdapter$EmptyViewHolder$$ViewBinder<T extends PaymentsManageExpandAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_no_recorder, "field 'tv_no_recorder'");
        target.tv_no_recorder = finder.castView(view, R.id.tv_no_recorder, "field 'tv_no_recorder'");
        view = finder.findRequiredView(source, R.id.rl_no_recorder, "field 'rl_no_recorder'");
        target.rl_no_recorder = finder.castView(view, R.id.rl_no_recorder, "field 'rl_no_recorder'");
        view = finder.findRequiredView(source, R.id.iv_no_recorder, "field 'iv_no_recorder'");
        target.iv_no_recorder = finder.castView(view, R.id.iv_no_recorder, "field 'iv_no_recorder'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.tv_no_recorder = null;
        target.rl_no_recorder = null;
        target.iv_no_recorder = null;
    }
}
