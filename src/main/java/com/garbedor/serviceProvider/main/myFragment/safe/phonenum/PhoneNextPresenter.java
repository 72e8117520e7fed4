/*
 * Contract for checking the user's entered password with the server.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

public interface PhoneNextPresenter {
    void checkUserByPassword(String password);
}
