/*
 * Does the network side of the "My" tab for a MyFragmentView. Each method sends a GET request
 * through the shared ODYHttpClient to a URL looked up by key. Successful responses are passed to
 * the view, and error messages from the profile and message-count requests are shown as toasts.
 * The presenter keeps no state except the view reference.
 */
package com.garbedor.serviceProvider.main.myFragment;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.ShopUserInfoBean;

import org.json.JSONObject;

public class MyFragmentPresenterImpl implements MyFragmentPresenter {

    /**
     * Receives every callback; the presenter never checks whether the view is still live.
     */
    private MyFragmentView myFragmentView;

    public MyFragmentPresenterImpl(MyFragmentView myFragmentView) {
        this.myFragmentView = myFragmentView;
    }

    @Override
    public void requestUserInfo() {
        // The response is parsed into UserInfoBean, so the success callback can downcast to that
        // type.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("userInfo"),
                UserInfoBean.class, new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        myFragmentView.userInfo((UserInfoBean) data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Server error messages are shown as a long toast.
                        myFragmentView.showToast(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                    }
                });
    }

    @Override
    public void requestMessageCount() {
        RequestParams params = new RequestParams();
        // Always sends version 26. appType is 3 for user type 2 and 1 for every other type (the
        // default 8 included).
        params.put("version", 26);
        if (ServiceProviderApplication.getValueByKey("USER_TYPE", 8) == 2) {
            params.put("appType", 3);
        } else {
            params.put("appType", 1);
        }
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("messageCount"),
                params, BaseRequestBean.class, new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                    }

                    // Reads the raw body and expects data.count, for example {"data":{"count":5}},
                    // which shows the badge "5". Missing fields or bad JSON are only printed, and
                    // the badge stays as it was.
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        try {
                            JSONObject json = new JSONObject(data);
                            json = json.getJSONObject("data");
                            int count = json.getInt("count");
                            myFragmentView.messageCount(count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        myFragmentView.showToast(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Unlike the other two requests, an error here is not reported to the view, so the header
        // just keeps its earlier content.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getShopUserInfo"),
                ShopUserInfoBean.class, new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        ShopUserInfoBean bean=(ShopUserInfoBean)data;
                        myFragmentView.userInfo(bean);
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
                });
    }
}
