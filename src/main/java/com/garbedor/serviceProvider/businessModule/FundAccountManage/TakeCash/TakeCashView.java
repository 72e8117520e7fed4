/*
 * Callbacks through which TakeCashPresenterImpl hands each parsed reply to the screen; the
 * progress dialog and toast methods it also calls come from BaseView.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash;

import com.garbedor.library.base.BaseView;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardBean;

public interface TakeCashView extends BaseView {
    void setMyAccountBankInfo(BankCardBean.DataBean data);
    void myAccountDetails(MyAccountDetailBean.DataBean data);
    void getMoneyIsSuccess(BaseIsSuccessBean bean);
    void setTakeCashAgreementURL(BaseStaticResourceUrlBean.DataBean bean);
}
