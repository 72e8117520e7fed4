/*
 * Revoke response: the activity treats data.result equal to "true" as success.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import com.garbedor.request.BaseRequestBean;

public class CancelStatusBean extends BaseRequestBean{

	public DataBean data;

	public class DataBean{

		public String result;

	}
}
