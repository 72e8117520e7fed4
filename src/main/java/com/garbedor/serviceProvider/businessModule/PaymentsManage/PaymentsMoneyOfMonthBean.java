/*
 * Monthly response whose data holds the income and outcome amounts as strings.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import com.garbedor.request.BaseRequestBean;

public class PaymentsMoneyOfMonthBean extends BaseRequestBean{
	
	public Data data;
	
	public class Data{
		public String income;
		public String outcome;
	}

}
