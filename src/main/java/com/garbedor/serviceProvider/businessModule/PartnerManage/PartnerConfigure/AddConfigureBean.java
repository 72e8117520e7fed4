/*
 * Response of the add-settings request. PartnerConfigurePresenterImpl treats a non-empty
 * data.partnerId as success.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import com.garbedor.request.BaseRequestBean;

public class AddConfigureBean extends BaseRequestBean {

	public DataBean data;
	public static class DataBean{
		public String partnerId;
	}
}
