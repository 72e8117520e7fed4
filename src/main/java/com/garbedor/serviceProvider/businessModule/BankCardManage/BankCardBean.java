/*
 * Holds the bound bank account reply: the base response fields plus a data record with the account
 * number, holder name, phone and two int flags.
 */
package com.garbedor.serviceProvider.businessModule.BankCardManage;

import com.garbedor.request.BaseRequestBean;

public class BankCardBean extends BaseRequestBean {

	public DataBean data;

	public static class DataBean {

		public String bankLogoUrl;
		public String electronicAccounts;
		public String id;
		public int isAvailable;
		public int isDeleted;
		public String name;
		public String phone;
	}
}
