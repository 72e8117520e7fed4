/*
 * Requests the account balance, and requests one page of history for a given date.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

public interface FundAccountPresenter {

    public void myAccountDetails();

    public void myAccountMoneyFlowHistory(String projectDate);

}
