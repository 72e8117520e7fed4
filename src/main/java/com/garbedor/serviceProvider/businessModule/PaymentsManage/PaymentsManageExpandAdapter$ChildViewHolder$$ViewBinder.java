/*
 * Connects ChildViewHolder's four fields to the views of one payment detail row. Each id is looked
 * up with findRequiredView, which fails if the id is absent from the layout, and is then cast to
 * the field's type. unbind nulls the same four fields so the holder stops referencing the row's
 * views.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garbedor.library.widget.CustomTextView;
import com.garbedor.serviceProvider.R;

public class PaymentsManageExpandAdapter$ChildViewHolder$$ViewBinder<T extends PaymentsManageExpandAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_payment_title, "field 'tv_payment_title'");
        target.tv_payment_title = finder.castView(view, R.id.tv_payment_title, "field 'tv_payment_title'");
        view = finder.findRequiredView(source, R.id.tv_payment_money, "field 'tv_payment_money'");
        target.tv_payment_money = finder.castView(view, R.id.tv_payment_money, "field 'tv_payment_money'");
        view = finder.findRequiredView(source, R.id.tv_payment_detail, "field 'tv_payment_detail'");
        target.tv_payment_detail = finder.castView(view, R.id.tv_payment_detail, "field 'tv_payment_detail'");
        // The divider field is declared as a plain View, so the found view is assigned without
        // castView.
        view = finder.findRequiredView(source, R.id.v_divide_line, "field 'v_divide_line'");
        target.v_divide_line = view;
    }

    @Override public void unbind(T target) {
        target.tv_payment_title = null;
        target.tv_payment_money = null;
        target.tv_payment_detail = null;
        target.v_divide_line = null;
    }
}
