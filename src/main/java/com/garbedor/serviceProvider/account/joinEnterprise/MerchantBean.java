/*
 * Response of the merchant lookup: the base response plus a data Merchant, which is Serializable
 * so it can ride in an Intent extra.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;

public class MerchantBean extends BaseRequestBean {

    public Merchant data;

    public static class Merchant implements Serializable {

        public String address;
        public int merchantId;
        public String merchantName;
        public String picUrl;
        public String score;
    }
}
