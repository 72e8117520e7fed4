/*
 * Carries per-status appointment counts from the server as a list of status code, count and
 * display name; the sample reply above also includes a -1 entry labelled for all appointments.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class AppointCountBean extends BaseRequestBean {

    /**
     * data : {"statusList":[{"status":-1,"count":0,"statusName":"全部"},{"status":1,"count":2,"statusName":"待确认"},{"status":4,"count":2,"statusName":"待指派"},{"status":2,"count":0,"statusName":"已确认"},{"status":5,"count":1,"statusName":"已取消"}]}
     */

    public DataEntity data;


    public static class DataEntity {
        /**
         * status : -1
         * count : 0
         * statusName : 全部
         */

        public List<StatusListEntity> statusList;

        /**
         * Nothing here maps codes to names; both the code and its label come from the server.
         */
        public static class StatusListEntity {
            public int status;
            public int count;
            public String statusName;
        }
    }
}
