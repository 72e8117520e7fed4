/*
 * Response of the getPartnerBasicsInfo request. data holds the partner's details as strings, such
 * as deadline, bonus percent and status, contact and status names, plus a list of ResourceItem
 * entries for partnerResources. PartnerConfigurePresenterImpl passes data unchanged to the view's
 * setPartnerBasicsInfo.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import com.garbedor.request.BaseRequestBean;

import java.util.ArrayList;

public class PartnerConfigureBean extends BaseRequestBean
{
	public PartnerConfigure data;

	public class PartnerConfigure
	{
		/**
		 *合作时限
		 */
		public String partnerDeadline;
		/**
		 * 分红比例
		 */
		public String bonusPercent;
		/**
		 * 分红状态
		 */
		public String bonusStatus;
		/**
		 * 分红状态名称
		 */
		public String bonusStatusName;
		/**
		 * 备注
		 */
		public String remarks;
		/**
		 * 合作伙伴Id
		 */
		public String partnerId;
		/**
		 * 账号Id *
		 */
		public String accountId;
		/**
		 * 门店Id *
		 */
		public String shopId;
		/**
		 * 用户Id *
		 */
		public String userId;
		/**
		 * 合作伙伴名称
		 */
		public String partnerName;
		/**
		 * 合作伙伴头像
		 */
		public String partnerPicUrl;
		/**
		 * 合作伙伴主体名称 *
		 */
		public String partnerNickName;
		/**
		 * 联系方式
		 */
		public String partnerPhone;
		/**
		 * 合作伙伴状态 *
		 */
		public String partnerStatus;
		/**
		 * 合作伙伴资源列表 *
		 */
		public ArrayList<ResourceItem> partnerResources;
		/**
		 * 合作伙伴钱包
		 */
		public String partnerMoney;
		public String partnerStatusName;
	}

}
