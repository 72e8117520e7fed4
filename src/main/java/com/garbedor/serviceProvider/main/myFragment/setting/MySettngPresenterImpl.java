/*
 * Logs out against the server in two steps: exit first unbinds this device's push guid for the
 * current token, and when that request finishes it posts the logout call, whose finish hands
 * control back to the view's exit. The view, passed in at construction, is the only state the
 * callbacks share.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class MySettngPresenterImpl implements MySettingPresenter {

    private MySettingView mySettingView;

    public MySettngPresenterImpl(MySettingView mySettingView) {
        this.mySettingView = mySettingView;
    }

    @Override
    public void exit() {
        unBindGuid();
    }

    /**
     * Posts the logout with no parameters; an error message is passed to the view for display.
     */
    private void outLogin() {
        ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("outLogin"),
                null, BaseRequestBean.class, new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        // The view clears the stored login only here, once the logout request has
                        // finished.
                        mySettingView.exit();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mySettingView.showMessage(msg);
                    }
                });
    }

    /**
     * Sends the stored token as ut, the session ID as guid and an appType of 1.
     */
    private void unBindGuid() {
        RequestParams params = new RequestParams();
        params.put("ut", ServiceProviderApplication.getValueByKey("token", ""));
        params.put("guid", ServiceProviderApplication.getSessionId());
        params.put("appType", 1);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("unbindGuid"), params, BaseRequestBean.class, new RequestBackListener() {

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Notifications already shown by the push SDK are cleared only when the unbind
                // call succeeds.
                JPushInterface.clearAllNotifications(ServiceProviderApplication.getContext());
            }

            @Override
            public void finish() {
                // outLogin is started here, so the two requests run one after the other rather
                // than at the same time.
                super.finish();
                outLogin();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

}
