/*
 * Binds the work-order fragment's views to its fields. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. The two tab buttons and the
 * add-order icon also get click listeners that all forward to the target's single onClick, which
 * tells them apart by view id. unbind nulls the same six fields. bind must run before any field is
 * used: WorkOrderFragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind from
 * onDestroyView.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkOrderFragment$$ViewBinder<T extends com.garbedor.serviceProvider.main.workOrderFragement.WorkOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the description text, when the id is absent. A layout
        // missing any of these ids therefore breaks binding at once instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
        target.frame = finder.castView(view, R.id.frame, "field 'frame'");
        view = finder.findRequiredView(source, R.id.list, "field 'orderList'");
        target.orderList = finder.castView(view, R.id.list, "field 'orderList'");
        view = finder.findRequiredView(source, R.id.working, "field 'working' and method 'onClick'");
        target.working = finder.castView(view, R.id.working, "field 'working'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
        target.all = finder.castView(view, R.id.all, "field 'all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_content, "field 'errorContent'");
        target.errorContent = finder.castView(view, R.id.error_content, "field 'errorContent'");
        view = finder.findRequiredView(source, R.id.iv_add_order, "field 'ivAddOrder' and method 'onClick'");
        target.ivAddOrder = finder.castView(view, R.id.iv_add_order, "field 'ivAddOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind so the fragment does not keep references into a destroyed
        // view hierarchy.
        target.frame = null;
        target.orderList = null;
        target.working = null;
        target.all = null;
        target.errorContent = null;
        target.ivAddOrder = null;
    }
}
