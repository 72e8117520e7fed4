/*
 * Presenter that turns the payments screen's requests into GET calls on the shared HTTP client and
 * routes each callback to the view. Each method builds request params, looks up the endpoint URL
 * by name, and casts the response to the bean class it passed to the client. The only state kept
 * across calls is the pull-to-refresh flag, which the history request sets and which its success
 * clears.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.DateUtil;

public class PaymentsMangePresenterImpl  implements PaymentsMangePresenter{

	private PaymentsManageView paymentsManageView;
	
	/**
	 * Set when a history request's checkTime equals the current time, handed to showPaymentsDetail
	 * with the result, and reset only after a successful response.
	 */
	private boolean isRefreshBegin=false;
	
	public PaymentsMangePresenterImpl( PaymentsManageView paymentsManageView) {
		this.paymentsManageView=paymentsManageView;
	}
	
	@Override
	public void getOperationMoneyOfMonth(String year, String month) {
		RequestParams requestParams = new RequestParams();
		// Integer.valueOf throws NumberFormatException on a non-numeric year or month, before any
		// request is sent.
		requestParams.put("year", Integer.valueOf(year));
		requestParams.put("month", Integer.valueOf(month));
		String url=ServiceProviderApplication.getUrl("getOperationMoneyOfMonth");
		ODYHttpClient.getInstance().get(url, requestParams, PaymentsMoneyOfMonthBean.class, new RequestBackListener() {
			
			/**
			 * 开始调用链接
			 */
			@Override
			public void onStart() {
				super.onStart();		
			}

			
			/**
			 * 调用接口成功
			 */
			@Override
			public void onSuccess(BaseRequestBean data) {
				super.onSuccess(data);
				// The cast holds because the client was given PaymentsMoneyOfMonthBean.class as
				// the response type.
				PaymentsMoneyOfMonthBean  moneyOfMonthBean=(PaymentsMoneyOfMonthBean)data;
				paymentsManageView.showcomeData(moneyOfMonthBean);
			}


			@Override
			public void onError(String msg) {
				super.onError(msg);
				// A server error ends the view's refresh state and shows the error view, while a
				// network error only notifies the view.
				paymentsManageView.refresFinish();
				paymentsManageView.serverErrorView();
			}

			@Override
			public void finish() {
				super.finish();
			}
			
			/**
			 * 调用接口失败，网络问题引起
			 */
			@Override
			public void onNetworkError() {
				super.onNetworkError();			
				paymentsManageView.onNetworkError();
			}
		});	
	}

	




	@Override
	public void getOperationMoneyFlowHistory(final String checkTime) {
		//如果是下拉刷新就显示
		if(DateUtil.getCurrentTime().equals(checkTime)){
			// A request for the current time counts as a pull-to-refresh. The flag is never
			// cleared here, so after a failed refresh it stays true until a later success resets
			// it.
			isRefreshBegin=true;
		}

		RequestParams requestParams = new RequestParams();
		requestParams.put("checkTime", checkTime);
		String url=ServiceProviderApplication.getUrl("getOperationMoneyFlowHistory");
		ODYHttpClient.getInstance().get(url, requestParams, PaymentsHistoryBean.class, new RequestBackListener() {
			
			/**
			 * 开始调用链接
			 */
			@Override
			public void onStart() {
				super.onStart();	
				paymentsManageView.showProgressDialog();
			}

			
			/**
			 * 调用接口成功
			 */
			@Override
			public void onSuccess(BaseRequestBean data) {
				super.onSuccess(data);
				PaymentsHistoryBean  historyBean=(PaymentsHistoryBean)data;
				// Load-more is turned on after each success and turned off on a server or network
				// error.
				paymentsManageView.setLoadMore(true);
				paymentsManageView.showPaymentsDetail(historyBean,isRefreshBegin);
				//重置下拉刷新标记
				isRefreshBegin=false;
			}


			@Override
			public void onError(String msg) {
				super.onError(msg);
				paymentsManageView.hideProgressDialog();
				paymentsManageView.refresFinish();
				paymentsManageView.serverErrorView();
				paymentsManageView.setLoadMore(false);
			}

			@Override
			public void finish() {
				super.finish();
				// The dialog is hidden here and also in onError, so it closes on both paths.
				paymentsManageView.hideProgressDialog();
			}
			
			/**
			 * 调用接口失败，网络问题引起
			 */
			@Override
			public void onNetworkError() {
				super.onNetworkError();			
				paymentsManageView.onNetworkError();
				paymentsManageView.setLoadMore(false);
			}
		});
	}





	@Override
	public void setFlowCancelStatus(final PaymentsDetailBean paymentsDetailBean,final int groupPosition) {
		RequestParams requestParams = new RequestParams();
		// The bean's flowId is sent as "flowid". The bean and groupPosition are captured and
		// passed back to cacelStatus unchanged, along with the response's data.
		requestParams.put("flowid", paymentsDetailBean.flowId);
		String url=ServiceProviderApplication.getUrl("setFlowCancelStatus");
		ODYHttpClient.getInstance().get(url, requestParams, CancelStatusBean.class, new RequestBackListener() {
			
			/**
			 * 开始调用链接
			 */
			@Override
			public void onStart() {
				super.onStart();	
				paymentsManageView.showProgressDialog();
			}

			
			/**
			 * 调用接口成功
			 */
			@Override
			public void onSuccess(BaseRequestBean data) {
				super.onSuccess(data);
				CancelStatusBean cancelStatusBean=(CancelStatusBean)data;
				paymentsManageView.cacelStatus(cancelStatusBean.data , paymentsDetailBean, groupPosition);
			}


			@Override
			public void onError(String msg) {
				super.onError(msg);
				paymentsManageView.hideProgressDialog();
				// On a server error the view gets cacelError instead of cacelStatus.
				paymentsManageView.cacelError();
			}

			@Override
			public void finish() {
				super.finish();
				paymentsManageView.hideProgressDialog();
			}
			
		});
		
	}

}
