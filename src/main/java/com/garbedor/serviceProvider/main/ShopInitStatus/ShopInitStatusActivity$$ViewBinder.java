/*
 * Connects the activity's view fields to views in the inflated layout and sends clicks from six of
 * those views to the activity's single onClick(View), which then branches on the view id. bind
 * looks up each id, casts the view to the field's type and stores it, and unbind later clears the
 * same ten fields. bind must run after the layout is in place, because every lookup is required.
 */
package com.garbedor.serviceProvider.main.ShopInitStatus;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class ShopInitStatusActivity$$ViewBinder<T extends ShopInitStatusActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each cast and listener below applies to the
        // view found just before it.
        View view;
        // findRequiredView fails when the id is absent from source, and the description text names
        // the field and method so the failure says which binding broke.
        view = (View) finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
        // castView checks the view against the field type, so if the layout changes this id to
        // another widget, binding fails here rather than later.
        target.base_title_back = (ImageView) finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first has been
        // handled, so a double tap on the back arrow calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }});
        // The title text gets a field but no click handler.
        view = (View) finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
        target.base_title_title = (TextView) finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
        view = (View) finder.findRequiredView(source, R.id.base_title_right, "field 'base_title_right' and method 'onClick'");
        target.base_title_right = (TextView) finder.castView(view, R.id.base_title_right, "field 'base_title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }});
        // The id and the field name differ by a trailing l, and this string must match the
        // activity's field name exactly.
        view = (View) finder.findRequiredView(source, R.id.rl_to_shop_infomation, "field 'rl_to_shop_infomationl' and method 'onClick'");
        target.rl_to_shop_infomationl = (RelativeLayout) finder.castView(view, R.id.rl_to_shop_infomation, "field 'rl_to_shop_infomationl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }});
        // The three status labels are bound only as fields; queryResult in the activity writes
        // their text and colour.
        view = (View) finder.findRequiredView(source, R.id.tv_shop_status, "field 'tv_shop_status'");
        target.tv_shop_status = (TextView) finder.castView(view, R.id.tv_shop_status, "field 'tv_shop_status'");
        view = (View) finder.findRequiredView(source, R.id.tv_tech_status, "field 'tv_tech_status'");
        target.tv_tech_status = (TextView) finder.castView(view, R.id.tv_tech_status, "field 'tv_tech_status'");
        view = (View) finder.findRequiredView(source, R.id.tv_car_status, "field 'tv_car_status'");
        target.tv_car_status = (TextView) finder.castView(view, R.id.tv_car_status, "field 'tv_car_status'");
        // The submit button always gets a listener, but a disabled view delivers no clicks, so
        // onClick only sees it after queryResult enables it.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }});
        view = (View) finder.findRequiredView(source, R.id.rl_to_car_config, "field 'rl_to_car_config' and method 'onClick'");
        target.rl_to_car_config = (RelativeLayout) finder.castView(view, R.id.rl_to_car_config, "field 'rl_to_car_config'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }});
        view = (View) finder.findRequiredView(source, R.id.rl_to_technician_config, "field 'rl_to_technician_config' and method 'onClick'");
        target.rl_to_technician_config = (RelativeLayout) finder.castView(view, R.id.rl_to_technician_config, "field 'rl_to_technician_config'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }});
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views, while the listeners
        // set in bind stay attached to the views themselves.
        target.base_title_back = null;
        target.base_title_title = null;
        target.base_title_right = null;
        target.rl_to_shop_infomationl = null;
        target.tv_shop_status = null;
        target.tv_tech_status = null;
        target.tv_car_status = null;
        target.btn_submit = null;
        target.rl_to_car_config = null;
        target.rl_to_technician_config = null;
    }
}
