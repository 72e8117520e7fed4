/*
 * Fetches partner details and paged bonus history over HTTP and passes the parsed results to a
 * PartnershipDetailView. Each call builds request parameters, looks up the endpoint by key through
 * ServiceProviderApplication.getUrl, and lets ODYHttpClient parse the response into the given bean
 * class. Only the detail request shows and hides the progress dialog, through onStart and finish.
 * Both requests report server errors through serverError and network failures through noNet.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class PartnershipDetailPresenterImpl implements PartnershipDetailPresenter {
    /**
     * The activity also uses this value: it compares pageNo * PAGE_SIZE with totalNum to decide
     * whether another page exists.
     */
    public final static int PAGE_SIZE = 10;//每页请求的奖励记录的最大数

    /**
     * Set once in the constructor; every callback reports to this view.
     */
    private PartnershipDetailView mPartnershipDetailView;

    public PartnershipDetailPresenterImpl(PartnershipDetailView partnershipDetailView) {
        this.mPartnershipDetailView = partnershipDetailView;
    }

    @Override
    public void getPartnerDetails(String partnerId) {
        RequestParams params = new RequestParams();
        params.put("partnerId", partnerId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getPartnerDetails"), params, PartnershipDetailBean.class,
                new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean t) {
                        super.onSuccess(t);
                        // The cast depends on the client building the bean from the class passed
                        // above. bean.data may be null, and setPartnerDetails handles that case.
                        PartnershipDetailBean bean = (PartnershipDetailBean) t;
                        mPartnershipDetailView.setPartnerDetails(bean.data);

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog is shown here and hidden in finish.
                        mPartnershipDetailView.showRequestDialog();
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        mPartnershipDetailView.hideRequestDialog();
                    }


                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        mPartnershipDetailView.serverError();
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mPartnershipDetailView.noNet();
                    }
                });
    }

    @Override
    public void getBonusHistory(String accountId, int pageNo) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        // pageNo is counted from 1, as the activity counts it; pageSize is always PAGE_SIZE.
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getBonusHistory"), params, BonusHistoryBean.class,
                new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean t) {
                        super.onSuccess(t);
                        BonusHistoryBean bean = (BonusHistoryBean) t;
                        // data may be null; setBonusHistory treats that as having no history.
                        mPartnershipDetailView.setBonusHistory(bean.data);
                    }

                    // Unlike the detail request, start and finish add nothing here, so loading
                    // history shows no progress dialog.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void finish() {
                        super.finish();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // A failed history page uses the same error view as a failed detail
                        // request, and its retry reloads details from the start.
                        mPartnershipDetailView.serverError();
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mPartnershipDetailView.noNet();
                    }
                });
    }
}
