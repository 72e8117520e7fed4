/*
 * Wires each view of an order row into the matching OrderRecyclerAdapter.ViewHolder field, one
 * findRequiredView and castView pair per field, and sets all eleven fields back to null on unbind.
 * ViewHolder's constructor reaches this bind through ButterKnife.bind, so the adapter can set text
 * and listeners on these fields right after inflating item_order.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

public class OrderRecyclerAdapter$ViewHolder$$ViewBinder<T extends OrderRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: a row layout lacking one of these ids fails here, with the quoted
     * field name in the error, rather than leaving a null field for onBindViewHolder to hit.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.label_order_num, "field 'labelOrderNum'");
        target.labelOrderNum = finder.castView(view, R.id.label_order_num, "field 'labelOrderNum'");
        view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
        target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
        view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
        target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
        view = finder.findRequiredView(source, R.id.car_logo, "field 'car_logo'");
        target.car_logo = finder.castView(view, R.id.car_logo, "field 'car_logo'");
        view = finder.findRequiredView(source, R.id.carLicense, "field 'carLicense'");
        target.carLicense = finder.castView(view, R.id.carLicense, "field 'carLicense'");
        view = finder.findRequiredView(source, R.id.carStyleName, "field 'carStyleName'");
        target.carStyleName = finder.castView(view, R.id.carStyleName, "field 'carStyleName'");
        view = finder.findRequiredView(source, R.id.expectedTime, "field 'expectedTime'");
        target.expectedTime = finder.castView(view, R.id.expectedTime, "field 'expectedTime'");
        view = finder.findRequiredView(source, R.id.call, "field 'call'");
        target.call = finder.castView(view, R.id.call, "field 'call'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.tv_work_station, "field 'tv_work_station'");
        target.tv_work_station = finder.castView(view, R.id.tv_work_station, "field 'tv_work_station'");
        // ll_call is the LinearLayout that the adapter gives the tap-to-call listener; the call
        // ImageView bound above receives no listener of its own.
        view = finder.findRequiredView(source, R.id.ll_call, "field 'll_call'");
        target.ll_call = finder.castView(view, R.id.ll_call, "field 'll_call'");
    }

    /**
     * Clears exactly the eleven fields set in bind, so a field added to or removed from one method
     * must be changed in the other too.
     */
    @Override public void unbind(T target) {
        target.labelOrderNum = null;
        target.orderNum = null;
        target.createTime = null;
        target.car_logo = null;
        target.carLicense = null;
        target.carStyleName = null;
        target.expectedTime = null;
        target.call = null;
        target.status = null;
        target.tv_work_station = null;
        target.ll_call = null;
    }
}
