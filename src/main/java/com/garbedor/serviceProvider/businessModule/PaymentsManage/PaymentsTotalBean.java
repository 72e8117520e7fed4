/*
 * Response whose data holds income, outcome and a date, all kept as strings.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import com.garbedor.request.BaseRequestBean;

public class PaymentsTotalBean extends BaseRequestBean{
	
	public Data data;
	
	public class Data{
		
		public String income;
		public String outcome;
		public String date;
	}

}
