/*
 * Connects AppointDetailActivity's view fields and click handling to its inflated layout, and
 * later drops the field references again. bind looks up each id in source through the Finder,
 * casts the view to the field's declared widget type and stores it on target. For the nine
 * clickable ids it also attaches a DebouncingOnClickListener that forwards to target.onClick, so
 * all those clicks reach one switch in the activity. unbind nulls the same fields that bind
 * assigned; the listeners stay on the views.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

/**
 * Typed on T so one binder serves AppointDetailActivity or any subclass of it. The fields it
 * writes have no access modifier in the activity, so this class must stay in the same package to
 * reach them.
 */
public class AppointDetailActivity$$ViewBinder<T extends AppointDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Holds no state. All per-call data comes through bind's and unbind's parameters, so one
     * instance can serve any number of targets.
     */
    public AppointDetailActivity$$ViewBinder() {
    }

    /**
     * source is the object the Finder searches for views. findRequiredView throws when an id is
     * absent, and castView throws when the view is of another type. A layout missing any of these
     * ids therefore fails at binding time instead of leaving a null field to fail later. The
     * description strings only feed those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // When a view backs both a field and the click method, the description names both. A
        // missing id then reports every member that depends on it.
        View view = (View)finder.findRequiredView(source, R.id.back, "field \'back\' and method \'onClick\'");
        target.back = (ImageView)finder.castView(view, R.id.back, "field \'back\'");
        // DebouncingOnClickListener ignores further clicks until it resets itself on the main
        // thread. A quick double tap on back or confirm therefore reaches onClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. The activity switches on its id, which is why every
                // listener in this method can forward to the same onClick.
                target.onClick(p0);
            }
        });
        // Views without a click handler need only the lookup and the cast. The local view variable
        // is reused for each id, so it holds only the latest lookup.
        view = (View)finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = (TextView)finder.castView(view, R.id.title, "field \'title\'");
        view = (View)finder.findRequiredView(source, R.id.right, "field \'right\'");
        target.right = (TextView)finder.castView(view, R.id.right, "field \'right\'");
        view = (View)finder.findRequiredView(source, R.id.order_num, "field \'orderNum\'");
        target.orderNum = (TextView)finder.castView(view, R.id.order_num, "field \'orderNum\'");
        view = (View)finder.findRequiredView(source, R.id.tv_chezhu_name, "field \'tvChezhuName\'");
        target.tvChezhuName = (TextView)finder.castView(view, R.id.tv_chezhu_name, "field \'tvChezhuName\'");
        view = (View)finder.findRequiredView(source, R.id.tv_chezhu_phone, "field \'tvChezhuPhone\'");
        target.tvChezhuPhone = (TextView)finder.castView(view, R.id.tv_chezhu_phone, "field \'tvChezhuPhone\'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_state, "field \'tvOrderState\'");
        target.tvOrderState = (TextView)finder.castView(view, R.id.tv_order_state, "field \'tvOrderState\'");
        view = (View)finder.findRequiredView(source, R.id.tv_chepai_num, "field \'tvChepaiNum\'");
        target.tvChepaiNum = (TextView)finder.castView(view, R.id.tv_chepai_num, "field \'tvChepaiNum\'");
        view = (View)finder.findRequiredView(source, R.id.tv_che_brand, "field \'tvCheBrand\'");
        target.tvCheBrand = (TextView)finder.castView(view, R.id.tv_che_brand, "field \'tvCheBrand\'");
        // Only the icon gets a listener, although its container ll_phone_icon is bound further
        // down. Taps on the rest of that container do not reach onClick.
        view = (View)finder.findRequiredView(source, R.id.iv_phone_icon, "field \'ivPhoneIcon\' and method \'onClick\'");
        target.ivPhoneIcon = (ImageView)finder.castView(view, R.id.iv_phone_icon, "field \'ivPhoneIcon\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_zhenduanshi, "field \'tvZhenduanshi\'");
        target.tvZhenduanshi = (TextView)finder.castView(view, R.id.tv_zhenduanshi, "field \'tvZhenduanshi\'");
        view = (View)finder.findRequiredView(source, R.id.tv_beizhu, "field \'tvBeizhu\'");
        target.tvBeizhu = (TextView)finder.castView(view, R.id.tv_beizhu, "field \'tvBeizhu\'");
        // The RecyclerViews are bound without a layout manager or adapter. The activity sets both
        // later, once the detail data arrives in aDetail.
        view = (View)finder.findRequiredView(source, R.id.recyclerview, "field \'recyclerview\'");
        target.recyclerview = (RecyclerView)finder.castView(view, R.id.recyclerview, "field \'recyclerview\'");
        view = (View)finder.findRequiredView(source, R.id.zhenduanshi_recyclerview, "field \'zhenduanshiRecyclerview\'");
        target.zhenduanshiRecyclerview = (RecyclerView)finder.castView(view, R.id.zhenduanshi_recyclerview, "field \'zhenduanshiRecyclerview\'");
        view = (View)finder.findRequiredView(source, R.id.tv_qiangdan, "field \'tvQiangdan\' and method \'onClick\'");
        target.tvQiangdan = (TextView)finder.castView(view, R.id.tv_qiangdan, "field \'tvQiangdan\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btn_cancel, "field \'btnCancel\' and method \'onClick\'");
        target.btnCancel = (Button)finder.castView(view, R.id.btn_cancel, "field \'btnCancel\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btn_confirm, "field \'btnConfirm\' and method \'onClick\'");
        target.btnConfirm = (Button)finder.castView(view, R.id.btn_confirm, "field \'btnConfirm\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The LinearLayouts bound from here on are only toggled between VISIBLE and GONE by the
        // activity, so they need no listener.
        view = (View)finder.findRequiredView(source, R.id.ll_appoint, "field \'llAppoint\'");
        target.llAppoint = (LinearLayout)finder.castView(view, R.id.ll_appoint, "field \'llAppoint\'");
        view = (View)finder.findRequiredView(source, R.id.ll_tech, "field \'llTech\'");
        target.llTech = (LinearLayout)finder.castView(view, R.id.ll_tech, "field \'llTech\'");
        view = (View)finder.findRequiredView(source, R.id.ll_station, "field \'llStation\'");
        target.llStation = (LinearLayout)finder.castView(view, R.id.ll_station, "field \'llStation\'");
        view = (View)finder.findRequiredView(source, R.id.ll_tech_list, "field \'llTechList\'");
        target.llTechList = (LinearLayout)finder.castView(view, R.id.ll_tech_list, "field \'llTechList\'");
        view = (View)finder.findRequiredView(source, R.id.ll_root, "field \'llRoot\'");
        target.llRoot = (LinearLayout)finder.castView(view, R.id.ll_root, "field \'llRoot\'");
        view = (View)finder.findRequiredView(source, R.id.tv_cancel_reason, "field \'tvCancelReason\'");
        target.tvCancelReason = (TextView)finder.castView(view, R.id.tv_cancel_reason, "field \'tvCancelReason\'");
        view = (View)finder.findRequiredView(source, R.id.ll_cancel_reason, "field \'llCancelReason\'");
        target.llCancelReason = (LinearLayout)finder.castView(view, R.id.ll_cancel_reason, "field \'llCancelReason\'");
        view = (View)finder.findRequiredView(source, R.id.tv_countdown_time, "field \'tvCountDowntime\'");
        target.tvCountDowntime = (TextView)finder.castView(view, R.id.tv_countdown_time, "field \'tvCountDowntime\'");
        view = (View)finder.findRequiredView(source, R.id.ll_phone_icon, "field \'ll_phone_icon\'");
        target.ll_phone_icon = (LinearLayout)finder.castView(view, R.id.ll_phone_icon, "field \'ll_phone_icon\'");
        view = (View)finder.findRequiredView(source, R.id.rl_time_weixiu, "field \'rl_time_weixiu\'");
        target.rl_time_weixiu = (RelativeLayout)finder.castView(view, R.id.rl_time_weixiu, "field \'rl_time_weixiu\'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_time, "field \'tv_order_time\'");
        target.tv_order_time = (TextView)finder.castView(view, R.id.tv_order_time, "field \'tv_order_time\'");
        view = (View)finder.findRequiredView(source, R.id.ll_appoint_info_confirmed, "field \'ll_appoint_info_confirmed\'");
        target.ll_appoint_info_confirmed = (LinearLayout)finder.castView(view, R.id.ll_appoint_info_confirmed, "field \'ll_appoint_info_confirmed\'");
        view = (View)finder.findRequiredView(source, R.id.tv_fuwu_confirmed, "field \'tv_fuwu_confirmed\'");
        target.tv_fuwu_confirmed = (TextView)finder.castView(view, R.id.tv_fuwu_confirmed, "field \'tv_fuwu_confirmed\'");
        // The two time text fields are both stored and clickable. A tap on either one opens a
        // picker in the activity, which then writes the picked value back into them.
        view = (View)finder.findRequiredView(source, R.id.tv_daodian_time_confirmed, "field \'tv_daodian_time_confirmed\' and method \'onClick\'");
        target.tv_daodian_time_confirmed = (TextView)finder.castView(view, R.id.tv_daodian_time_confirmed, "field \'tv_daodian_time_confirmed\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_time_weixiu_confirmed, "field \'tv_time_weixiu_confirmed\' and method \'onClick\'");
        target.tv_time_weixiu_confirmed = (TextView)finder.castView(view, R.id.tv_time_weixiu_confirmed, "field \'tv_time_weixiu_confirmed\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_appoint_info_review, "field \'ll_appoint_info_review\'");
        target.ll_appoint_info_review = (LinearLayout)finder.castView(view, R.id.ll_appoint_info_review, "field \'ll_appoint_info_review\'");
        view = (View)finder.findRequiredView(source, R.id.tv_fuwu_review, "field \'tv_fuwu_review\'");
        target.tv_fuwu_review = (TextView)finder.castView(view, R.id.tv_fuwu_review, "field \'tv_fuwu_review\'");
        view = (View)finder.findRequiredView(source, R.id.tv_daodian_time_review, "field \'tv_daodian_time_review\'");
        target.tv_daodian_time_review = (TextView)finder.castView(view, R.id.tv_daodian_time_review, "field \'tv_daodian_time_review\'");
        view = (View)finder.findRequiredView(source, R.id.tv_time_weixiu_title_review, "field \'tv_time_weixiu_title_review\'");
        target.tv_time_weixiu_title_review = (TextView)finder.castView(view, R.id.tv_time_weixiu_title_review, "field \'tv_time_weixiu_title_review\'");
        view = (View)finder.findRequiredView(source, R.id.tv_time_weixiu_review, "field \'tv_time_weixiu_review\'");
        target.tv_time_weixiu_review = (TextView)finder.castView(view, R.id.tv_time_weixiu_review, "field \'tv_time_weixiu_review\'");
        // These two buttons are bound for clicks only and no field holds them. unbind therefore
        // has nothing to clear for them, and their listeners stay on the views.
        view = (View)finder.findRequiredView(source, R.id.btn_time_c_owner_confirmed, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as the button above. In the activity's switch it shares a case with
        // tv_time_weixiu_confirmed, so both open the duration picker.
        view = (View)finder.findRequiredView(source, R.id.btn_time_c_fix_confirmed, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds these views
     * through its fields. The click listeners are not removed, and their anonymous classes still
     * refer to target while the views exist.
     */
    @Override
    public void unbind(T target) {
        // Any field added to bind must also be nulled here. Otherwise the activity keeps a
        // reference to that view after unbinding.
        target.back = null;
        target.title = null;
        target.right = null;
        target.orderNum = null;
        target.tvChezhuName = null;
        target.tvChezhuPhone = null;
        target.tvOrderState = null;
        target.tvChepaiNum = null;
        target.tvCheBrand = null;
        target.ivPhoneIcon = null;
        target.tvZhenduanshi = null;
        target.tvBeizhu = null;
        target.recyclerview = null;
        target.zhenduanshiRecyclerview = null;
        target.tvQiangdan = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.llAppoint = null;
        target.llTech = null;
        target.llStation = null;
        target.llTechList = null;
        target.llRoot = null;
        target.tvCancelReason = null;
        target.llCancelReason = null;
        target.tvCountDowntime = null;
        target.ll_phone_icon = null;
        target.rl_time_weixiu = null;
        target.tv_order_time = null;
        target.ll_appoint_info_confirmed = null;
        target.tv_fuwu_confirmed = null;
        target.tv_daodian_time_confirmed = null;
        target.tv_time_weixiu_confirmed = null;
        target.ll_appoint_info_review = null;
        target.tv_fuwu_review = null;
        target.tv_daodian_time_review = null;
        target.tv_time_weixiu_title_review = null;
        // Last of the fields bind assigned; the two click-only buttons have no entry here.
        target.tv_time_weixiu_review = null;
    }
}
