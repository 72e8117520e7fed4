/*
 * Calls the profile screen makes: load the profile, save name and birthday, upload a photo.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

public interface  ModifyUserInfoPresenter {

    void getUserInfo();

    /**
     * The activity passes a null birth once the birthday is locked.
     */
    void updateUserInfo(String name, String birth);

    void uploadFile(String path);



}
