/*
 * Parsed response of the pay-info request. The signing screen reads only data.od from it and
 * passes that order string to Alipay's PayTask.pay.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import com.garbedor.request.BaseRequestBean;

/**
 * 手机端预交易请求返回信息。
 */

public class PrePayInfoBean extends BaseRequestBean {

    public DataBean data;

    /**
     * A static nested class, so it can be built without an outer bean.
     */
    public static class DataBean {

        public String partnerid;
        public String packageX;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String appid;
        public String od;

    }
}
