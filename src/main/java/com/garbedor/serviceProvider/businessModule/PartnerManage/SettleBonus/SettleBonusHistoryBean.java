/*
 * Response shape of the settlement history request: data holds the total count as a string and the
 * page's rows, each with a date, an amount and a remark.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

/**
 * @Description: 历史结算记录
 */
public class SettleBonusHistoryBean extends BaseRequestBean {
    public PartnerBonusSettlementDetailVO data;

    public class PartnerBonusSettlementDetailVO {
        public String accountId;
        public String totalNum;
        public String totalSettlementBonus;
        public ArrayList<BonusDetailVO> bonusDetails;
    }

    public class BonusDetailVO {
        public String date;
        public String money;
        public String remark;
    }
}
