/*
 * Loads stations for a province and city, and submits merchant data together with photo paths.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

public interface EnterpriseAuthenticationPresenter {
	
	void getStationList(int provinceId, int cityId);
	
	void submit(SaveMerChantRequestInfo info, String bullinessLicensePath, String profilePictureOnePath, String profilePictureTwoPath);

}
