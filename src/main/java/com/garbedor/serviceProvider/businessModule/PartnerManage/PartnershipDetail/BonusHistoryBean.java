/*
 * Response shape for one page of a partner's bonus history: total record count, total settled
 * bonus, account id, and the page's entries, each with date, amount, type and remark. All values
 * arrive as strings.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class BonusHistoryBean extends BaseRequestBean {

    public PartnerBonusSettlementDetailVO data;

    public class BonusDetailVO {
        public String date;
        public String money;
        public String type;
        public String remark;
    }

    public class PartnerBonusSettlementDetailVO {
        public String totalNum;
        public String totalSettlementBonus;
        public String accountId;
        public ArrayList<BonusDetailVO> bonusDetails;
    }
}
