/*
 * Declares the two detail requests the activity can make, both keyed by a worksheet code.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

public interface OrderDetailPresenter {
    void requestOrderDetail(String worksheetCode);

    void requestMechantOrderDetail(String workSheetCode);
}
