/*
 * Checks the two entered passwords, posts them to the register or change-password endpoint chosen
 * by type, and on the right outcome logs in with the same phone and password. A successful login
 * stores the returned "ut" as the "token" value. The forgot-password path then fetches auth info,
 * and the register path binds the device guid and a push alias; both paths tell the view to open
 * the check screen. The type field carries the mode from resetOrRegister into the login callback,
 * so login relies on the value the last resetOrRegister call stored.
 */
package com.garbedor.serviceProvider.account.resetpwd;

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

public class ResetPwdPresenterImpl implements ResetPwdPresenter {
    private ResetPwdView resetPwdView;
    /**
     * Defaults to 0, which equals REGISTER, if login runs before any resetOrRegister call.
     */
    private int type;

    public ResetPwdPresenterImpl(ResetPwdView resetPwdView){
        this.resetPwdView=resetPwdView;
    }

    @Override
    public void resetOrRegister(final int type,final String phone,final String pwd, final String rePwd) {
        // Checks run in order and stop at the first failure with a toast: empty password, password
        // under 6 characters, then the same two checks for the confirmation. For example, "abc12"
        // fails at length 5, while "abc123" passes.
        if(OdyUtil.isEmpty(pwd)){
            resetPwdView.showToast("密码不能为空");
            return;
        } else if(pwd.length()<6){
            resetPwdView.showToast("密码必须为6-16位");
            return;
        }
        if(OdyUtil.isEmpty(rePwd)){
            resetPwdView.showToast("确认密码不能为空");
            return;
        }else if(rePwd.length()<6){
            resetPwdView.showToast("确认密码必须为6-16位");
            return;
        }
        RequestParams requestParams=new RequestParams();
        requestParams.put("mobile",phone);
        String url=null;
        this.type=type;
        // The two endpoints name their fields differently: password1 and password2 for the change
        // form, password and confirmPassword for registration.
        if(type==ResetPwdActivity.FORGOT_PASSWORD){
            requestParams.put("password1", pwd);
            requestParams.put("password2", rePwd);
            url= ServiceProviderApplication.getUrl("modifyPasswordForm");
        }else if(type== ResetPwdActivity.REGISTER){
            requestParams.put("password",pwd);
            requestParams.put("confirmPassword",rePwd);
            url= ServiceProviderApplication.getUrl("serviceRegisterForm");
        }
        ODYHttpClient.getInstance().postByUrlencoded(url, requestParams, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                resetPwdView.showProgressDialog();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Only a successful password change logs in from here; a registration logs in
                // through onError below.
                if(type== ResetPwdActivity.FORGOT_PASSWORD){
                    login(phone,pwd);
                }
            }

            @Override
            public void finish() {
                super.finish();
                resetPwdView.hideProgressDialog();
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // For registration, the server answering with error code "20" is taken as the cue
                // to log in directly, and other codes get only the base handling.
                if(type== ResetPwdActivity.REGISTER&&code.equals("20")){ //后台值为20时直接登录
                     login(phone,pwd);
                }
            }

            @Override
            public void onError(String msg) {
                // The message-only error overload surfaces the server's text as a toast.
                super.onError(msg);
                resetPwdView.showToast(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                resetPwdView.noNet();
            }
        });
    }

    @Override
    public void login(final String phone, final String pwd) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", phone);
        requestParams.put("password", pwd);
        // userPlatformId is always sent as the fixed value 8.
        requestParams.put("userPlatformId", 8);
        ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("loginForm"), requestParams, BaseRequestBean.class, new RequestBackListener() {

            @Override
            public void onStart() {
                super.onStart();
                resetPwdView.showProgressDialog();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject data = new JSONObject(content);
                    String ut = data.optString("ut");
                    // With no "ut" in the response, nothing follows once the progress dialog
                    // closes: no token is stored and no navigation happens.
                    if (!OdyUtil.isEmpty(ut)) {
                        ServiceProviderApplication.putValueByKey("token", ut);
                        // The branch reads the type field rather than a parameter, so it follows
                        // the mode of the latest resetOrRegister call.
                        if(type== ResetPwdActivity.FORGOT_PASSWORD) {
                            getAuthInfo();
                        }else if(type==ResetPwdActivity.REGISTER){
                            resetPwdView.toCheckActivity();
                            // bindGuid reads the token stored just above, so it must run after
                            // putValueByKey.
                            bindGuid();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void finish() {
                super.finish();
                resetPwdView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                resetPwdView.showToast(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                resetPwdView.noNet();
            }
        });
    }

    private void bindGuid() {

        RequestParams requestParams = new RequestParams();
        // Reads the token saved by login, or an empty string if none is stored.
        requestParams.put("ut", ServiceProviderApplication.getValueByKey("token", ""));
        String guid = ServiceProviderApplication.getSessionId();
        requestParams.put("guid", guid);
        requestParams.put("appType", 1);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("bindGuid"), requestParams, BaseRequestBean.class, new RequestBackListener() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONObject data= jsonObject.optJSONObject("data");
                    // A response without a "data" object leaves the push alias unchanged.
                    if (data == null) {
                        return;
                    }
                    String alias=data.optString("alias");
                    // The alias from the server registers this device with JPush, and the result
                    // callback ignores the outcome.
                    JPushInterface.setAlias(ServiceProviderApplication.getContext(),
                            alias, new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {}
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    /**
     * Saves identityType from the response's data object, then moves the view to the check screen.
     */
    public void getAuthInfo() {
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("authInfo"), BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject firstObj = new JSONObject(content);
                    // getJSONObject throws when "data" is missing, which jumps to the catch, so no
                    // navigation occurs. The optX reads below fall back to 0 or false for absent
                    // keys.
                    JSONObject secondObj = firstObj.getJSONObject("data");
                    int userAuthStatus = secondObj.optInt("identityAuthStatus");
                    boolean isJoinMerchant=secondObj.optBoolean("hasJoinMerchant");
                    int identityType = secondObj.optInt("identityType");
                    ServiceProviderApplication.putValueByKey("identityType", identityType);
                    boolean hasIdentityAuth = secondObj.optBoolean("hasIdentityAuth");
                    int merchantAuditStatus = secondObj.optInt("merchantAuditStatus");
                    resetPwdView.toCheckActivity();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }


}
