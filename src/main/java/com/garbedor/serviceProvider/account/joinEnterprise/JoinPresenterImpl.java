/*
 * Fetches merchant information for a join request and hands the outcome to a JoinView.
 * getMerchantInfo builds query parameters and issues a GET through the shared HTTP client. The
 * start, success, error and finish callbacks map to showing progress, moving to the merchant
 * screen, a toast and hiding progress.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class JoinPresenterImpl implements JoinPresenter {

    private JoinView joinView;

    public JoinPresenterImpl() {
    }

    public JoinPresenterImpl(JoinView joinView) {
        this.joinView = joinView;
    }

    @Override
    public void getMerchantInfo(String invitationCode, int joinType, int merchantid) {
        RequestParams params = new RequestParams();
        // Empty or zero values are left out of the request. A typed code sends invitationCode and
        // joinType, and a scan sends joinType and merchantId.
        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }
        if (joinType != 0) {
            params.put("joinType", joinType);
        }
        if (merchantid != 0) {
            params.put("merchantId", merchantid);
        }
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getMerchantInfo"), params, MerchantBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                joinView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // The client was given MerchantBean.class as the response type, and this cast
                // relies on it.
                MerchantBean bean = (MerchantBean) data;
                joinView.toJoinMerchantActivity(bean.data);
            }

            @Override
            public void finish() {
                super.finish();
                // Hides the progress dialog that onStart showed.
                joinView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                joinView.toastMessage(msg);
            }
        });
    }
}
