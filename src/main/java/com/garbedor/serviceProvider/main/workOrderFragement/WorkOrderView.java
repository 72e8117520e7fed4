/*
 * Callbacks the presenter uses to update the work-order screen: list data, the empty, error and
 * no-network states, the end of a pull refresh, and the tab counts.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.garbedor.serviceProvider.main.appointmentFragment.AppointCountBean;

import java.util.List;

public interface WorkOrderView {
     void setData(List<OrderListBean.Data.Order> list);

     void showMessage(String msg);      //请求异常

     void pullToRefreshFinish();

     void showNoContent();               //页面无内容状态提示

     void showServerError();

     void showNoNet();

     void showCount(int status,String count);   //标签数量

     void workSheetCount(AppointCountBean bean);
}
