/*
 * Reply body for both the status query and the submit: the nested data object carries the three
 * step statuses the screen reads and the data string checked after submitting.
 */
package com.garbedor.serviceProvider.main.ShopInitStatus;

import com.garbedor.request.BaseRequestBean;

public class ShopInitStatusBean extends BaseRequestBean {
	public DataBean data;
	public class DataBean {
		public String returnCode;
		public String data;
		public String auditStatus;
		public String stepType;// 步骤状态
		public String initAuditStatus;// 审核状态
		public String merchantId;//商户Id
		public String shopAuditStatus;
		public String technicianAuditStatus;
		public String carStatus;
	}
}
