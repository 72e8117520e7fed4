/*
 * View for the add-order screen, which the presenter can also close.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import com.garbedor.library.base.BaseView;

public interface AddWorkOrderView extends BaseView {

    public void finishActivity();
}
