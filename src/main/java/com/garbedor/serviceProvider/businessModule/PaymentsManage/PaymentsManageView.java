/*
 * Callbacks the payments screen implements to show month totals and history pages, to react to
 * network and server errors, to track paging, refresh and load completion, and, through
 * cacelStatus and cacelError, to learn the outcome of a request about one payment detail.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import com.garbedor.library.base.BaseView;

public interface PaymentsManageView extends BaseView {
    void showcomeData(PaymentsMoneyOfMonthBean paymentsMoneyOfMonthBean);

    void showPaymentsDetail(PaymentsHistoryBean paymentsHistoryBean, boolean isdl);

    void onNetworkError();

    void serverErrorView();

    void setLoadMore(boolean isMore);

    void refresFinish();

    void loadFinish();

    void cacelStatus(CancelStatusBean.DataBean dataBean, PaymentsDetailBean paymentsDetailBean, int position);

    void cacelError();
}
