/*
 * Station payment record whose DataBean holds the same string fields as SigningContentBean's data,
 * with agreementId in place of status. None of the presenter's three requests parse their response
 * into this class.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import com.garbedor.request.BaseRequestBean;

/**
 * 工位支付信息。
 */

public class StationPayBean extends BaseRequestBean {

    public DataBean dataBean;

    /**
     * A non-static inner class like SigningContentBean.DataBean, which keeps amounts, prices and
     * status codes as strings.
     */
    public class DataBean {

        public String merchantNameA;
        public String merchantNameB;
        public String agreementBrokerage;
        public String agreementContent;
        public String agreementStatus;
        public String agreementCode;
        public String totalPrice;
        public String agreementType;
        public String payStatus;
        public String orderCode;
        public String agreementId;
        public String contractPeriod;
        public String merchantIdB;
        public String merchantIdA;
        public String agreementName;
        public String amount;
        public String id;
        public String contractCode;
        public String agreementPrice;
        public String isRenewed;
        public String disableReason;

    }
}
