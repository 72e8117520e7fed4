/*
 * Carries the body of an appointment-detail response: ADetailPresenterImpl gives ADetailBean.class
 * to the HTTP client for both detail requests, casts what comes back to this type and passes it to
 * the view's aDetail. All payload sits under data, whose nested entities group shop, car,
 * technician and station values. Flags such as canGrab, canCancel, selected and isAvailable are
 * kept as int rather than boolean.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class ADetailBean extends BaseRequestBean {

    /**
     * Java leaves this null until something assigns it, so code reading the response must check it
     * before reaching any nested field.
     */
    public DataEntity data;

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing ADetailBean;
     * the entity classes nested below are inner classes of this one in the same way.
     */
    public class DataEntity {

        public String appointCode;
        public long autoCancelCountdownSec;
        public int canGrab;
        public int canCancel;
        public int status;
        public String statusName;
        public String cancelCause;
        public ShopInfoEntity shopInfo;
        public String stationNo;
        public String technicianName;
        public String technicianPic;
        public String technicianMobile;
        /**
         * 预约时间
         */
        public String appointTimeStr;
        public String serviceTypeName;
        /**
         * 预计维修保养时间
         */
        public int expectedMaintainTime;
        /**
         * 预计维修保养时间（页面展示用）
         */
        public String expectedMaintainTimeStr;
        /**
         * 创建时间
         */
        public String createTimeStr;
        public CarInfoEntity carInfo;
        /**
         * Both lists carry their own selected int per item, so a choice is marked inside each
         * entry rather than by a separate index.
         */
        public List<TechniciansEntity> technicians;
        public List<StationsEntity> stations;
        /**
         * 留言
         */
        public String remark;

        public class TechniciansEntity {

            public int selected;
            public int technicianId;
            public String technicianName;
            public String technicianPic;

        }

        public class StationsEntity {

            public int selected;
            public int stationId;
            public String stationNo;
            public String stationPic;
            public String score;
            public String commentNum;
            public String serviceNum;
            public int isAvailable;
            public int stationStatus;

        }

        public class ShopInfoEntity {

            public String shopName;
            public String merchantId;
            public String merchantName;
            public String shopAddress;
            public String shopMobile;
            public String longitude;
            public String latitude;
            public String signboardPic;
            public String shopBusinessTime;

        }

        public class CarInfoEntity {

            public String carLogo;
            public String carLicense;
            public String carStyleName;
            public String ownerName;
            public String ownerMobile;
            public String ownerPic;
            public String travelDistance;
            public String oilGauge;

        }

    }

}
