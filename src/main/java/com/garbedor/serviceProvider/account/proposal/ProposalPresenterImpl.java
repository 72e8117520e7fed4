/*
 * Runs the two proposal requests through the shared HTTP client and reports to a ProposalView. The
 * content request posts a type parameter and passes the returned data string to the view as a URL.
 * The agreement request posts a step parameter and, on success, has the view move on. Both show a
 * progress dialog on start and hide it in the failure callbacks and in finish.
 */
package com.garbedor.serviceProvider.account.proposal;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class ProposalPresenterImpl implements ProposalPresenter {
	/**
	 * Public and set once in the constructor; every callback dereferences it.
	 */
	public ProposalView proposalView;

	public ProposalPresenterImpl(ProposalView proposalView) {
		super();
		this.proposalView = proposalView;
	}

	@Override
	public void getProposalContent() {
		RequestParams params = new RequestParams();
		params.put("type", 10);
		String url = ServiceProviderApplication.getUrl("proposal");
		ODYHttpClient.getInstance().post(url, params,
				ProposalContentBean.class, new RequestBackListener() {

					@Override
					public void onStart() {
						super.onStart();
						proposalView.showProgressDialog();
					}

					@Override
					public void onSuccess(BaseRequestBean data) {
						super.onSuccess(data);
						ProposalContentBean bean = (ProposalContentBean) data;
						// The data string is loaded as-is, so a null data value reaches the view
						// unchanged.
						proposalView.getProposalUrl(bean.data);
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
						proposalView.hideProgressDialog();
						proposalView.serverErrorView();
					}

					@Override
					public void onNetworkError() {
						super.onNetworkError();
						proposalView.hideProgressDialog();
						proposalView.onNetworkError();
					}

					@Override
					public void finish() {
						super.finish();
						proposalView.hideProgressDialog();
					}
				});
	}

	@Override
	public void agreeProposal() {
		RequestParams params = new RequestParams();
		params.put("step", 3);
		String url = ServiceProviderApplication.getUrl("agreeProposal");
		ODYHttpClient.getInstance().post(url, params, BaseRequestBean.class,
				new RequestBackListener() {

					@Override
					public void onStart() {
						super.onStart();
						proposalView.showProgressDialog();
					}

					@Override
					public void onSuccess(BaseRequestBean data) {
						super.onSuccess(data);
						proposalView.agressProposal();
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
						proposalView.hideProgressDialog();
						// Agreement errors go to showMessage, while content errors switch to the
						// server error view.
						proposalView.showMessage(msg);
					}

					@Override
					public void onNetworkError() {
						super.onNetworkError();
						proposalView.hideProgressDialog();
						proposalView.onNetworkError();
					}

					@Override
					public void finish() {
						super.finish();
						proposalView.hideProgressDialog();
					}
				});
	}

}
