/*
 * Callbacks JoinPresenterImpl uses to hand a merchant or an error message to the screen.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import com.garbedor.library.base.BaseView;

public interface JoinView extends BaseView {
    void toJoinMerchantActivity(MerchantBean.Merchant merchantBean);

    void toastMessage(String msg);
}
