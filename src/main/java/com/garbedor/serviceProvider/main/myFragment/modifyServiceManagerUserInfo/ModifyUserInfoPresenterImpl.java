/*
 * Runs the profile-edit screen's network work and pushes the results into a ModifyUserInfoView.
 * getUserInfo loads the current profile and fills the view. uploadFile sends a chosen image and
 * keeps the returned server path in filePath. updateUserInfo posts the edited fields and adds that
 * path as headPicUrl when one is held, so a new picture is sent only if its upload succeeded
 * before updateUserInfo is called. Each request shows the view's progress dialog on start, hides
 * it on finish, and toasts the error message on failure.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

import android.net.Uri;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUserInfoPresenterImpl implements ModifyUserInfoPresenter {

    private ModifyUserInfoView mModifyUserInfoView;

    public ModifyUserInfoPresenterImpl(ModifyUserInfoView mModifyUserInfoView) {
        this.mModifyUserInfoView = mModifyUserInfoView;
    }


    @Override
    public void getUserInfo() {

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getShopUserInfo"), ShopUserInfoBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                ShopUserInfoBean bean = (ShopUserInfoBean) data;
                // A null bean or a missing data block leaves the view untouched; only the progress
                // dialog handling still runs.
                if (bean != null && bean.data != null) {
                    mModifyUserInfoView.getBirthdayUpdateCount(bean.data.birthdayUpdateCount);
                    if (!OdyUtil.isEmpty(bean.data.headPicUrl)) {
                        mModifyUserInfoView.setUri(Uri.parse(bean.data.headPicUrl));
                    } else {
                        // default head picture from the app's drawable resources
                        mModifyUserInfoView.setUri(Uri.parse("res:///2130837803"));
                    }
                    // An empty nickname leaves the name text as it was, while an empty birthday
                    // below is explicitly cleared to an empty string.
                    if (!OdyUtil.isEmpty(bean.data.nickName)) {
                        mModifyUserInfoView.setNameText(bean.data.nickName);
                    }
                    if(!OdyUtil.isEmpty(bean.data.birthDay)){
                        mModifyUserInfoView.setBirthText(bean.data.birthDay);
                    }else{
                        mModifyUserInfoView.setBirthText("");
                    }
                    mModifyUserInfoView.setSexPhoto(bean.data.sex);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mModifyUserInfoView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mModifyUserInfoView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mModifyUserInfoView.showToast(msg);
            }
        });
    }

    @Override
    public void updateUserInfo(String nickName, String birthDay) {
        RequestParams params = new RequestParams();
        // filePath is set only by a successful upload, so without a prior upload the head picture
        // parameter is left out of the request.
        if (!OdyUtil.isEmpty(filePath)) {
            params.put("headPicUrl", filePath);
        }
        params.put("nickName", nickName);
        // Only null omits the birthday; an empty string is still sent, as birthDay with no value.
        if (birthDay != null) {
            params.put("birthDay", birthDay);
        }
        // Sex is read from the view's current selection rather than passed in, so the view must be
        // ready when this runs.
        params.put("sex", mModifyUserInfoView.getSexCheck());
        ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("updateUserInfo"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // The app-wide isChange flag is set only here, on success, before the toast and
                // the screen closing.
                ServiceProviderApplication.putValueByKey("isChange", true);
                mModifyUserInfoView.showToast(data.message);
                mModifyUserInfoView.finishActivity();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mModifyUserInfoView.showToast(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                mModifyUserInfoView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mModifyUserInfoView.hideProgressDialog();
            }
        });


    }

    /**
     * Holds the server path of the latest uploaded picture and is read by updateUserInfo. It is
     * written by uploadFile's success callback and by dealWith. It stays null until an upload
     * succeeds, and keeps its old value when a later upload returns no path.
     */
    private String filePath;

    @Override
    public void uploadFile(String path) {
        RequestParams params = new RequestParams();
        File file = new File(path);
        // A missing local file shows a toast, sends nothing and leaves filePath unchanged.
        if (!file.exists()) {
            mModifyUserInfoView.showToast("文件不存在");

        } else {
            try {
                // RequestParams.put with a File declares FileNotFoundException; if it is thrown,
                // the catch only prints it and no request is sent.
                params.put("file", file);
                ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("putObjectWithForm"), params, UploadBean.class, new RequestBackListener() {

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        UploadBean bean = (UploadBean) data;
                        if (bean != null && bean.data != null) {
                            if (!OdyUtil.isEmpty(bean.data.filePath)) {
                                filePath = bean.data.filePath;
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mModifyUserInfoView.showProgressDialog();
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        mModifyUserInfoView.hideProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mModifyUserInfoView.showToast(msg);
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Parses a raw JSON reply and copies data.filePath into filePath. A missing data object or a
     * parse error leaves filePath as it was, and the error is only printed.
     */
    private void dealWith(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject dataJson = json.optJSONObject("data");
            if (dataJson != null) {
                filePath = dataJson.optString("filePath");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
