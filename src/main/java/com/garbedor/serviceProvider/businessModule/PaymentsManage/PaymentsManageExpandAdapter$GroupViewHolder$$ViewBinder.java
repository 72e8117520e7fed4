/*
 * Binds GroupViewHolder's time container and time label to the history entry header layout, with
 * each lookup required and cast to the field's type, and unbind clears both fields. The adapter
 * also inflates this layout as the pinned bar, but it reads that copy by id rather than through
 * this holder.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class PaymentsManageExpandAdapter$GroupViewHolder$$ViewBinder<T extends PaymentsManageExpandAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time'");
        target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    @Override public void unbind(T target) {
        target.rl_time = null;
        target.tv_time = null;
    }
}
