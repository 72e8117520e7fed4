/*
 * Fetches account data over HTTP through ODYHttpClient and hands the results to a FundAccountView.
 * Each request shows a progress dialog on start. On error it hides the dialog and shows the
 * message as a toast; on finish it calls loadFinish and hides the dialog. History results are
 * flattened by getList into one row per detail entry, each tagged with the response's projectDate.
 * The view then receives those rows together with the response's nextDate.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.MyAccountDetailBean;

import java.util.ArrayList;
import java.util.List;

public class FundAccountPresenterImpl implements FundAccountPresenter {

    /**
     * The view passed in at construction receives every callback from both requests.
     */
    public FundAccountView mFundAccountView;

    public FundAccountPresenterImpl(FundAccountView fundAccountView) {
        mFundAccountView = fundAccountView;
    }

    public void myAccountDetails(){
        ODYHttpClient.getInstance().
                get(ServiceProviderApplication.getUrl("myAccountDetails"), MyAccountDetailBean.class,
                        new RequestBackListener() {
                            @Override
                            public void onSuccess(BaseRequestBean bean) {
                                super.onSuccess(bean);
                                MyAccountDetailBean dataBean = (MyAccountDetailBean) bean;
                                // The view receives data as it is; setMyAccountDetails checks it
                                // for null before using it.
                                mFundAccountView.setMyAccountDetails(dataBean.data);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                mFundAccountView.showProgressDialog();
                            }

                            @Override
                            public void finish() {
                                super.finish();
                                mFundAccountView.loadFinish();
                                mFundAccountView.hideProgressDialog();
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                mFundAccountView.hideProgressDialog();
                                mFundAccountView.showToast(msg);
                            }
                        });
    }

    public void myAccountMoneyFlowHistory(String projectDate){
        RequestParams params = new RequestParams();
        // The date is sent as the checkTime parameter. The activity passes today's date in
        // yyyy-MM-dd form for the first page and the last nextDate for later pages.
        params.put("checkTime", projectDate);

        ODYHttpClient.getInstance().
                get(ServiceProviderApplication.getUrl("myAccountMoneyFlowHistory"), params, FundAccountBean.class,
                        new RequestBackListener() {
                            @Override
                            public void onSuccess(BaseRequestBean bean) {
                                super.onSuccess(bean);
                                FundAccountBean dataBean = (FundAccountBean) bean;
                                // The single data object is wrapped in a list to fit getList.
                                // dataBean.data must be non-null, because nextDate is also read
                                // from it.
                                List<FundAccountBean.DataBean> bb = new ArrayList<>();
                                bb.add(dataBean.data);

                                mFundAccountView.setMyAccountMoneyFlowHistory(dataBean.data.nextDate,getList(bb));
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                mFundAccountView.showProgressDialog();
                            }

                            @Override
                            public void finish() {
                                super.finish();
                                // loadFinish ends the pull-to-refresh animation whenever the
                                // client calls finish.
                                mFundAccountView.loadFinish();
                                mFundAccountView.hideProgressDialog();
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                mFundAccountView.hideProgressDialog();
                                mFundAccountView.showToast(msg);
                            }
                        });
    }

    /**
     * Turns each DataBean into one FundAccountInfoBean per detailList entry, each with key set to
     * that DataBean's projectDate. For example, a projectDate with three entries gives three rows
     * sharing that key, and the adapter shows them under a single header. A null detailList stops
     * the loop and returns the rows built so far, which is an empty list for the one-element input
     * used here.
     */
    private List<FundAccountInfoBean> getList(List<FundAccountBean.DataBean> mDatas){
        List<FundAccountInfoBean> infolist = new ArrayList<FundAccountInfoBean>();
        for (int i = 0; i < mDatas.size(); i++) {
            String key = mDatas.get(i).projectDate;
            if(mDatas.get(i).detailList == null){
                break;
            }
            for (int j = 0; j < mDatas.get(i).detailList.size(); j++) {
                FundAccountInfoBean info = new FundAccountInfoBean();
                info.key = key;
                info.accountInfo = mDatas.get(i).detailList.get(j);
                infolist.add(info);
            }
        }
        return infolist;
    }
}
