/*
 * Callbacks the presenter uses to push results to the screen: the detail data, the outcome bean of
 * each update, progress dialog control and error toasts.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import com.garbedor.request.BaseIsSuccessBean;

public interface TechnicianDetailView {
   void setTechnicianDetail(TechnicianDetailBean.DataBean data);
   void approveBinding(BaseIsSuccessBean bean);
   void disApproveBinding(BaseIsSuccessBean bean);
   void editTechnicianDetail(BaseIsSuccessBean bean);
   void updateAuditStatus(BaseIsSuccessBean bean);
   void showProgressDialog();
   void hideProgressDialog();
   void showToast(String msg);
}
