package com.garbedor.serviceProvider.account.preaccount;

import com.garbedor.request.BaseRequestBean;

import java.util.List;

/**
 * Field names match the auth info JSON that PreAccountActivity reads. Identity status runs 0 to 2,
 * but merchant status runs 1 to 3.
 */
public class AuthBean extends BaseRequestBean {
    public Auth data;

    public static class Auth {
        //实名认证状态(0：审核中 1：通过 2：不通过)
        public int identityAuthStatus;
        //商户类型
        public int identityType;
        //商户审核状态(1:审核中, 2:通过, 3:审核不通过)
        public int merchantAuditStatus;
        //审核未通过时 返回的原因列表
        public List<String> authFailReasons;
        //是否has实名认证(有: true, 无: false)
        public boolean hasIdentityAuth;
        //是否加入商户自订单(有: true, 无: false)
        public boolean hasJoinMerchant;
    }
}
