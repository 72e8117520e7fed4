/*
 * Reply holding one page of partners as a list under data. The PartnerSummaryInfo fields are
 * package-private strings read directly by the list screen and its adapter.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class PartnerListBean extends BaseRequestBean {

    public ArrayList<PartnerSummaryInfo> data;

    public class PartnerSummaryInfo {
        String shopId;
        String partnerId;
        String partnerName;
        String partnerPicUrl;
        String bonusPercent;
        String bonusTotal;
        String memberType;
        String partnerStatus;
        String partnerStatusName;
        String bonusStatus;
        String bonusStatusName;
        String partnerPhone;
        String partnerNickName;
        String accountId;
    }
}
