/*
 * Groups payment detail rows under one date string.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import java.util.ArrayList;

public class PaymentsDayListBean {
	
	public String date;
	
	public ArrayList<PaymentsDetailBean> list;

}
