/*
 * Fetches the module list with a GET to the URL stored under "searchxitonglist" and passes the
 * parsed XiTongBean to the view. Errors are only passed on to the base listener's own handling, so
 * the view is never told that a request failed.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class XiTongPresenterImpl implements XiTongPresenter {
	
	private XitongView xitongView;
	
	
	public XiTongPresenterImpl(XitongView xitongView){
		this.xitongView=xitongView;
	}
	

	@Override
	public void requestXitongInfo() {

		final String url = ServiceProviderApplication.getUrl("searchxitonglist");
		ODYHttpClient.getInstance().get(url, XiTongBean.class,
				new RequestBackListener() {

					@Override
					public void onSuccess(BaseRequestBean data) {
						super.onSuccess(data);
						// The class argument given to get is XiTongBean, so the response arrives
						// as that type and the cast holds.
						XiTongBean bean=(XiTongBean) data;
						xitongView.theResult(bean);
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
					}

					@Override
					public void onError(String code, String msg) {
						super.onError(code, msg);
					}
				});
	}

}
