/*
 * Callbacks through which fetched data reaches the screen: existing diagnosis items or new plans.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import com.garbedor.library.base.BaseView;

public interface DiagnoseDetailView extends BaseView {
    void showItems(DiagnoseItemsBean bean);
    void showPlans(DiagnosePlansBean diagnosePlansBean);
}
