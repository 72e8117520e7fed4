/*
 * Callbacks that the payments-records presenter drives: progress display from the base view, label
 * results, submit results, and separate paths for server, submit and network errors.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import com.garbedor.library.base.BaseView;

public interface PaymentsRecordsView extends BaseView {
    void onNetworkError();

    void serverErrorView();

    void showLable(PaymentsRecordsLableListBean lableListBean);

    void submitOperationMoney(PaymentsRecordsSubmitBean submitBean);

    void submitError(String msg);
}
