/*
 * Callbacks that MyFragmentPresenterImpl uses to push profile data, shop info, unread counts and
 * error messages to the screen.
 */
package com.garbedor.serviceProvider.main.myFragment;

import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.ShopUserInfoBean;

public interface MyFragmentView {

    void userInfo(UserInfoBean userInfoBean);
    void userInfo(ShopUserInfoBean shopUserInfoBean);
    void messageCount(int messageCount);

    void showToast(String msg);
}
