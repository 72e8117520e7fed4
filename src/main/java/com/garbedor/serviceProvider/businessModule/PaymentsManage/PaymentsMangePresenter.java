/*
 * Declares requests for a month's totals, for the flow history from a receiving time, and for a
 * status change on one detail.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

public interface PaymentsMangePresenter{
    void getOperationMoneyOfMonth(String yearString,String monthString);
    void getOperationMoneyFlowHistory(String receivingTime);
    void setFlowCancelStatus(PaymentsDetailBean flowHistoryBean,int position);
}
