/*
 * Sends a work order detail request and passes its progress and outcome to an OrderDetailView.
 * Both methods post the worksheet code to a URL looked up by key from the application and ask the
 * client to parse the reply as OrderDetailBean. They show a progress dialog on start and hide it
 * on success or error, then hand on the bean or the error message.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class OrderDetailPresenterImpl implements OrderDetailPresenter {
	/**
	 * Receives every callback; it is set once in the constructor.
	 */
	private OrderDetailView orderDetailView;

	public OrderDetailPresenterImpl(OrderDetailView orderDetailView) {
		this.orderDetailView = orderDetailView;
	}

	@Override
	public void requestOrderDetail(String worksheetCode) {
		RequestParams params = new RequestParams();
		params.put("worksheetCode", worksheetCode);
		// Only the URL key differs between the two methods: requestOrderDetail here,
		// merchantworkdetail below.
		ODYHttpClient.getInstance()
				.post(ServiceProviderApplication
								.getUrl("requestOrderDetail"), params,
						OrderDetailBean.class, new RequestBackListener() {

							@Override
							public void onStart() {
								super.onStart();
								orderDetailView.showProgressDialog();
							}

							@Override
							public void onSuccess(BaseRequestBean data) {
								super.onSuccess(data);
								orderDetailView.hideProgressDialog();
								// The cast holds because OrderDetailBean.class is the type passed
								// to post above.
								orderDetailView.orderDetailresult((OrderDetailBean) data);
							}

							@Override
							public void onError(String msg) {
								super.onError(msg);
								// The dialog is hidden before the message is shown, so a failed
								// request does not leave it up.
								orderDetailView.hideProgressDialog();
								orderDetailView.showToast(msg);
							}
						});

	}

	@Override
	public void requestMechantOrderDetail(String workSheetCode) {
		RequestParams params = new RequestParams();
		params.put("worksheetCode", workSheetCode);
		ODYHttpClient.getInstance()
				.post(ServiceProviderApplication
								.getUrl("merchantworkdetail"), params,
						OrderDetailBean.class, new RequestBackListener() {

							@Override
							public void onStart() {
								super.onStart();
								orderDetailView.showProgressDialog();
							}

							@Override
							public void onSuccess(BaseRequestBean data) {
								super.onSuccess(data);
								orderDetailView.hideProgressDialog();
								orderDetailView.orderDetailresult((OrderDetailBean) data);
							}

							@Override
							public void onError(String msg) {
								super.onError(msg);
								orderDetailView.hideProgressDialog();
								orderDetailView.showToast(msg);
							}
						});
	}
}
