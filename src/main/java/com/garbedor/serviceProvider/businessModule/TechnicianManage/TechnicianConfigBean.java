/*
 * Holds the parsed technician-list response; the presenter passes data.listObj to the view, and
 * each MerchantTechnician fills one list row and the extras sent to the detail screen.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class TechnicianConfigBean extends BaseRequestBean {

	public DataBean data;

	public static class DataBean {
		public int total;
		public ArrayList<MerchantTechnician> listObj;
		public static class MerchantTechnician {
			public long id;
			public String merchantId;
			public String technicianId;
			public String name;
			public String phone;
			public int technicianTypeId;//技师角色：10,诊断师；其他,技师
			public String url;
			//技师状态：0：审核通过；1：待审核；2：解除绑定 3：审核拒绝
			public int auditStatus;
		}
	}
}
