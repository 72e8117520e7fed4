/*
 * Runs the brand and system requests for the skill-choice screen and passes the parsed beans to
 * SkillChooseView. All three methods send an asynchronous GET through ODYHttpClient. Each forwards
 * a result only from the parsed-bean success callback; the other callbacks only call super, so
 * errors never reach the view. Both system requests report through searchXitongResult, so the view
 * receives full lists and search results through the same method.
 */
package com.garbedor.serviceProvider.account.certification;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class SkillChoosePresenterImpl implements SkillChoosePresenter {
    private SkillChooseView skillChooseView;

    public SkillChoosePresenterImpl(SkillChooseView skillChooseView){
        this.skillChooseView=skillChooseView;

    }



    @Override
    public void searchCarBrand(String keyword) {

        RequestParams params = new RequestParams();
        params.put("keyword", keyword);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("searchbrandlist"), params, SearchBrandBean.class, new RequestBackListener() {


            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);

                skillChooseView.searchBrandResult((SearchBrandBean) data);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

        });
    }

    @Override
    public void searchXitong(String keyword) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("searchxitonglist"), params, XiTongBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                skillChooseView.searchXitongResult((XiTongBean) data);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    @Override
    public void requestXitongInfo() {
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("searchxitonglist"), XiTongBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                XiTongBean bean = (XiTongBean) data;
                skillChooseView.searchXitongResult(bean);
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }

        });

    }
}
