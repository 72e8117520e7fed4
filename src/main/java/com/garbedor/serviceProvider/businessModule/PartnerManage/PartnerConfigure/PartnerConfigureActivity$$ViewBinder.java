/*
 * Binds the activity's layout views to its fields and wires up its click handling. bind finds each
 * view by id in the source through the finder, casts it to the field's type and stores it on the
 * target. Six views get debouncing click listeners: the title's right icon, the expiration date,
 * the agreement row, the agreement icon, submit and back. All six forward to the same
 * target.onClick, which tells them apart by view id. unbind clears the stored fields, and bind
 * must have run before any of those fields is read.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garbedor.serviceProvider.R;

public class PartnerConfigureActivity$$ViewBinder<T extends PartnerConfigureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from the source, so
        // every view listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.base_title_title, "field 'base_title_title'");
        target.base_title_title = finder.castView(view, R.id.base_title_title, "field 'base_title_title'");
        // The description names both the field and the method because this view is stored on the
        // target and also gets a click listener.
        view = finder.findRequiredView(source, R.id.base_title_right_iv, "field 'base_title_right_iv' and method 'onClick'");
        target.base_title_right_iv = finder.castView(view, R.id.base_title_right_iv, "field 'base_title_right_iv'");
        // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
        // after the previous one, so a fast double tap reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Every listener passes the clicked view to the same target.onClick, so
                        // the switch on the view id there decides what happens.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_partner_icon, "field 'iv_partner_icon'");
        target.iv_partner_icon = finder.castView(view, R.id.iv_partner_icon, "field 'iv_partner_icon'");
        view = finder.findRequiredView(source, R.id.tv_partner_name, "field 'tv_partner_name'");
        target.tv_partner_name = finder.castView(view, R.id.tv_partner_name, "field 'tv_partner_name'");
        view = finder.findRequiredView(source, R.id.tv_partner_phone, "field 'tv_partner_phone'");
        target.tv_partner_phone = finder.castView(view, R.id.tv_partner_phone, "field 'tv_partner_phone'");
        view = finder.findRequiredView(source, R.id.tv_partner_state, "field 'tv_partner_state'");
        target.tv_partner_state = finder.castView(view, R.id.tv_partner_state, "field 'tv_partner_state'");
        view = finder.findRequiredView(source, R.id.tv_partner_state_placeholder, "field 'tv_partner_state_placeholder'");
        target.tv_partner_state_placeholder = finder.castView(view, R.id.tv_partner_state_placeholder, "field 'tv_partner_state_placeholder'");
        view = finder.findRequiredView(source, R.id.et_partner_ratio, "field 'et_partner_ratio'");
        target.et_partner_ratio = finder.castView(view, R.id.et_partner_ratio, "field 'et_partner_ratio'");
        view = finder.findRequiredView(source, R.id.et_partner_fund, "field 'et_partner_fund'");
        target.et_partner_fund = finder.castView(view, R.id.et_partner_fund, "field 'et_partner_fund'");
        view = finder.findRequiredView(source, R.id.ll_partner_resources, "field 'll_partner_resources'");
        target.ll_partner_resources = finder.castView(view, R.id.ll_partner_resources, "field 'll_partner_resources'");
        view = finder.findRequiredView(source, R.id.gv_partner_resources, "field 'gv_partner_resources'");
        target.gv_partner_resources = finder.castView(view, R.id.gv_partner_resources, "field 'gv_partner_resources'");
        // The expiration date label is both a field and a click target; tapping it opens the date
        // picker through onClick.
        view = finder.findRequiredView(source, R.id.tv_partner_expiration_date, "field 'tv_partner_expiration_date' and method 'onClick'");
        target.tv_partner_expiration_date = finder.castView(view, R.id.tv_partner_expiration_date, "field 'tv_partner_expiration_date'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
        target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
        view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tv_word_num'");
        target.tv_word_num = finder.castView(view, R.id.tv_word_num, "field 'tv_word_num'");
        // The agreement row and the agreement icon are bound separately, and each gets its own
        // listener, so a tap on either one reaches onClick.
        view = finder.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement' and method 'onClick'");
        target.ll_agreement = finder.castView(view, R.id.ll_agreement, "field 'll_agreement'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_agreement, "field 'iv_agreement' and method 'onClick'");
        target.iv_agreement = finder.castView(view, R.id.iv_agreement, "field 'iv_agreement'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement'");
        target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
        // The submit button's listener leads to form validation and the request in onClick.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
        target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
        view = finder.findRequiredView(source, R.id.sl_root, "field 'sl_root'");
        target.sl_root = finder.castView(view, R.id.sl_root, "field 'sl_root'");
        // The back button has a listener but no field, so it is only found and never cast, and
        // unbind has nothing to clear for it.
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
     * Clears the same fields that bind assigned, so the target no longer references the views; the
     * click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.base_title_title = null;
        target.base_title_right_iv = null;
        target.iv_partner_icon = null;
        target.tv_partner_name = null;
        target.tv_partner_phone = null;
        target.tv_partner_state = null;
        target.tv_partner_state_placeholder = null;
        target.et_partner_ratio = null;
        target.et_partner_fund = null;
        target.ll_partner_resources = null;
        target.gv_partner_resources = null;
        target.tv_partner_expiration_date = null;
        target.et_remark = null;
        target.tv_word_num = null;
        target.ll_agreement = null;
        target.iv_agreement = null;
        target.tv_agreement = null;
        target.tv_submit = null;
        target.fl_container = null;
        target.sl_root = null;
    }
}
