/*
 * Model for the userInfo response. The profile sits under data, and MyFragment copies its fields
 * into the header and counters.
 */
package com.garbedor.serviceProvider.main.myFragment;

import com.garbedor.request.BaseRequestBean;

public class UserInfoBean extends BaseRequestBean {
    public DataEntity data;
    public static class DataEntity {
        public int technicianId;
        public String name ;
        public String headPictureUrl;
        public String shopName ;
        public int score;
        public int serviceNum;
        public int followerNum;
        public int commentNum;

    }
}
