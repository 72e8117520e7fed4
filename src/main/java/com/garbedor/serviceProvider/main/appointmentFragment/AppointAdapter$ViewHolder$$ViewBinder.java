/*
 * Binds the eleven views of one appointment row onto an AppointAdapter.ViewHolder and clears them
 * again. bind looks up each view by resource id in source through the ButterKnife Finder, then
 * casts it to the field's declared type and stores it. unbind sets the same eleven fields back to
 * null. Calling ButterKnife.bind(this, view) in the holder's constructor is what runs bind, with
 * the row view as source.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

/**
 * ButterKnife finds this binder by the holder's binary name plus the $$ViewBinder suffix, so
 * renaming or moving ViewHolder requires a matching binder name.
 */
public class AppointAdapter$ViewHolder$$ViewBinder<T extends AppointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each view is found first and cast second, so
        // a missing id and a wrong type are reported separately.
        View view;
        // findRequiredView fails instead of returning null, using the given field description in
        // its message, so every field set below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.tv_appoint_code, "field 'tvAppointCode'");
        // castView takes its target type from the field being assigned, here a TextView.
        target.tvAppointCode = finder.castView(view, R.id.tv_appoint_code, "field 'tvAppointCode'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_car_license, "field 'tvCarLicense'");
        target.tvCarLicense = finder.castView(view, R.id.tv_car_license, "field 'tvCarLicense'");
        view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'");
        target.tvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
        view = finder.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime'");
        target.tvAppointTime = finder.castView(view, R.id.tv_appoint_time, "field 'tvAppointTime'");
        view = finder.findRequiredView(source, R.id.iv_qiang_logo, "field 'ivQiangLogo'");
        target.ivQiangLogo = finder.castView(view, R.id.iv_qiang_logo, "field 'ivQiangLogo'");
        view = finder.findRequiredView(source, R.id.label_order_num, "field 'labelOrderNum'");
        target.labelOrderNum = finder.castView(view, R.id.label_order_num, "field 'labelOrderNum'");
        view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
        target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
        view = finder.findRequiredView(source, R.id.tv_status_name, "field 'tvStatusName'");
        target.tvStatusName = finder.castView(view, R.id.tv_status_name, "field 'tvStatusName'");
        // The view at this id must be a LinearLayout, because ll_countdown is declared with that
        // type and the cast fails otherwise.
        view = finder.findRequiredView(source, R.id.ll_countdown, "field 'll_countdown'");
        target.ll_countdown = finder.castView(view, R.id.ll_countdown, "field 'll_countdown'");
        view = finder.findRequiredView(source, R.id.tv_countdown_time, "field 'tv_countdown_time'");
        target.tv_countdown_time = finder.castView(view, R.id.tv_countdown_time, "field 'tv_countdown_time'");
    }

    /**
     * Drops the holder's references to the row views without changing the views themselves. Any
     * field added to bind needs a matching null assignment here.
     */
    @Override public void unbind(T target) {
        target.tvAppointCode = null;
        target.tvCreateTime = null;
        target.tvCarLicense = null;
        target.tvCarBrand = null;
        target.tvAppointTime = null;
        target.ivQiangLogo = null;
        target.labelOrderNum = null;
        target.carLogo = null;
        target.tvStatusName = null;
        target.ll_countdown = null;
        target.tv_countdown_time = null;
    }
}
