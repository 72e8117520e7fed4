/*
 * Requests that the technician detail screen can make: one detail query and four updates that send
 * ids, an audit status and, for three of them, a type id and a charge.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

public interface TechnicianDetailPresenter {
    void queryTechnicianDetail(long id,String technicianId);
    void approveBinding(long id,int technicianTypeId,String technicianId,int auditStatus,String charge);
    void disApproveBinding(long id,int technicianTypeId,String technicianId,int auditStatus,String charge);
    void editTechnicianDetail(long id,int technicianTypeId,String technicianId,int auditStatus,String charge);
    void updateAuditStatus(long id,String technicianId,int auditStatus);
}
