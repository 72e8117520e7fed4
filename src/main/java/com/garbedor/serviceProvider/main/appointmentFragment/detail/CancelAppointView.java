/*
 * Callbacks the cancel presenter drives: the loaded reason list and a successful cancellation,
 * alongside the dialog and toast methods from BaseView.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import com.garbedor.library.base.BaseView;

public interface CancelAppointView  extends BaseView{
    /**
     * 获取取消原因列表
     * @param bean
     */
    void cancelReasonList(CancelReasonBean bean);

    /**
     * 取消预约成功
     */
    void cancelSucess();

}
