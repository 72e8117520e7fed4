/*
 * Parsed response of the sign request. The activity's saveSigningCont reads orderCode,
 * merchantNameA, agreementType and totalPrice from data to build the pay-info request and its
 * remark.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import com.garbedor.request.BaseRequestBean;

/**
 * 签约工位提交信息返回情况。
 */

public class SigningContentBean extends BaseRequestBean {

    public DataBean data;

    /**
     * A non-static inner class, so each instance belongs to an enclosing SigningContentBean. All
     * of its fields, including prices and counts, are strings.
     */
    public class DataBean {

        public String id;
        public String orderCode;
        public String contractCode;
        public String agreementPrice;
        public String agreementCode;
        public String agreementName;
        public String agreementType;
        public String agreementStatus;
        public String agreementContent;
        public String agreementBrokerage;
        public String isRenewed;
        public String contractPeriod;
        public String merchantIdA;
        public String merchantNameA;
        public String merchantIdB;
        public String merchantNameB;
        public String amount;
        public String totalPrice;
        public String status;
        public String payStatus;
        public String disableReason;

    }
}
