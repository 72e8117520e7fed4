/*
 * Response shape for the partner detail request. It holds the partner, user, shop and account ids,
 * profile and contact fields, money and bonus figures, partner and bonus status codes with their
 * display names, dates, member type and the partner's resource items. Every scalar arrives as a
 * string, so callers such as the detail screen compare or parse them as text.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import com.garbedor.request.BaseRequestBean;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.ResourceItem;

import java.util.ArrayList;

public class PartnershipDetailBean extends BaseRequestBean {

    public PartnerBonusDetailVO data;

    public class PartnerBonusDetailVO {
        public String partnerId;
        public String userId;
        public String shopId;
        public String accountId;
        public String partnerPhone;
        public String partnerName;
        public String partnerNickName;
        public String partnerPicUrl;
        public String partnerMoney;
        public String bonusPercent;
        public String partnerDeadline;
        public String partnerStatusName;
        public String partnerStatus;
        public String accumulateBonus;
        public String availableBonus;
        public String bonusDays;
        public String bounsStatusName;
        public String bounsStatus;
        public String remarks;
        public String yesterdayBonus;
        public String joinDate;
        public String memberType;
        public ArrayList<ResourceItem> partnerResources;
    }
}
