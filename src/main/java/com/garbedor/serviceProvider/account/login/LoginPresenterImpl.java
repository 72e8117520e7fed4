/*
 * Checks the entered phone and password, posts them to the loginForm endpoint, and drives the
 * LoginView from the reply. Input that fails a check is reported with a toast and nothing is sent.
 * When the reply carries a ut token, it is stored and bindGuid posts it together with the session
 * id. The view then moves to the check screen, and the alias from the bindGuid reply is set with
 * JPush.
 */
package com.garbedor.serviceProvider.account.login;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView loginView;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * The checks run in order and stop at the first failure. For example, an empty phone and an
     * empty password give only the empty-phone toast.
     */
    @Override public void login(final String phone, String password) {
        if (OdyUtil.isEmpty(phone)) {
            loginView.showToast("手机号不能为空");
            return;
        } else if (!OdyUtil.checkMobile(phone)) {
            loginView.showToast("输入的号码不合法");
            return;
        } else if (OdyUtil.isEmpty(password)) {
            loginView.showToast("密码不能为空");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("password", password);
        params.put("platformType", 8);
        params.put("userPlatformId", 8);
        // The form is sent url-encoded and the reply is handled in the listener below. phone is
        // final so that onSuccess can store it.
        ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("loginForm"), params, BaseRequestBean.class,
                new RequestBackListener() {
            @Override public void onStart() {
                super.onStart();
                // The dialog opened here is hidden by onError, onNetworkError, a reply without a
                // token, or by bindGuid's finish() after a login that returns a token.
                loginView.showProgressDialog();
            }

            @Override public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    // The phone number is stored before parsing, so it is saved even when the
                    // reply has no token or is not valid JSON.
                    ServiceProviderApplication.putValueByKey("phoneNumber", phone);
                    JSONObject reader = new JSONObject(data);
                    // optString gives an empty string rather than null when ut is missing.
                    String ut = reader.optString("ut");
                    if (!OdyUtil.isEmpty(ut)) {
                        ServiceProviderApplication.putValueByKey("token", ut);
                        // bindGuid reads the token back from storage, so the put on the line above
                        // must come first.
                        bindGuid();
                        loginView.toCheckActivity();
                    } else {
                        loginView.hideProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(String msg) {
                super.onError(msg);
                loginView.hideProgressDialog();
                loginView.showToast(msg);
            }

            @Override public void onNetworkError() {
                super.onNetworkError();
                loginView.hideProgressDialog();
                loginView.noNet();
            }
        });
    }

    /**
     * Posts the stored token, the session id as guid, and appType 1. On a reply that has a data
     * object, it sets that object's alias as this device's JPush alias. A reply without data
     * returns early and sets no alias.
     */
    private void bindGuid() {
        RequestParams params = new RequestParams();
        params.put("ut", ServiceProviderApplication.getValueByKey("token", ""));
        params.put("guid", ServiceProviderApplication.getSessionId());
        params.put("appType", 1);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("bindGuid"), params, BaseRequestBean.class,
                new RequestBackListener() {
                    @Override public void onSuccess(String data) {
                        super.onSuccess(data);
                        try {
                            JSONObject reader = new JSONObject(data);
                            JSONObject dataJson = reader.optJSONObject("data");
                            if (dataJson == null) {
                                return;
                            }
                            String aliasStr = dataJson.optString("alias");
                            JPushInterface.setAlias(ServiceProviderApplication.getContext(), aliasStr, new TagAliasCallback() {
                                @Override public void gotResult(int i, String s, Set<String> set) {
                                    // The JPush result code and message are only written to the
                                    // debug log.
                                    Log.d("JPUSH", i + s);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void finish() {
                        super.finish();
                        loginView.hideProgressDialog();
                    }

                    @Override public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }
}
