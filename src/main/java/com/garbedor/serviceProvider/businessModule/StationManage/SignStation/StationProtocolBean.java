/*
 * Response bean whose data field carries one station protocol record, with its companies, pricing,
 * contract, status and document details.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import com.garbedor.request.BaseRequestBean;

public class StationProtocolBean extends BaseRequestBean {

    public DateBean data;

    /**
     * Every value, including price and stationMoney, is held as a String, so numeric fields need
     * parsing before any arithmetic.
     */
    public class DateBean {
        public String acompanyId;
        public String acompanyName;
        public String brokerage;
        public String code;
        public String companyId;
        public String companyName;
        public String content;
        public String contractPeriod;
        public String extent;
        public String id;
        public String idAddress;
        public String name;
        public String price;
        public String protocolName;
        public String stationMoney;
        public String stationName;
        public String status;
        public String statusName;
        public String type;
        public String typeName;
        public String url;
        public String version;
    }
}
