/*
 * Validates a password change locally and posts the three values form-encoded to the
 * modifyPasswordOnlineForm URL, but only when every check passes; the outcome goes to
 * FixPasswordView. The checks run in a fixed order and stop at the first failure, so each call
 * shows at most one validation message.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.password;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class FixPasswordPresenterImpl implements FixPasswordPresenter {
    private FixPasswordView fixPasswordView;
    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * presenter.
     */
    protected FixPasswordPresenterImpl(FixPasswordView fixPasswordView) {
        this.fixPasswordView=fixPasswordView;
    }

    @Override
    public void fixpassword(String oldpsw, String newpsw, String newpswagain) {
        if (OdyUtil.isEmpty(oldpsw)) {
            fixPasswordView.showMessage("原密码不能为空");
        } else if (OdyUtil.isEmpty(newpsw)) {
            fixPasswordView.showMessage("新密码不能为空");
        } else if (OdyUtil.isEmpty(newpswagain)) {
            fixPasswordView.showMessage("确认密码不能为空");
        } else if (newpsw.length() < 6) {
            fixPasswordView.showMessage("新密码必须为6-16位");
        } else if (newpswagain.length() < 6) {
            fixPasswordView.showMessage("确认密码必须为6-16位");
        }else {
            // The server receives the old password as password, and the new one and its
            // confirmation as password1 and password2; the two are not compared here.
            RequestParams params=new RequestParams();
            params.put("password",oldpsw);
            params.put("password1",newpsw);
            params.put("password2",newpswagain);
            ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("modifyPasswordOnlineForm"), params,
                    BaseRequestBean.class, new RequestBackListener<BaseRequestBean>() {

                        @Override
                        public void onSuccess(BaseRequestBean data) {
                            super.onSuccess(data);
                            // The server's message is shown before fixSucess closes the screen.
                            fixPasswordView.showMessage(data.message);
                            fixPasswordView.fixSucess();
                        }

                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                        }

                        @Override
                        public void onError(String msg) {
                            // Error text is passed straight to the view; the two-argument overload
                            // below only calls super.
                            super.onError(msg);
                            fixPasswordView.showMessage(msg);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            super.onError(code, msg);
                        }
                    });
        }
    }
}
