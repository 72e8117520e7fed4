/*
 * Screen where the user picks between two roles, shop or technician, and is routed onward by the
 * presenter's replies. onCreate builds the presenter, starts the address prefetch and wires the
 * clicks. A role click sends the role to the server and stores it under USER_TYPE. The presenter
 * then calls back toStepActivity for a shop or toTechActivity for a technician; the latter
 * re-enters the presenter for an auth check that ends in toHomeActivity or toPreAccountActivity.
 * The right-hand view clears login state and returns to the login screen.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.enterpriseAuthentication.EnterpriseAuthenticationActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.account.proposal.ProposalActivity;
import com.garbedor.serviceProvider.main.HomeActivity;

public class ChooseLoginTypeActivity extends BaseActivity implements View.OnClickListener, ChooseLoginTypeView {
    /**
     * Role codes sent as userType; the presenter treats 2 as shop and any other value as
     * technician, and HomeActivity gets the same values as loginType.
     */
    public static final int SHOP_TYPE = 2;
    public static final int TECH_TYPE = 8;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.rb_shop)
    TextView rb_shop;
    @Bind(R.id.rb_tech)
    TextView rb_tech;
    private ChooseLoginTypePresenter chooseLoginTypePresenter;
    private String jumpUrl;
    public int data = -1;
    /**
     * Last role picked; written just before the request and mirrored under USER_TYPE.
     */
    public int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_chooselogintype);
        super.onCreate(savedInstanceState);
        chooseLoginTypePresenter = new ChooseLoginTypePresenterImpl(this);
        // Starts the province, city and area chain whose results the presenter saves in
        // application storage; nothing on this screen waits for it.
        chooseLoginTypePresenter.getProvinces();
        initView();
    }

    public void initView() {
        tv_right.setOnClickListener(this);
        rb_shop.setOnClickListener(this);
        rb_tech.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                //切换登录
                BaseApplication.putValueByKey("token", "");
                BaseApplication.removeValueByKey("USER_TYPE");
                BaseApplication.removeValueByKey("identityType");
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rb_shop:
                userType = SHOP_TYPE;
                // The empty string travels as the url parameter; USER_TYPE is saved right away,
                // before the server answers, so it holds the choice even if the request fails.
                chooseLoginTypePresenter.changeLoginType(userType, "");
                ServiceProviderApplication.putValueByKey("USER_TYPE", userType);
                break;
            case R.id.rb_tech:
                userType = TECH_TYPE;
                chooseLoginTypePresenter.changeLoginType(userType, "");
                ServiceProviderApplication.putValueByKey("USER_TYPE", userType);
                break;
        }
    }

    @Override
    public void toStepActivity(int data) {
        goActivity(data);
    }

    @Override
    public void toTechActivity() {
        // The technician path does not navigate directly; it asks for auth info, and the presenter
        // then calls toHomeActivity or toPreAccountActivity.
        chooseLoginTypePresenter.getAuthInfo();
    }

    @Override
    public void toHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        // 8 equals TECH_TYPE; unlike the switch-login branch, this screen is not finished.
        intent.putExtra("loginType", 8);
        startActivity(intent);
    }

    @Override
    public void toPreAccountActivity() {
        start2Activity(PreAccountActivity.class);
    }

    /**
     * Maps the server's step number to a page under baseH5Url: 1 gives certification, 2 gives
     * protocol, and any other value, 3 included, gives shopIndex; the result is left in jumpUrl
     * for goActivity.
     */
    public void dealData(int data) {
        switch (data) {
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

    /**
     * Routes a merchant step after dealData fills jumpUrl: 1 opens enterprise authentication and 2
     * the proposal screen, each with jumpUrl as url; 3 and any other value, such as 0 or -1, open
     * HomeActivity as SHOP_TYPE. Example: step 2 opens ProposalActivity with baseH5Url +
     * "protocol".
     */
    public void goActivity(int data) {
        dealData(data);
        Intent intent = new Intent();
        switch (data) {
            case 1:
                intent.setClass(this, EnterpriseAuthenticationActivity.class);
                intent.putExtra("url", jumpUrl);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, ProposalActivity.class);
                intent.putExtra("url",jumpUrl);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("loginType", SHOP_TYPE);
                startActivity(intent);
                break;
            default:
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("loginType", SHOP_TYPE);
                startActivity(intent);
                break;
        }

    }
    /**
     *
     * 方法名：dispatchKeyEvent
     * 功能：退出键处理
     * 返回：@see boolean
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key-up of back is reported as unhandled and never reaches Activity's default
        // handling, which acts on release, so back does not leave this screen; key-down still goes
        // through super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
