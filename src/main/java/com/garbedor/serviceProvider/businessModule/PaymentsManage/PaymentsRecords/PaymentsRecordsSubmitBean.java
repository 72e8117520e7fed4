/*
 * Response model for a money-operation submission, whose data holds one result string.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import com.garbedor.request.BaseRequestBean;

public class PaymentsRecordsSubmitBean  extends BaseRequestBean{
   public DataBean data;

    public class DataBean {
        public String result;
    }
}
