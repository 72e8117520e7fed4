/*
 * One page of payment history. The activity requests the next page with nextDate, and an empty
 * nextDate stops loading more.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

public class PaymentsHistoryBean extends BaseRequestBean {
	public DataBean data;

	public class DataBean {
		public String nextDate;
		public String currentSearchDate;
		public List<PaymentsDetailBean> detailList;
	}
}
