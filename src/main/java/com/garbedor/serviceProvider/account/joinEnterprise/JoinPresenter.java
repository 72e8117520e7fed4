package com.garbedor.serviceProvider.account.joinEnterprise;

public interface JoinPresenter {
    /**
     * 获取商家信息
     *
     * @param invitationCode 邀请码,joinType =2时传
     * @param joinType       2邀请加入
     */
    void getMerchantInfo(String invitationCode, int joinType, int merchantid);
}
