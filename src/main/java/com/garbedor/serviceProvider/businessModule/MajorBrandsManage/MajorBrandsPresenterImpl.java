/*
 * Sends the car-brand list and brand-selection requests through the shared ODYHttpClient and hands
 * each parsed reply to the MajorBrandsView held since construction. queryCarBrand calls back into
 * the view only on a parsed success. updateCarBrand reports true or false on every path, so the
 * view always hears how a save ended.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import org.json.JSONArray;

public class MajorBrandsPresenterImpl implements MajorBrandsPresenter {
    private MajorBrandsView mMajorBrandsView;

    /**
     * Protected, so only code in this package can build the presenter; the view it receives gets
     * every callback.
     */
    protected MajorBrandsPresenterImpl(MajorBrandsView majorBrandsView) {
        mMajorBrandsView = majorBrandsView;
    }

    @Override
    public void queryCarBrand() {
        RequestParams params = new RequestParams();
        params.put("level", 1);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryCarBrand"), params, MajorBrandsBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // The cast holds because MajorBrandsBean.class is the type passed to get. A raw
                // string reply or either error leaves the view untouched.
                mMajorBrandsView.setMajorBrands((MajorBrandsBean) data);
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

    @Override
    public void updateCarBrand(JSONArray carIds) {
        RequestParams params = new RequestParams();
        // The whole JSONArray of selected ids goes out as one request parameter.
        params.put("carIds", carIds);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("updateCarBrand"), params, BaseIsSuccessBean.class, new RequestBackListener() {

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                // The server's message is toasted, and its result flag decides what the view
                // shows.
                OdyUtil.showToast(bean.message);
                mMajorBrandsView.updateCarBrandResult(bean.data.result);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // A reply that arrives as a plain string is counted as success.
                mMajorBrandsView.updateCarBrandResult(true);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
                // Both error variants toast the message and report failure, so the view hears back
                // even when the request fails.
                mMajorBrandsView.updateCarBrandResult(false);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                OdyUtil.showToast(msg);
                mMajorBrandsView.updateCarBrandResult(false);
            }

        });
    }

}
