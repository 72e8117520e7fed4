/*
 * Pairs one history row with the date key that FundAccountAdapter uses to group rows.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import com.garbedor.request.BaseRequestBean;

public class FundAccountInfoBean extends BaseRequestBean {

    public String key;
    public FundAccountBean.DataBean.AccountHistoryFlowVOBean accountInfo;

}
