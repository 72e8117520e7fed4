/*
 * Drives the enterprise authentication form: it loads the service stations for a province and
 * city, and it checks and submits the merchant data. submit runs the field checks in a fixed order
 * and stops at the first failure, showing one message in the view. When every check passes, it
 * uploads the optional business licence photo and the two identity card photos in one request. It
 * then copies the returned file paths into the request info and posts that info as JSON to the
 * save endpoint. The progress dialog opened by the upload stays up through both requests and
 * closes on the save result or on an upload error.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.MultiPictureBean;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnterpriseAuthenticationPresenterImpl implements
		EnterpriseAuthenticationPresenter {

	private EnterpriseAuthenticationView mView;

	public EnterpriseAuthenticationPresenterImpl(
			EnterpriseAuthenticationView view) {
		this.mView = view;
	}

	@Override
	public void getStationList(int provinceId, int cityId) {
		// Both ids are sent as form fields of a POST.
		RequestParams params = new RequestParams();
		params.put("areaLegalProvinceId", provinceId);
		params.put("areaLegalCityId", cityId);
		String url = ServiceProviderApplication.getUrl("queryServiceStation");
		ODYHttpClient.getInstance().post(url, params, StationBean.class,
				new RequestBackListener() {
					@Override
					public void onStart() {
						// Shown when the request starts and hidden on both success and error.
						mView.showProgressDialog();
					}

					@Override
					public void onSuccess(BaseRequestBean data) {
						super.onSuccess(data);
						mView.hideProgressDialog();
						StationBean bean = (StationBean) data;
						// A response without data hides the dialog but does not call
						// showStationList.
						if (bean.data != null) {
							mView.showStationList(bean.data);
						}
					}

					@Override
					public void onError(String errorMessage) {
						super.onError(errorMessage);
						mView.hideProgressDialog();
						mView.showMessage(errorMessage);
					}
				});
	}

	@Override
	public void submit(final SaveMerChantRequestInfo requestInfo,
			String bullinessLicensePath, String profilePictureOnePath,
			String profilePictureTwoPath) {

		// A null info returns without showing any message.
		if (requestInfo == null) {
			return;
		}
		if (OdyUtil.isEmpty(requestInfo.merchantName)) {
			mView.showMessage(R.string.please_fill_out_the_company_name);
			return;
		}
		Pattern p = Pattern.compile("[^（）()\\u4e00-\\u9fa5]+$*");
		Matcher m = p.matcher(requestInfo.merchantName);
		if (m.find()) {
			mView.showMessage(R.string.please_input_the_correct_company_name_not_contain_numbers_and_symbols);
			return;
		}

		if (OdyUtil.isEmpty(requestInfo.responsiblePersonName)) {
			mView.showMessage(R.string.please_fill_out_the_enterprise_as_a_legal_person_name);
			return;
		}

		// This pattern has no parentheses, so the legal person name may hold only Chinese
		// characters; p keeps this pattern for the contact name check below.
		p = Pattern.compile("[^\\u4e00-\\u9fa5]+$*");
		m = p.matcher(requestInfo.responsiblePersonName);
		if (m.find()) {
			mView.showMessage(R.string.please_enter_the_correct_name_of_enterprise_legal_person_must_be_a_chinese);
			return;
		}

		// 0 counts as no province chosen; the city and region ids are not checked.
		if (requestInfo.areaLegalProvinceId == 0) {
			mView.showMessage(R.string.please_select_provinces);
			return;
		}

		// The station is checked by its name only, not by serviceStationId.
		if (OdyUtil.isEmpty(requestInfo.serviceStationName)) {
			mView.showMessage(R.string.please_select_a_subordinate_stations);
			return;
		}

		if (OdyUtil.isEmpty(requestInfo.contactsPersonName)) {
			mView.showMessage(R.string.please_fill_in_your_name);
			return;
		}

		// Reuses the Chinese-only pattern from the legal person check.
		m = p.matcher(requestInfo.contactsPersonName);
		if (m.find()) {
			mView.showMessage(R.string.please_enter_the_name_must_be_a_chinese);
			return;
		}

		if (OdyUtil.isEmpty(requestInfo.contactsPersonIdentityCard)) {
			mView.showMessage(R.string.please_fill_in_the_id_number);
			return;
		}

		// Any non-empty string returned by IDCardValidate counts as a failed check.
		if (!"".equals(OdyUtil
				.IDCardValidate(requestInfo.contactsPersonIdentityCard))) {
			mView.showMessage(R.string.please_fill_out_the_real_and_effective_id_number);
			return;
		}

		// Only null is checked here. Whether the files exist is checked after the phone checks,
		// and the licence path may be null or empty.
		if (profilePictureOnePath == null || profilePictureTwoPath == null) {
			mView.showMessage(R.string.please_upload_the_id_card_is_on_the_back_photo);
			return;
		}

		if (OdyUtil.isEmpty(requestInfo.contactsPersonTelephone)) {
			mView.showMessage(R.string.please_enter_the_phone_number);
			return;
		}

		if (!OdyUtil.checkMobile(requestInfo.contactsPersonTelephone)) {
			mView.showMessage(R.string.fill_out_the_error_prompt_phone_number_wrong_please_input_again);
			return;
		}

		List<File> listFile = new ArrayList<File>();
		// The licence is optional. An empty path sends only the two card photos, so listFile holds
		// 2 or 3 files, in the order licence, front, back.
		if (!OdyUtil.isEmpty(bullinessLicensePath)) {
			File file = new File(bullinessLicensePath);
			if (!file.exists()) {
				mView.showMessage(R.string.file_not_exit);
				return;
			}
			listFile.add(file);
		}

		File fileIdentityCardFront = new File(profilePictureOnePath);
		if (!fileIdentityCardFront.exists()) {
			mView.showMessage(R.string.file_not_exit);
			return;
		}
		listFile.add(fileIdentityCardFront);

		File fileIdentityCardBack = new File(profilePictureTwoPath);
		if (!fileIdentityCardBack.exists()) {
			mView.showMessage(R.string.file_not_exit);
			return;
		}
		listFile.add(fileIdentityCardBack);

		// All the files go under one "file" parameter as an array, in a single upload request.
		RequestParams paramsFile = new RequestParams();
		try {
			paramsFile.put("file",
					listFile.toArray(new File[listFile.size()]));
			ODYHttpClient
					.getInstance()
					.post(ServiceProviderApplication.getUrl("putListObjectWithForm"),
							paramsFile, MultiPictureBean.class,
							new RequestBackListener() {
								@Override
								public void onStart() {
									mView.showProgressDialog();
								}

								@Override
								public void onSuccess(BaseRequestBean data) {
									super.onSuccess(data);
									MultiPictureBean bean = (MultiPictureBean) data;
									// Reads the returned paths from the end as back and front, and
									// position 0 as licence when three were sent.
									requestInfo.businessLicenceUrl = bean.data.size() < 3 ? null : bean.data
											.get(0).filePath;
									// With two files sent, the front is at index 0 and the back at
									// index 1; with three files sent, the front is at index 1 and
									// the back at index 2.
									requestInfo.identityCardFrontUrl = bean.data
											.get(bean.data.size() - 2).filePath;
									requestInfo.identityCardBackUrl = bean.data
											.get(bean.data.size() - 1).filePath;
									RequestParams param = new RequestParams();
									// The whole request info, including the URLs just set, is sent
									// as one JSON string in the merchantVO field.
									param.put("merchantVO", new Gson()
											.toJson(requestInfo));
									ODYHttpClient.getInstance().post(
											ServiceProviderApplication
													.getUrl("saveMerchant"),
											param, BaseRequestBean.class,
											new RequestBackListener() {
												@Override
												public void onSuccess(
														BaseRequestBean data) {
													super.onSuccess(data);
													mView.hideProgressDialog();
													// The view moves on only after the merchant has been
													// saved.
													mView.gotoProposal();
												}

												@Override
												public void onError(
														String errorMessage) {
													super.onError(errorMessage);
													mView.hideProgressDialog();
													mView.showMessage(errorMessage);
												}
											});
								}

								@Override
								public void onError(String errorMessage) {
									super.onError(errorMessage);
									mView.hideProgressDialog();
									mView.showMessage(errorMessage);
								}
							});
		} catch (FileNotFoundException e) {
			// If put cannot open a file, only the stack trace is printed; no request is sent and
			// the view gets no message.
			e.printStackTrace();
		}

	}
}
