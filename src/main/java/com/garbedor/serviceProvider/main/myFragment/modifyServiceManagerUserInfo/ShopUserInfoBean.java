/*
 * Decoded reply of the profile lookup, whose data block carries the user's profile fields; the
 * presenter reads sex, picture, nickname, birthday and birthdayUpdateCount from it to fill the
 * screen.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

import com.garbedor.request.BaseRequestBean;

public class ShopUserInfoBean extends BaseRequestBean {

    public Data data;

    public class Data {
        public int sex;
        public String headPicUrl;
        public String mobile;
        public String nickName;
        public String merchantName;
        public String identityCardName;
        public String username;
        public String birthDay;
        public String shopName;
        public int birthdayUpdateCount;
    }
}
