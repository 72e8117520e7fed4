/*
 * Declares the calls TakeCashActivity makes to load the agreement, bank card and account details
 * and to submit a withdrawal.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash;

public interface TakeCashPresenter {
    public void getTakeCashAgreementURL();
    public void getMyAccountBankInfo();
    public void myAccountDetails();
    public void getMoneyFromMyAccount(String checkCode,String amount,String outAccountid,String ybkaccountid, String mobileNumber, String certPersonName, String certNo);
}
