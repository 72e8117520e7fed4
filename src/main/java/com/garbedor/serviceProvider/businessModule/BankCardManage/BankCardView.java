/*
 * Declares the callbacks through which the presenter returns server replies to the bank card
 * screen: account info, the code-sending result, create and update results, and the help page
 * link. The progress dialog and toast methods the presenter also calls come from the base view.
 */
package com.garbedor.serviceProvider.businessModule.BankCardManage;

import com.garbedor.library.base.BaseView;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseStaticResourceUrlBean;

public interface BankCardView extends BaseView {
    /**
     * 设置绑定的银行卡信息
     *
     * @param dataBean
     */
    void setMyAccountBankInfo(BankCardBean dataBean);

    /**
     * 设置验证码
     *
     * @param dataBean
     */
    void setValidateCode(BaseIsSuccessBean dataBean);

    /**
     * 保存银行卡信息
     *
     * @param dataBean
     */
    void saveBankAccountInfo(BaseIsSuccessBean dataBean);

    /**
     * 更新银行卡信息
     *
     * @param dataBean
     */
    void updateMyBankAccountInfo(BaseIsSuccessBean dataBean);


    /**
     * 服务提供注册电子账户协议URL地址
     *
     * @param info
     */
    void setRegisterAgreementURL(BaseStaticResourceUrlBean.DataBean info);
}
