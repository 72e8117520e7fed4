/*
 * Response model for a payments-records label lookup: the base response fields plus a list of
 * label beans under data.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class PaymentsRecordsLableListBean extends BaseRequestBean {

    List<PaymentsRecordsLableBean> data;
}
