/*
 * Fetches the grouped brand list over HTTP and hands the parsed ChexiBean to the ChexiView it was
 * built with.
 */
package com.garbedor.serviceProvider.account.certification;

import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class ChexiPresenterImpl implements ChexiPresenter {
    private ChexiView chexiView;

    /**
     * Protected, so only this package or a subclass can create it.
     */
    protected ChexiPresenterImpl(ChexiView chexiView) {
        this.chexiView = chexiView;
    }

    /**
     * Sends a GET to the URL registered as "brandGroupList" and parses the response into
     * ChexiBean. Only a parsed-bean success reaches the view; the string success and both error
     * callbacks only call super, so on failure the view gets no call.
     */
    @Override
    public void requestChexiList() {
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("brandGroupList"), ChexiBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                chexiView.theResult((ChexiBean) data);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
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
