/*
 * Holds the work order detail reply that the presenter asks the HTTP client to parse. It has a
 * single data entry with status, car, fees, item lists and flags, which OrderDetailActivity reads
 * field by field.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class OrderDetailBean extends BaseRequestBean {


    public DataEntity data;


    public static class DataEntity {

        public int status;
        public String statusName;
        public CarInfoEntity carInfo;
        public String worksheetCode;
        public String expectedTimeStr;
        public String createTimeStr;
        public String stationNo;
        public ShopInfoEntity shopInfo;
        public String completeRemark;
        /**
         * Fees are kept as strings, and the activity turns each into a BigDecimal for display, so
         * each must hold a plain decimal number.
         */
        public String diagnosisFee;
        public String taskTimeFee;
        public String deviceFee;
        public String stationFee;
        public String taxFee;
        public String materialFee;
        public String totalFee;
        public String technicianName;
        public String diagnosisId;
        public String technicianMobile;
        public List<ServiceItemsEntity> serviceItems;
        public List<MaterialItemsEntity> materialItems;
        public String logisticFee;
        /**
         * 0 makes the activity offer viewing the diagnosis; any other value makes it offer
         * editing.
         */
        public int canModify;
        /**
         * ownerMobile is the number the activity dials and passes to its call dialogs.
         */
        public static class CarInfoEntity {

            public String carStyleName;
            public String carLicense;
            public String carLogo;
            public String ownerName;
            public String ownerMobile;
        }

        public static class ShopInfoEntity {

            public String shopName;
        }

        public static class ServiceItemsEntity {

            public String serviceId;
            public String serviceName;
            public String moneyAmount;
            public String taskTime;
            public String technicianName;
        }

        /**
         * Unlike the service items, material quantity and prices are numeric rather than strings.
         */
        public static class MaterialItemsEntity {

            public int mpId;
            public String mpName;
            public int amount;
            public float price;
            public float moneyAmount;
            public String unit;
        }
    }
}
