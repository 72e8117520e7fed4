/*
 * Binds PartnershipDetailActivity's annotated fields to views in its layout and routes clicks on
 * the back button, the right title button and the settle button to the activity's onClick. bind
 * looks up each id with findRequiredView, which throws if the view is missing, and then casts it
 * to the field's type. unbind sets the same fields back to null so the activity stops holding its
 * views.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;

public class PartnershipDetailActivity$$ViewBinder<T extends com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error message when the view is absent or has
        // the wrong type.
        view = (View) finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
        target.base_title_title = (TextView) finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
        view = (View) finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
        target.base_title_right = (TextView) finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
        target.fl_container = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'fl_container'");
        view = (View) finder.findRequiredView(source, R.id.list_bonus_history, "field 'list_bonus_history'");
        target.list_bonus_history = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.list_bonus_history, "field 'list_bonus_history'");
        view = (View) finder.findRequiredView(source, R.id.tv_settle_bonus, "field 'tv_settle_bonus' and method 'onClick'");
        target.tv_settle_bonus = (TextView) finder.castView(view, R.id.tv_settle_bonus, "field 'tv_settle_bonus'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button has no field; it is looked up only to attach the listener, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.base_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.base_title_title = null;
        target.base_title_right = null;
        target.fl_container = null;
        target.list_bonus_history = null;
        target.tv_settle_bonus = null;
    }
}
