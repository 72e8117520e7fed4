/*
 * Asks the server for upgrade details by posting the installed version name along with a status of
 * 1, then passes the typed reply to the home view for its update dialog. The presenter keeps only
 * the view it was built with. Each call to isUpdateAppliction sends one request. Every callback
 * except the typed onSuccess only defers to the base listener.
 */
package com.garbedor.serviceProvider.main.applicationUpdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.HomeView;

public class ApplicationUpdatePresenterImpl implements ApplicationUpdatePresenter {
    private HomeView homeView;

    public ApplicationUpdatePresenterImpl(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void isUpdateAppliction() {
        RequestParams params = new RequestParams();
        Context context = ServiceProviderApplication.getContext();
        // If the package lookup fails, versionNo is never added, and the request still goes out
        // with only status.
        try {
            // The installed version, as the manifest gives it
            params.put("versionNo", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        // Status is always sent as 1 here, whatever the installed version.
        params.put("status",  1);
        // The reply is parsed as ApplicationUpdateInfoBean, so the cast in onSuccess relies on the
        // client handing back an instance of that class.
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("getVersionUpgradeInfo"), params, ApplicationUpdateInfoBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                ApplicationUpdateInfoBean infoBean= (ApplicationUpdateInfoBean) data;
                // The whole bean is passed on, not just data; homeView comes from the constructor
                // and must be non-null here or this call throws.
                homeView.appUpdateDialog(infoBean);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }
}
