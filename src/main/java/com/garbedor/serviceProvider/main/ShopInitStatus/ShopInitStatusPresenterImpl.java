/*
 * Sends both requests for the initialisation screen and hands each parsed reply to the view.
 * queryStatus posts to the "queryStep" URL and submitStatus to "saveStep", both with empty
 * parameters and the same ShopInitStatusBean reply type, through the shared ODYHttpClient
 * instance. Each callback shows the progress dialog on start and hides it on error, network error
 * and finish. On success, bean.data is passed on to queryResult or sumbitResult.
 */
package com.garbedor.serviceProvider.main.ShopInitStatus;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class ShopInitStatusPresenterImpl implements ShopInitStatusPresenter {

    /**
     * The screen that owns this presenter; every callback reports back through it.
     */
    private ShopInitStatusView shopInitStatusView;

    public ShopInitStatusPresenterImpl(ShopInitStatusView shopInitStatusView) {
        this.shopInitStatusView = shopInitStatusView;
    }

    @Override
    public void queryStatus() {
        // No parameters are added, so the request carries no fields.
        RequestParams parms = new RequestParams();
        String url = ServiceProviderApplication.getUrl("queryStep");
        ODYHttpClient.getInstance().post(url, parms, ShopInitStatusBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                shopInitStatusView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean obj) {
                super.onSuccess(obj);
                // The cast holds because ShopInitStatusBean.class was passed as the reply type;
                // bean.data may be null, and both view callbacks check for that.
                ShopInitStatusBean bean = (ShopInitStatusBean) obj;
                shopInitStatusView.queryResult(bean.data);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                // The client's error text is shown unchanged once the dialog is hidden.
                shopInitStatusView.hideProgressDialog();
                shopInitStatusView.showMessage(e);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                shopInitStatusView.hideProgressDialog();
                // Fixed text meaning "Network failure! Please check the network connection!".
                shopInitStatusView.showMessage("网络故障！请检查网络连接！");
            }

            @Override
            public void finish() {
                super.finish();
                shopInitStatusView.hideProgressDialog();
            }
        });
    }

    @Override
    public void submitStatus() {
        RequestParams parms = new RequestParams();
        String url = ServiceProviderApplication.getUrl("saveStep");
        // Same callback flow as queryStatus; only the URL key and the view method that receives
        // the data differ.
        ODYHttpClient.getInstance().post(url, parms, ShopInitStatusBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                shopInitStatusView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean obj) {
                super.onSuccess(obj);
                ShopInitStatusBean bean = (ShopInitStatusBean) obj;
                // The view decides from data whether the submit succeeded, and this callback does
                // not inspect it.
                shopInitStatusView.sumbitResult(bean.data);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                shopInitStatusView.hideProgressDialog();
                shopInitStatusView.showMessage(e);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                shopInitStatusView.hideProgressDialog();
                shopInitStatusView.showMessage("网络故障！请检查网络连接！");
            }

            @Override
            public void finish() {
                super.finish();
                shopInitStatusView.hideProgressDialog();
            }
        });
    }
}
