/*
 * Checks the feedback input and posts it to the "submitAdvice" URL, reporting back through
 * AdviceView. A phone number may be empty, but a non-empty one must pass checkMobile. The
 * request's type is chosen from the stored USER_TYPE.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

/**
 * implementation what the AdvicePresenter needs to do
 *
 * 在里面提交意见
 */
public class AdvicePresenterImpl implements AdvicePresenter {

    private AdviceView adviceView;

    public AdvicePresenterImpl(AdviceView adviceView) {
        this.adviceView = adviceView;
    }

    /**
     * 提交意见
     */
    @Override
    public void submitAdvice(String phoneNum, String advice) {
        // An empty phone number is accepted. Only a non-empty number that fails checkMobile goes
        // to the else branch.
        if (OdyUtil.isEmpty(phoneNum) || OdyUtil.checkMobile(phoneNum)) {
            if (OdyUtil.isEmpty(advice)) {
                adviceView.showMessage("您还未填写反馈内容");
            } else {
                RequestParams params = new RequestParams();
                // If USER_TYPE is missing it defaults to 8, which sends type 1. A stored 2 sends
                // type 3, and any other value sends 1.
                if (ServiceProviderApplication.getValueByKey("USER_TYPE", 8) == 2) {
                    params.put("type", 3);
                } else {
                    params.put("type", 1);
                }
                params.put("content", advice);
                params.put("mobile", phoneNum);

                // The reply comes back asynchronously through the listener, so submitAdvice
                // returns before any view callback.
                ODYHttpClient.getInstance().post(
                        ServiceProviderApplication.getUrl("submitAdvice"), params,
                        BaseRequestBean.class, new RequestBackListener() {

                            @Override
                            public void onSuccess(BaseRequestBean data) {
                                super.onSuccess(data);
                                adviceView.finishActivity();
                            }

                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                adviceView.showMessage("感谢您的关注与支持，我们会认真处理您的反馈，尽快修复和完善相关功能");
                            }

                            @Override
                            public void onError(String errorMessage) {
                                // The client's error text goes straight to the user as a toast.
                                super.onError(errorMessage);

                                adviceView.showMessage(errorMessage);
                            }
                        });
            }

        } else {
            adviceView.showMessage("手机号错误，请重新输入");
        }
    }
}
