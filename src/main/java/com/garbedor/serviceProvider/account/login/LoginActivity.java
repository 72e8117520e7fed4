/*
 * Shows the password login form and hands its input to a LoginPresenter, acting as the LoginView
 * that the presenter calls back. onCreate loads the layout and then calls init, which hides back,
 * sets the title and creates the presenter with this activity as its view. The login button passes
 * the phone and password text on. The two other buttons open the verification screen, each with
 * its own type extra. Each navigation callback opens its screen, finishes this one and calls
 * postRefreshObservable.
 */
package com.garbedor.serviceProvider.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.account.requestverify.RequestVerifiyActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @Bind(R.id.back) ImageView back;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.right) TextView right;
    @Bind(R.id.forgot_pwd) TextView forgotPwd;
    @Bind(R.id.phone) EditText phone;
    @Bind(R.id.passwrod) EditText passwrod;
    @Bind(R.id.yanzheng) EditText yanzheng;
    @Bind(R.id.yanzhengma) LinearLayout yanzhengma;
    @Bind(R.id.login) Button login;
    private LoginPresenter loginPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // init runs only after both calls, because it uses back and title, which have to be bound
        // by then.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        init();
    }

    @Override public void registerRefreshObservable() {

    }

    private void init() {
        back.setVisibility(View.GONE);
        title.setText(R.string.app_name);
        loginPresenter = new LoginPresenterImpl(this);
    }


    @OnClick({ R.id.login, R.id.right, R.id.forgot_pwd }) public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.login:
                // Raw field text is passed as is, and the presenter does all checking of empty or
                // malformed input.
                loginPresenter.login(phone.getText().toString(), passwrod.getText().toString());
                break;
            case R.id.right:
                //验证码登陆
                intent.setClass(mActivity, RequestVerifiyActivity.class);
                // Both buttons open the same RequestVerifiyActivity and differ only in this extra:
                // 0 here, 1 for forgot password.
                intent.putExtra("type", 0);
                startActivity(intent);

                break;
            case R.id.forgot_pwd:
                //忘记密码
                intent.setClass(mActivity, RequestVerifiyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override public void toPreAccountActivity() {
        start2Activity(PreAccountActivity.class);
        mActivity.finish();
        postRefreshObservable();
    }

    @Override public void toHomeActivity() {
        start2Activity(HomeActivity.class);
        mActivity.finish();
        postRefreshObservable();
    }

    @Override public void noNet() {
        showToast("网络不给力");
    }

    @Override public void toCheckActivity() {
        start2Activity(ChooseLoginTypeActivity.class);
        mActivity.finish();
        postRefreshObservable();
    }
}
