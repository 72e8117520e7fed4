/*
 * Loads the technician list with one GET request and reports each stage to the view passed to the
 * constructor. The listener shows the progress dialog on start and hides it in finish. Success,
 * server errors and network errors go to setTechnicianList, serverError and noNet.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class TechnicianConfigPresenterImpl implements TechnicianConfigPresenter{

	private TechnicianConfigView mTechnicianConfigView;

	public TechnicianConfigPresenterImpl(TechnicianConfigView technicianConfigView) {
		mTechnicianConfigView = technicianConfigView;
	}

	@Override public void getTechnicianList() {
		RequestParams params = new RequestParams();
		// Asks for page 1 with up to 999 items and never requests further pages, so the screen
		// shows at most 999 technicians.
		params.put("currentPage", 1);
		params.put("itemsPerPage", 999);

		ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryMerchantTechnician"),params, TechnicianConfigBean.class,new RequestBackListener(){

			@Override public void onSuccess(BaseRequestBean data) {
				super.onSuccess(data);
				// The cast holds because TechnicianConfigBean.class is passed to get as the
				// response type.
				TechnicianConfigBean bean = (TechnicianConfigBean)data;
				mTechnicianConfigView.setTechnicianList(bean.data.listObj);
			}

			@Override public void onStart() {
				super.onStart();
				mTechnicianConfigView.showRequestDialog();
			}

			@Override public void finish() {
				super.finish();
				mTechnicianConfigView.hideRequestDialog();
			}

			@Override public void onError(String errorStr) {
				super.onError(errorStr);
				mTechnicianConfigView.serverError();
			}

			@Override public void onNetworkError() {
				super.onNetworkError();
				mTechnicianConfigView.noNet();
			}
		});
	}
}
