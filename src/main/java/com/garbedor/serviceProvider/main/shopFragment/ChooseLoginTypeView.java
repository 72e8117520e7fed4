/*
 * Navigation callbacks the presenter invokes on the role screen once server replies arrive.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import com.garbedor.library.base.BaseView;

public interface ChooseLoginTypeView extends BaseView {
    void toStepActivity(int step);

    void toTechActivity();

    void toHomeActivity();

    void toPreAccountActivity();
}
