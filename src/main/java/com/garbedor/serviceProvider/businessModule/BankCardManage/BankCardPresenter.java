package com.garbedor.serviceProvider.businessModule.BankCardManage;

/**
 * Network side of the bank card screen. Each call reports its result back through the matching
 * BankCardView method.
 */
public interface BankCardPresenter {

    /**
     * 获取绑定的银行卡信息
     */
    void getMyAccountBankInfo();

    /**
     * 创建银行卡信息
     * @param bankCardNo 银行卡号
     * @param bankCardOwnerName 拥有者姓名
     */
    void createMyBankAccountInfo(String bankCardNo, String bankCardOwnerName);

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    void getVerificationCode(String phone);

    /**
     * 更新银行卡信息
     * @param name 用户名
     * @param verificationCode 验证码
     * @param id 账户ID
     * @param electronicAccounts 银行卡号
     * @param oldElectronicAccounts 原银行卡号
     * @param phone 手机号码
     */
    void updateMyBankAccountInfo(String name, String verificationCode, String id, String electronicAccounts, String oldElectronicAccounts, String phone);

    /**
     * 获取服务提供注册电子账户协议URL地址
     */
    void getRegisterAgreementURL();
}
