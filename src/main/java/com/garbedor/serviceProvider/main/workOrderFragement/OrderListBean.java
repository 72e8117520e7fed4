/*
 * Plain public-field model of a work-order list response: data wraps a total count and one page of
 * orders, and each order nests its vehicle's details in CarInfo. OrderRecyclerAdapter reads these
 * fields directly when it binds each row, and nothing here checks or converts them.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

/**
 * 工单列表
 */

public class OrderListBean extends BaseRequestBean{

    public Data data;


    public static class Data {
        /**
         * totalCount : 0
         * worksheetList : [{"worksheetCode":"","status":0,"statusName":"","carInfo":{"carLicense":"","carStyleName":"小众轿车","carLogo":"","ownerName":null,"ownerMobile":""},"expectedTimeStr":"","createTimeStr":"","diagnosisId":null,"technicianName":null,"stationNo":""}]
         */
        public int totalCount;
        /**
         * One page of orders; OrderRecyclerAdapter.append adds it to the shown list and treats a
         * page shorter than ten as the last one.
         */
        public List<Order> worksheetList;

        public static class Order {
            /**
             * worksheetCode :
             * status : 0
             * statusName :
             * carInfo : {"carLicense":"","carStyleName":"小众轿车","carLogo":"","ownerName":null,"ownerMobile":""}
             * expectedTimeStr :
             * createTimeStr :
             * diagnosisId : null
             * technicianName : null
             * stationNo :
             */

            public String worksheetCode;
            /**
             * Numeric status code; the list rows display statusName rather than this number.
             */
            public int status;
            public String statusName;
            /**
             * carLicense :
             * carStyleName : 小众轿车
             * carLogo :
             * ownerName : null
             * ownerMobile :
             */

            public CarInfo carInfo;
            public String expectedTimeStr;
            public String createTimeStr;
            public Object diagnosisId;
            public Object technicianName;
            public String stationNo;

            /**
             * Vehicle and owner details; the adapter shows a placeholder image when carLogo is
             * empty, and a toast instead of a call dialog when ownerMobile is empty.
             */
            public static class CarInfo {
                public String carLicense;
                public String carStyleName;
                public String carLogo;
                public Object ownerName;
                public String ownerMobile;
            }
        }
    }
}
