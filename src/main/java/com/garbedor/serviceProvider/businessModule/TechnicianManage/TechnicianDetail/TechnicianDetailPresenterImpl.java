/*
 * Runs each technician detail request over HTTP GET and reports the outcome to the
 * TechnicianDetailView given at construction. Every method builds RequestParams, resolves an
 * endpoint name through ServiceProviderApplication.getUrl and passes the bean class the reply
 * should be parsed into. The listener shows a progress dialog on start, hides it in finish, shows
 * a toast with the error message, and on success casts the parsed bean and hands it to the
 * matching view callback. The approve, disapprove and edit calls send the same five parameters and
 * differ only in endpoint and callback.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class TechnicianDetailPresenterImpl implements TechnicianDetailPresenter{
    /**
     * Every request callback goes through this single view, so it must be set before any request
     * is started.
     */
    private TechnicianDetailView mTechnicianDetailView;
    public TechnicianDetailPresenterImpl(TechnicianDetailView TechnicianDetailView){
        this.mTechnicianDetailView = TechnicianDetailView;
    }
    @Override
    public void queryTechnicianDetail(long id,String technicianId) {
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("technicianId",technicianId);
        // TechnicianDetailBean.class tells the client what to parse the reply into; the cast in
        // onSuccess depends on this class matching.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryTechnicianDetail"),params,TechnicianDetailBean.class,new RequestBackListener(){
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                TechnicianDetailBean bean = (TechnicianDetailBean) data;
                // Only the data part goes to the view, and it may be null when the reply has no
                // data object.
                mTechnicianDetailView.setTechnicianDetail(bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog is shown here and hidden in finish, so each request handles
                // its own dialog.
                mTechnicianDetailView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTechnicianDetailView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The error text is shown as given; the view gets no other failure callback.
                mTechnicianDetailView.showToast(msg);
            }
        });
    }

    @Override
    public void approveBinding(long id, int technicianTypeId, String technicianId, int auditStatus,String charge) {
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("technicianTypeId",technicianTypeId);
        params.put("technicianId",technicianId);
        params.put("auditStatus",auditStatus);
        params.put("charge",charge);
        // The reply is parsed as BaseIsSuccessBean, which is the type the cast in onSuccess
        // expects.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("approveBinding"),params,BaseIsSuccessBean.class,new RequestBackListener(){
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                mTechnicianDetailView.approveBinding(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mTechnicianDetailView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTechnicianDetailView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mTechnicianDetailView.showToast(msg);
            }
        });
    }

    @Override
    public void disApproveBinding(long id, int technicianTypeId, String technicianId, int auditStatus,String charge) {
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("technicianTypeId",technicianTypeId);
        params.put("technicianId",technicianId);
        params.put("auditStatus",auditStatus);
        params.put("charge",charge);
        // Same parameters as approveBinding; only the endpoint name and the view callback differ.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("disApproveBinding"),params,BaseIsSuccessBean.class,new RequestBackListener(){
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                mTechnicianDetailView.disApproveBinding(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mTechnicianDetailView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTechnicianDetailView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mTechnicianDetailView.showToast(msg);
            }
        });
    }

    @Override
    public void editTechnicianDetail(long id, int technicianTypeId, String technicianId, int auditStatus,String charge) {
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("technicianTypeId",technicianTypeId);
        params.put("technicianId",technicianId);
        params.put("auditStatus",auditStatus);
        params.put("charge",charge);
        // Same five parameters again, sent to the edit endpoint, with the result going to the
        // view's editTechnicianDetail.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("editTechnicianDetail"),params,BaseIsSuccessBean.class,new RequestBackListener(){
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                mTechnicianDetailView.editTechnicianDetail(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mTechnicianDetailView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTechnicianDetailView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mTechnicianDetailView.showToast(msg);
            }
        });
    }

    @Override
    public void updateAuditStatus(long id, String technicianId, int auditStatus) {
        // Unlike the three update calls above, this one sends no type id or charge, only the two
        // ids and the new audit status.
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("technicianId",technicianId);
        params.put("auditStatus",auditStatus);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("updateAuditStatus"),params,BaseIsSuccessBean.class,new RequestBackListener(){
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                mTechnicianDetailView.updateAuditStatus(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mTechnicianDetailView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTechnicianDetailView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mTechnicianDetailView.showToast(msg);
            }
        });
    }
}
