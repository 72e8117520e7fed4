/*
 * Connects the views of the station configuration layout to a StationConfigActivity. bind looks up
 * each view in source by resource id through the ButterKnife Finder, casts it into the matching
 * field of target, and gives seven of the ids a click listener that forwards to target.onClick.
 * unbind nulls the twelve fields that bind assigns, so the activity no longer holds those views.
 * bind must run after the layout has been set, because findRequiredView throws when an id is not
 * present in source.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

/**
 * The bound type may be StationConfigActivity or a subclass of it. Fields are written directly, so
 * every bound field must stay visible to this package.
 */
public class StationConfigActivity$$ViewBinder<T extends StationConfigActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each block reads it right after assigning it.
        // A listener must be set before the next findRequiredView call replaces the value.
        View view;
        // The third argument only labels the view in the exception message when the id is missing
        // from source.
        view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
        // castView casts to the field's declared type. A layout view of another type fails here,
        // and the message names the field.
        target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
        view = finder.findRequiredView(source, R.id.tv_station_state, "field 'tv_station_state'");
        target.tv_station_state = finder.castView(view, R.id.tv_station_state, "field 'tv_station_state'");
        view = finder.findRequiredView(source, R.id.tv_diagnosis_name, "field 'tv_diagnosis_name' and method 'onClick'");
        target.tv_diagnosis_name = finder.castView(view, R.id.tv_diagnosis_name, "field 'tv_diagnosis_name'");
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // All seven listeners call the same target.onClick, which tells the views
                        // apart by view id.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_technician_name_1, "field 'tv_technician_name_1' and method 'onClick'");
        target.tv_technician_name_1 = finder.castView(view, R.id.tv_technician_name_1, "field 'tv_technician_name_1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_technician_name_2, "field 'tv_technician_name_2' and method 'onClick'");
        target.tv_technician_name_2 = finder.castView(view, R.id.tv_technician_name_2, "field 'tv_technician_name_2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_station_fee, "field 'et_station_fee'");
        target.et_station_fee = finder.castView(view, R.id.et_station_fee, "field 'et_station_fee'");
        view = finder.findRequiredView(source, R.id.iv_station_pic_1, "field 'iv_station_pic_1' and method 'onClick'");
        target.iv_station_pic_1 = finder.castView(view, R.id.iv_station_pic_1, "field 'iv_station_pic_1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_station_pic_2, "field 'iv_station_pic_2' and method 'onClick'");
        target.iv_station_pic_2 = finder.castView(view, R.id.iv_station_pic_2, "field 'iv_station_pic_2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.lv_station_type, "field 'lv_station_type'");
        target.lv_station_type = finder.castView(view, R.id.lv_station_type, "field 'lv_station_type'");
        view = finder.findRequiredView(source, R.id.sl_root, "field 'sl_root'");
        target.sl_root = finder.castView(view, R.id.sl_root, "field 'sl_root'");
        view = finder.findRequiredView(source, R.id.error_content, "field 'error_content'");
        target.error_content = finder.castView(view, R.id.error_content, "field 'error_content'");
        // The back button is bound only for its click. It has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.base_title_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the field references are cleared. Listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.base_title_title = null;
        target.tv_station_state = null;
        target.tv_diagnosis_name = null;
        target.tv_technician_name_1 = null;
        target.tv_technician_name_2 = null;
        target.et_station_fee = null;
        target.iv_station_pic_1 = null;
        target.iv_station_pic_2 = null;
        target.tv_save = null;
        target.lv_station_type = null;
        target.sl_root = null;
        target.error_content = null;
    }
}
