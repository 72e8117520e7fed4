/*
 * Response shape for initDiagnosis: a diagnosis id and appointment code plus car and owner details
 * in carInfo.
 */
package com.garbedor.serviceProvider.main.diagnose;

import com.garbedor.request.BaseRequestBean;

public class InitDiagnoseBean extends BaseRequestBean  {


    public DataEntity data;

    public static class DataEntity {
        public String diagnosisId;

        public String appointCode;

        public CarInfoEntity carInfo;

        /**
         * Typed as Object, so their structure is not mapped here and callers must inspect or cast
         * them.
         */
        public Object items;

        public Object appearanceGrids;

        public Object remark;

        public static class CarInfoEntity {

            public String carId;//	车ID
            public String carLicense; //	车牌号码
            public String carLogo;   //车标
            public String carStyleName; // 车型
            public int oilGaugeType;//	油表类型
            public String oilGauge; //	油表名称
            /**
             * Kept as a String here, while initDiagnose takes the owner id as an int.
             */
            public String ownerId; //	车主ID
            public String ownerName; //	车主名称
            public String ownerMobile; //	车主手机号
            public String ownerPic; //	车主头像


            public String travelDistance; //	行驶里程
        }
    }
}
