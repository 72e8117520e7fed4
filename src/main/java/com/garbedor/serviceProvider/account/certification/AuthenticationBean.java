/*
 * Holds the authentication lookup response: it extends BaseRequestBean and carries one nested
 * Authentication record of identity details, photo URLs, brands, modules and status, which the
 * presenter stores to pick update over save and hands to the view.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

/** 认证信息
 */
public class AuthenticationBean extends BaseRequestBean {
	/**
	 * Null when the response carries no record; the presenter then returns without storing
	 * anything.
	 */
	public Authentication data ;
	public static class Authentication{
		/** 品牌 */
		public List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> brands;
		/** 证件照合集 */
		public List<Item> qualificationsPictures;
		/** 身份证名字 */
		public String identityCardName ;
		/** 开始工作时间 */
		public String entryTime ;
		/** 证件身份号码 */
		public String identityCardNumber ;
		/** 开始工作时间 */
		public String entryTimeStr ;
		/** 手机号 */
		public String phone ;
		/** 证件身份证正面 */
		public String identityCardFrontUrl ;
		/** 证件身份证反面 */
		public String identityCardBackUrl ;
		/** 证件身份证手持 */
		public String identityCardHoldUrl ;
		
		/** 证件类型 */
		public String identityType ;
		public String identityName ;
		/** 认证状态 */
		public int status ;
		public int technicianId;
		public String headPictureUrl;
		
		public List<XiTongBean.DataEntity.ModuleListEntity> modules;
	}

}
