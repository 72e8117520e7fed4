/*
 * Holds one response page of account history: the date its rows belong to, the date to request
 * next, and the rows themselves. Each row has a name, an amount, an id, a cash-out date, a numeric
 * status with its display name, and a remark.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class FundAccountBean extends BaseRequestBean {

    public DataBean data;

    public static class DataBean {
        public String projectDate;
        public String nextDate;
        public List<AccountHistoryFlowVOBean> detailList;

        public static class AccountHistoryFlowVOBean {
            public String projectName;
            public String money;
            public String flowId;
            public String takeCashDate;
            public int status;
            public String statusName;
            public String remark;
        }
    }
}
