/*
 * Fetches the shop home page data and hands each outcome back to the view. getShopDetail posts
 * appType 3 and mustComplete 1 to the queryShopHomePage URL and asks the client to parse the reply
 * as ShopHomePageBean. It then routes success to getShopHomePageDetail, an error code to
 * serverErrorToast and a connection failure to onNetworkErrorToast.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

/**
 * 简介:门店首页接口
 */
public class ShopHomePagePresenterImpl implements ShopHomePagePresenter {
    /**
     * Held for the presenter's whole lifetime and called from the request callbacks.
     */
    private ShopHomePageView shopHomePageView;

    public ShopHomePagePresenterImpl(ShopHomePageView shopHomePageView) {
        this.shopHomePageView = shopHomePageView;
    }

    @Override
    public void getShopDetail() {
        final RequestParams params = new RequestParams();
        params.put("appType", 3);
        params.put("mustComplete", 1);
        String url = ServiceProviderApplication.getUrl("queryShopHomePage");
        ODYHttpClient.getInstance().post(url, params, ShopHomePageBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                super.onSuccess(baseRequestBean);
                // The cast relies on ShopHomePageBean.class being passed to post. bean.data may be
                // null and is handed on unchanged for the view to handle.
                ShopHomePageBean bean = (ShopHomePageBean) baseRequestBean;
                shopHomePageView.getShopHomePageDetail(bean.data);
            }

            @Override
            public void onError(String errcode) {
                super.onError(errcode);
                // errcode is not forwarded; the view only ends its refresh.
                shopHomePageView.serverErrorToast();

            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                shopHomePageView.onNetworkErrorToast();
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }

}
