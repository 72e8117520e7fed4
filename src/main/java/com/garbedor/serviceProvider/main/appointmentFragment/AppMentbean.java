/*
 * Models a page of appointment records from the server: a total count plus a list of entries. Each
 * entry has a status code and name, display strings for creation and appointment times, a code, a
 * grab flag and an auto-cancel countdown. Each entry also nests car details, including licence,
 * logo and owner fields. AppointAdapter reads these entries field by field to fill list rows.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class AppMentbean extends BaseRequestBean {
    /**
     * data : {"totalCount":1,"appointList":[{"status":5,"statusName":"已取消","createTimeStr":"03/03 12:19","appointTimeStr":"02/29 08:00-09:00","appointCode":"AP160229040004","carInfo":{"carStyleName":"雷斯特 2.0T 自动精英版前驱","travelDistance":"5065.0km","oilGauge":"E____________1/2_______F"}}]}
     */

    public DataEntity data;

    public static class DataEntity {
        /**
         * totalCount : 1
         * appointList : [{"status":5,"statusName":"已取消","createTimeStr":"03/03 12:19","appointTimeStr":"02/29 08:00-09:00","appointCode":"AP160229040004","carInfo":{"carStyleName":"雷斯特 2.0T 自动精英版前驱","travelDistance":"5065.0km","oilGauge":"E____________1/2_______F"}}]
         */

        public int totalCount;
        public List<AppointListEntity> appointList;

        public  static class AppointListEntity {
            /**
             * status : 5
             * statusName : 已取消
             * createTimeStr : 03/03 12:19
             * appointTimeStr : 02/29 08:00-09:00
             * appointCode : AP160229040004
             * carInfo : {"carStyleName":"雷斯特 2.0T 自动精英版前驱","travelDistance":"5065.0km","oilGauge":"E____________1/2_______F"}
             */

            public int status;
            /**
             * Shown as-is in a row only when canGrab is not 1.
             */
            public String statusName;
            public String createTimeStr;
            public String appointTimeStr;
            public String appointCode;
            /**
             * AppointAdapter reads carInfo without a null check for each row it draws, so each
             * entry is expected to carry it.
             */
            public CarInfoEntity carInfo;
            /**
             * AppointAdapter treats 1 as grabbable and shows the grab icon; with status 1, a value
             * of 0 shows the countdown instead.
             */
            public int canGrab;
            /**
             * In seconds; AppointAdapter formats it with getTimeStr, so 125 is shown as 02:05.
             */
            public long autoCancelCountdownSec;//自动取消时间

            /**
             * carLogo goes through ImageLoaderFactory.getQiNiuURL before display; carStyleName and
             * carLicense fill the brand and licence text views.
             */
            public static class CarInfoEntity {
                /**
                 * carStyleName : 雷斯特 2.0T 自动精英版前驱
                 * travelDistance : 5065.0km
                 * oilGauge : E____________1/2_______F
                 */

                public String carStyleName;
                public String carLogo;//汽车图标
                public String carLicense;
                public String travelDistance;
                public String oilGauge;
                public String ownerName;
                public String ownerPic;
            }
        }
    }
}
