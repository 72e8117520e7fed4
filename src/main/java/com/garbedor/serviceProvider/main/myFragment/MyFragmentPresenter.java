/*
 * Loads the profile, the shop-user info and the unread count for the view.
 */
package com.garbedor.serviceProvider.main.myFragment;

public interface MyFragmentPresenter {

    void requestUserInfo();

    void requestMessageCount();
    void getUserInfo();
}
