/*
 * Holds the account-detail reply. DataBean carries the withdrawable, available and unavailable
 * balances as strings, plus the IDs and the checkCode used for a withdrawal.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash;

import com.garbedor.request.BaseRequestBean;

public class MyAccountDetailBean extends BaseRequestBean{

    public DataBean data;

    public static class DataBean {
        public String canWithdrawalAmount;
        public String accountId;
        public String id;
        public String notAvailableBalance;
        public String availableBalance;
        public String checkCode;
    }
}
