package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import java.io.Serializable;

/**
 * 企业认证信息
 */
public class SaveMerChantRequestInfo implements Serializable {

	/**
	 * 企业名称
	 */
	public String merchantName;
	/**
	 * 法人姓名
	 */
	public String responsiblePersonName;
	/**
	 * 省id
	 */
	public int areaLegalProvinceId;
	/**
	 * 市id
	 */
	public int areaLegalCityId;

	/**
	 * 区、县id
	 */
	public int areaLegalRegionId;
	/**
	 * 服务站id
	 */
	public long serviceStationId;

	/**
	 * 服务站名称
	 */
	public String serviceStationName;

	/**
	 * 联系人姓名
	 */
	public String contactsPersonName;

	/**
	 * 身份证号码
	 */
	public String contactsPersonIdentityCard;

	/**
	 * 联系人手机号码
	 */
	public String contactsPersonTelephone;

	/**
	 * 营业执照
	 */
	public String businessLicenceUrl;
	/**
	 * 身份证正面
	 */
	public String identityCardFrontUrl;

	/**
	 * 身份证反面
	 */
	public String identityCardBackUrl;
}
