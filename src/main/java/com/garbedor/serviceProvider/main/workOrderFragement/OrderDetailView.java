/*
 * Extends the base view with the one callback that receives a loaded order detail.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.garbedor.library.base.BaseView;

public interface OrderDetailView extends BaseView {
    void orderDetailresult(OrderDetailBean odyBean);
}
