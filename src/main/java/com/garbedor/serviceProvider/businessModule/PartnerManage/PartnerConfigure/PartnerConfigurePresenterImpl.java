/*
 * Implements the partner configuration presenter with one HTTP request per method, sent through
 * the ODYHttpClient singleton to URLs from ServiceProviderApplication.getUrl. Each method reports
 * its result to the PartnerConfigureView given to the constructor. The three getters are GETs
 * whose parsed data goes straight to the view; only getPartnerBasicsInfo wraps its request in
 * showRequestDialog and hideRequestDialog. The add and update methods POST a JSON object and close
 * the screen on success through finishActivityWhenAddSuccess. changePartnerBonusStatus is a GET
 * that returns the requested status to the view on success.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import org.json.JSONObject;

public class PartnerConfigurePresenterImpl implements PartnerConfigurePresenter{
    /**
     * Set once in the constructor; every response callback calls into this view whenever the
     * response arrives.
     */
    private PartnerConfigureView mPartnerConfigureView;

    public PartnerConfigurePresenterImpl(PartnerConfigureView partnerConfigureView){
        mPartnerConfigureView = partnerConfigureView;
    }

    @Override
    public void getPartnerResources() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type",2);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getPartnerResources"), requestParams, ResourcesBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                ResourcesBean bean = (ResourcesBean) data;
                // bean.data is passed on as is. On onError and onNetworkError only the base
                // listener behaviour runs, so the view is not called.
                mPartnerConfigureView.setPartnerResources(bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
            }
        });
    }

    @Override
    public void addParnterSettings(JSONObject addPartnerInfoVO) {
        RequestParams requestParams = new RequestParams();
        // The whole settings object travels as a single parameter named addPartnerInfoVO.
        requestParams.put("addPartnerInfoVO",addPartnerInfoVO);

        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("addParnterSettings"), requestParams, AddConfigureBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                AddConfigureBean bean = (AddConfigureBean) data;
                // Success here means the response carries a non-empty partnerId, not a result
                // flag. Otherwise the server message is shown as a toast.
                if (!OdyUtil.isEmpty(bean.data.partnerId)){
                    OdyUtil.showToast("配置成功");
                    mPartnerConfigureView.finishActivityWhenAddSuccess();
                }else{
                    OdyUtil.showToast(bean.message);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

                // Add errors go to the view with the message, whereas update errors are only shown
                // as a toast.
                mPartnerConfigureView.addParnterSettingsException(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // Network failures show the shared network_error string resource.
                OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
            }
        });
    }

    @Override
    public void getPartnerServiceAgreementURL() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("resourceType",1);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getStaticResourceUrl"), requestParams, BaseStaticResourceUrlBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseStaticResourceUrlBean bean = (BaseStaticResourceUrlBean) data;

                // bean.data is handed to the view as is, and failures make no call to the view.
                mPartnerConfigureView.setPartnerServiceAgreementURL(bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
            }
        });
    }

    @Override
    public void getPartnerBasicsInfo(String partnerId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("partnerId",partnerId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getPartnerBasicsInfo"), requestParams, PartnerConfigureBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                PartnerConfigureBean bean=(PartnerConfigureBean)data;
                mPartnerConfigureView.setPartnerBasicsInfo(bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The request dialog opens when the request starts and is closed in the listener's
                // finish callback.
                mPartnerConfigureView.showRequestDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mPartnerConfigureView.hideRequestDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
            }
        });
    }

    @Override
    public void updateParnterSettings(JSONObject updPartnerInfoVO) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("updPartnerInfoVO",updPartnerInfoVO);

        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("updateParnterSettings"), requestParams, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                // Update success is judged by data.result. Add and update both close the screen
                // through finishActivityWhenAddSuccess.
                if (bean.data.result){
                    OdyUtil.showToast("配置成功");
                    mPartnerConfigureView.finishActivityWhenAddSuccess();
                }else{
                    OdyUtil.showToast(bean.message);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The error message is shown as a toast and the view is not told.
                OdyUtil.showToast(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * 变更分红状态
     *
     * @param shopId
     * @param partnerId
     * @param userId
     * @param bonusStatus
     */
    @Override
    public void changePartnerBonusStatus(final String shopId, String partnerId, String userId, final int bonusStatus) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId",shopId);
        requestParams.put("partnerId",partnerId);
        requestParams.put("userId",userId);
        // bonusStatus is final so the callback can return the same value to
        // changePartnerBonusSuccess.
        requestParams.put("bonusStatus",bonusStatus);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("changePartnerBonusStatus"), requestParams, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean=(BaseIsSuccessBean)data;
                if (bean.data.result){
                    mPartnerConfigureView.changePartnerBonusSuccess(bonusStatus);
                }else{
                    // A false result and onError both call changePartnerBonusStatusException
                    // without a message; a network error only shows a toast.
                    mPartnerConfigureView.changePartnerBonusStatusException();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mPartnerConfigureView.changePartnerBonusStatusException();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
            }
        });
    }



}
