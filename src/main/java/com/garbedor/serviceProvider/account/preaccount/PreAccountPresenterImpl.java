/*
 * Presenter that drives a view through two server flows: fetching auth info and signing out. Each
 * request goes through the shared HTTP client singleton, with a URL looked up by key from the
 * application class. Each callback forwards its outcome to the PreAccountView passed in at
 * construction. Sign-out is a chain: exit() first sends the request that unbinds the device's push
 * id. Only from that request's finish callback is the logout request sent, and its own finish
 * callback tells the view to log out.
 */
package com.garbedor.serviceProvider.account.preaccount;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class PreAccountPresenterImpl implements PreAccountPresenter {
	/**
	 * Set once in the constructor and shared by the callbacks of all three requests.
	 */
	private PreAccountView preAccountView;

	public PreAccountPresenterImpl(PreAccountView preAccountView) {
		this.preAccountView = preAccountView;
	}

	@Override
	public void getAuthInfo() {
		ODYHttpClient.getInstance().get(
				ServiceProviderApplication.getUrl("authInfo"),
				BaseRequestBean.class, new RequestBackListener() {

					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						preAccountView.updateView(data);
					}

					@Override
					public void finish() {
						super.finish();
						preAccountView.loadFinish();
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
						preAccountView.toPreAccountActivity();
						preAccountView.showErrorMessage(msg);
					}

					@Override
					public void onNetworkError() {
						super.onNetworkError();
						preAccountView.noNet();
					}

				});
	}

	@Override
	public void exit() {
		unBindGuid();
	}

	private void outLogin() {
		ODYHttpClient.getInstance().postByUrlencoded(
				ServiceProviderApplication.getUrl("outLogin"), null,
				BaseRequestBean.class, new RequestBackListener() {

					@Override
					public void onSuccess(BaseRequestBean data) {
						super.onSuccess(data);
					}

					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
					}

					@Override
					public void finish() {
						super.finish();
						preAccountView.outlogin();
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
						preAccountView.showErrorMessage(msg);
					}

				});
	}

	// Unbinds this device from push, then logs out once the request is done
	private void unBindGuid() {
		RequestParams params = new RequestParams();
		// The stored token is read with an empty default, so the unbind request is still sent when
		// no token is saved.
		params.put("ut",
				ServiceProviderApplication.getValueByKey("token", ""));
		params.put("guid", ServiceProviderApplication.getSessionId());
		params.put("appType", 1);
		ODYHttpClient.getInstance().post(
				ServiceProviderApplication.getUrl("unbindGuid"), params,
				BaseRequestBean.class, new RequestBackListener() {

					@Override
					public void onSuccess(String data) {
						super.onSuccess(data);
						// Notifications already shown are cleared only when the unbind succeeds.
						JPushInterface.clearAllNotifications(ServiceProviderApplication.getContext());
					}

					@Override
					public void finish() {
						// Logout is chained here and not in onSuccess, so the logout request is
						// not tied to the unbind succeeding.
						super.finish();
						outLogin();
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
					}

				});
	}
}
