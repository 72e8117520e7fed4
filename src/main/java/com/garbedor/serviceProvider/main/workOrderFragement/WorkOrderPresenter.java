/*
 * Requests behind the work-order screen: paged order lists and tab counts, each in a regular and a
 * merchant form.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

public interface WorkOrderPresenter {
     void getOrderList(int label,int pageNo);     //获取订单列表
     void workOrderCount(int label);
     void getMerchantWorkList(int label,int pageNo);
     void workMerchantOrderCount();
}
