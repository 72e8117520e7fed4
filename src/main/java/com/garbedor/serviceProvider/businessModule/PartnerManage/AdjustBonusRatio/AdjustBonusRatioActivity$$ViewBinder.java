/*
 * Binds the views of an AdjustBonusRatioActivity from a source that holds them. bind looks up each
 * required view by id, casts it into the matching field, and sends clicks on the confirm text and
 * the title back button to the activity's onClick through debouncing listeners. unbind sets the
 * four bound fields back to null.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AdjustBonusRatio;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class AdjustBonusRatioActivity$$ViewBinder<T extends AdjustBonusRatioActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
        target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
        view = finder.findRequiredView(source, R.id.et_adjust_ratio_old, "field 'et_adjust_ratio_old'");
        target.et_adjust_ratio_old = finder.castView(view, R.id.et_adjust_ratio_old, "field 'et_adjust_ratio_old'");
        view = finder.findRequiredView(source, R.id.et_adjust_ratio_new, "field 'et_adjust_ratio_new'");
        target.et_adjust_ratio_new = finder.castView(view, R.id.et_adjust_ratio_new, "field 'et_adjust_ratio_new'");
        // The description names both the field and onClick, so an error for a missing view covers
        // both uses of tv_confirm.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // The back button has no field; it is looked up only so a listener can be attached, and
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.base_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.base_title_title = null;
        target.et_adjust_ratio_old = null;
        target.et_adjust_ratio_new = null;
        target.tv_confirm = null;
    }
}
