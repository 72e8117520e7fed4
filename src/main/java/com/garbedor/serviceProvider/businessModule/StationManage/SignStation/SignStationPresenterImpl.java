/*
 * Runs the three server calls behind the station signing screen and hands each parsed response to
 * SignStationView. querySigningContent loads the protocol for getSignProtocol, and
 * submitSignAndPay posts the signing order for saveSigningCont. getPayInfoByOrderNo, which the
 * view calls from saveSigningCont, fetches the Alipay order string for the view's
 * getPayInfoByOrderNo. Each request shows the progress dialog on start and hides it in finish and
 * on either error. Protocol failures bring up full error views with retry, while sign and pay
 * failures only show toasts.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

/**
 * 签约工位内部实现。
 */

public class SignStationPresenterImpl implements SignStationPresenter {

    /**
     * The screen that receives every callback, set once in the constructor.
     */
    public SignStationView signStationView;

    public SignStationPresenterImpl(SignStationView signStationView) {
        this.signStationView = signStationView;
    }

    @Override
    public void querySigningContent() {
        RequestParams params = new RequestParams();
        // 协议类型
        params.put("type", 11);
        String url = ServiceProviderApplication.getUrl("querySigningContent");
        // The response class passed here decides what onSuccess receives, so the cast below
        // depends on it being StationProtocolBean.
        ODYHttpClient.getInstance().post(url, params, StationProtocolBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                signStationView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                StationProtocolBean bean = (StationProtocolBean) data;
                // bean.data may be null, and the view does nothing with a null DateBean.
                signStationView.getSignProtocol(bean.data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Hides the dialog before switching to the error view that offers a retry.
                signStationView.hideProgressDialog();
                signStationView.serverErrorView();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                signStationView.hideProgressDialog();
                signStationView.onNetworkError();
            }

            @Override
            public void finish() {
                super.finish();
                // onSuccess has no hide call of its own; only this override and the two error
                // handlers hide the dialog.
                signStationView.hideProgressDialog();
            }
        });
    }

    @Override
    public void submitSignAndPay(StationProtocolBean.DateBean dateBean, String amount, String totalPrice) {
        RequestParams params = new RequestParams();
        // With no protocol loaded, nothing is sent and no callback fires, so the screen gives no
        // feedback.
        if (dateBean == null)
            return;
        params.put("agreementId", dateBean.id);
        params.put("agreementType", dateBean.type);   //协议类型
        params.put("agreementCode", dateBean.code);
        // amount is the raw count text and totalPrice is the formatted total, both passed as
        // strings by the view.
        params.put("amount", amount);  //工位数量
        params.put("totalPrice", totalPrice);  //总价
        params.put("state", dateBean.status);   //状态
        params.put("merchantIdA", dateBean.acompanyId);  //甲方ID
        String merName = dateBean.acompanyName;
        params.put("merchantNameA", dateBean.acompanyName);    //甲方商家名称
        params.put("merchantIdB", dateBean.companyId);   //乙方ID
        params.put("merchantNameB", dateBean.companyName);

        String url = ServiceProviderApplication.getUrl("saveSigningCont");
        // Success continues the payment chain through saveSigningCont instead of ending here.
        ODYHttpClient.getInstance().post(url, params, SigningContentBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                signStationView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                SigningContentBean bean = (SigningContentBean) data;
                signStationView.saveSigningCont(bean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                signStationView.hideProgressDialog();
                // A sign failure leaves the form in place and only shows a toast, so the button
                // can be pressed again.
                signStationView.sumbitFailOfServerErrorToast();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                signStationView.hideProgressDialog();
                signStationView.sumbitFailOfNetworkErrorToast();
            }

            @Override
            public void finish() {
                super.finish();
                signStationView.hideProgressDialog();
            }
        });
    }

    @Override
    public void getPayInfoByOrderNo(String remark, String orderCode, String configId, String totalPric, String idAdress) {
        RequestParams params = new RequestParams();
        // All five values come from the view. remark and orderCode come from the sign response,
        // configId from its agreementType, money from its totalPrice, and the notify URL from the
        // protocol's idAddress.
        params.put("remark", remark);
        params.put("orderNo", orderCode);
        params.put("paymentConfigId", configId);   //支付配置ID
        params.put("money", totalPric);    //总价格
        params.put("payNotifyUrl", idAdress); //手机支付通知地址

        String url = ServiceProviderApplication.getUrl("getPayInfoByOrderNo");
        ODYHttpClient.getInstance().post(url, params, PrePayInfoBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                signStationView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                PrePayInfoBean bean = (PrePayInfoBean) data;
                // The bean's data.od carries the order string that the view hands to Alipay.
                signStationView.getPayInfoByOrderNo(bean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                signStationView.hideProgressDialog();
                // Pay-info failures reuse the same toasts as submit failures.
                signStationView.sumbitFailOfServerErrorToast();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                signStationView.hideProgressDialog();
                signStationView.sumbitFailOfNetworkErrorToast();
            }

            @Override
            public void finish() {
                super.finish();
                signStationView.hideProgressDialog();
            }
        });
    }
}
