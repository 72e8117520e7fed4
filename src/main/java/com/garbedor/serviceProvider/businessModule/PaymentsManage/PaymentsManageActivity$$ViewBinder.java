/*
 * Binds the activity's six view fields from the layout and routes clicks on the back icon and the
 * bottom bar to the activity's onClick. bind must run before any field is used, which the activity
 * does right after setContentView. unbind clears the same six fields, so code that may run later
 * has to check them for null.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.library.widget.CusPtrClassicFrameLayout;
import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.PinnedHeaderExpandableListView;

public class PaymentsManageActivity$$ViewBinder<T extends PaymentsManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the layout lacks this id, so a
        // layout change surfaces at bind time.
        view = finder.findRequiredView(source, R.id.expand_payments_list, "field 'expand_payments_list'");
        target.expand_payments_list = finder.castView(view, R.id.expand_payments_list, "field 'expand_payments_list'");
        view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
        target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
        view = finder.findRequiredView(source, R.id.base_title_back, "field 'base_title_back' and method 'onClick'");
        target.base_title_back = finder.castView(view, R.id.base_title_back, "field 'base_title_back'");
        // The debouncing listener drops clicks that arrive too quickly after one another before it
        // forwards to onClick, so a double tap does not finish the activity twice or open two
        // record screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
        target.frame = finder.castView(view, R.id.frame, "field 'frame'");
        view = finder.findRequiredView(source, R.id.fl_request_status, "field 'fl_request_status'");
        target.fl_request_status = finder.castView(view, R.id.fl_request_status, "field 'fl_request_status'");
        view = finder.findRequiredView(source, R.id.ll_botttom, "field 'll_botttom' and method 'onClick'");
        target.ll_botttom = finder.castView(view, R.id.ll_botttom, "field 'll_botttom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released; loadFinish in the activity checks
        // expand_payments_list for null because of this.
        target.expand_payments_list = null;
        target.base_title_title = null;
        target.base_title_back = null;
        target.frame = null;
        target.fl_request_status = null;
        target.ll_botttom = null;
    }
}
