/*
 * Shows a full-screen start page and picks the next screen from stored preferences. A pending
 * guide leads to SplashActivity and a missing token to LoginActivity, each after three seconds. A
 * stored token hands off to ChooseLoginTypePresenterImpl instead. The presenter answers through
 * the ChooseLoginTypeView callbacks, most of which open the home, pre-account or login-type
 * screen. The Handler owns the delayed launches and is cleared in onDestroy.
 */
package com.garbedor.serviceProvider.startpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypePresenter;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypePresenterImpl;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeView;
import com.garbedor.util.OdyUtil;

public class StartPageActivity extends BaseActivity implements ChooseLoginTypeView {
    /**
     * Created only on the token path of initData; toTechActivity dereferences it, so that callback
     * relies on this path having run.
     */
    private ChooseLoginTypePresenter chooseLoginTypePresenter;
    /**
     * Built by dealData from the "baseH5Url" base plus a page suffix.
     */
    private String jumpUrl;
    /**
     * Main-thread handler for the 3000 ms delayed launches.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initData, which relies on OdyUtil.isEmpty.
        OdyUtil.init(this);
        setStatusBar();
        setContentView(R.layout.activity_start_page);

        // 版本升级后重新显示引导页
        int version_code = ServiceProviderApplication.getValueByKey("VERSION_CODE", 0);
        // The stored VERSION_CODE defaults to 0, so a fresh install or a stored 25 sets isFirst
        // and records 26. Once 26 is stored, the guide flag is left alone.
        if(26 > version_code){
            ServiceProviderApplication.putValueByKey("isFirst", true);
            ServiceProviderApplication.putValueByKey("VERSION_CODE", 26);
        }
        initData();
    }

    @Override
    protected void setStatusBar() {
        Window _window = getWindow();
        _window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initData() {
        // isFirst defaults to true, so the guide path is taken when nothing is stored.
        if (ServiceProviderApplication.getValueByKey("isFirst", true)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(StartPageActivity.this, SplashActivity.class));
                    // Finishing keeps the start page out of the back stack.
                    StartPageActivity.this.finish();
                }
            }, 3000);
        } else {
            if (OdyUtil.isEmpty(ServiceProviderApplication.getValueByKey("token", null))) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(StartPageActivity.this, LoginActivity.class));
                        StartPageActivity.this.finish();

                    }
                }, 3000);
            } else {
                chooseLoginTypePresenter = new ChooseLoginTypePresenterImpl(this);
                // Passes the stored USER_TYPE (default 0) and an empty string; this path has no
                // delay, and the presenter's callbacks choose the next screen.
                chooseLoginTypePresenter.changeLoginType(ServiceProviderApplication.getValueByKey("USER_TYPE", 0), "");
                chooseLoginTypePresenter.getProvinces();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed launches so none starts an activity after this page is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void toStepActivity(int type) {
        goActivity(type);
    }

    @Override
    public void toTechActivity() {
        // Asks the presenter for auth info instead of navigating directly.
        chooseLoginTypePresenter.getAuthInfo();
    }

    @Override
    public void toHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(StartPageActivity.this, HomeActivity.class);
        // loginType 8 here, unlike the 2 passed from goActivity.
        intent.putExtra("loginType", 8);
        startActivity(intent);
        finish();
    }

    @Override
    public void toPreAccountActivity() {
        start2Activity(PreAccountActivity.class);
        finish();
    }

    /**
     * Only sets jumpUrl: type 1 appends "certification", 2 appends "protocol", and 3 or any other
     * value appends "shopIndex" to the baseH5Url base.
     */
    public void dealData(int type) {
        switch (type) {
            case 1:
                jumpUrl = ServiceProviderApplication.getUrl("baseH5Url") + "certification";
                break;
            case 2:
                jumpUrl = ServiceProviderApplication.getUrl("baseH5Url") + "protocol";
                break;
            case 3:
                jumpUrl = ServiceProviderApplication.getUrl("baseH5Url") + "shopIndex";
                break;
            default:
                jumpUrl = ServiceProviderApplication.getUrl("baseH5Url") + "shopIndex";
                break;
        }

    }

    public void goActivity(int type) {
        // jumpUrl is set before navigating, for every type.
        dealData(type);
        Intent intent = new Intent();
        switch (type) {
            // Types 1 and 2 open ChooseLoginTypeActivity without finishing, so this page stays
            // beneath it; type 3 and any other type open HomeActivity with loginType 2 and finish.
            case 1:
            case 2:
                intent.setClass(StartPageActivity.this, ChooseLoginTypeActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("loginType", 2);
                this.startActivity(intent);
                finish();
                break;
            default:
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("loginType", 2);
                this.startActivity(intent);
                finish();
                break;

        }
    }

}
