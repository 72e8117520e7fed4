/*
 * Response model for the cancellation-reason request: data wraps reasonList, and each reason
 * carries an id, a key and a display value.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class CancelReasonBean  extends BaseRequestBean{

    public DataEntity data;

    public static class DataEntity {

        public List<ReasonListEntity> reasonList;

        public static class ReasonListEntity {
            public int id;
            public String key;
            public String value;
        }
    }
}
