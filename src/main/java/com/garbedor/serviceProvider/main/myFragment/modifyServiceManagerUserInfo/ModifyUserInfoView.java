/*
 * Callbacks a presenter uses to drive the profile-edit screen: filling name, birthday, sex image
 * and picture, reading the sex choice, and closing the screen.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

import android.net.Uri;

import com.garbedor.library.base.BaseView;

public interface ModifyUserInfoView extends BaseView {


    void initListener();

    void setNameText(String nickName);

    int getSexCheck();

    void setBirthText(String s);

    void finishActivity();

    void setSexPhoto(int i);

    void getBirthdayUpdateCount(int birthDayUpdateCount);

    void setUri(Uri uri);

    void showViews();

    void showProgress();

}
