/*
 * Screen that sets a password either while registering or after a forgotten password, chosen by
 * the "type" extra. It fills in the passed phone number read-only, adjusts the title, button label
 * and phone row visibility to the mode, and hands the three field values to ResetPwdPresenterImpl
 * on submit. The presenter calls back through ResetPwdView to show toasts and progress, and to
 * move on to ChooseLoginTypeActivity.
 */
package com.garbedor.serviceProvider.account.resetpwd;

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
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

public class ResetPwdActivity extends BaseActivity implements ResetPwdView {
    @Bind(R.id.phone_lv)
    LinearLayout phoneLv;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.re_password)
    EditText rePassword;
    @Bind(R.id.submit)
    Button submit;
    String phoneStr;

    /**
     * These values must match the "type" extra the caller sends and the checks in
     * ResetPwdPresenterImpl.
     */
    public static final int REGISTER=0; // 注册
    public static final int FORGOT_PASSWORD=1;// 忘记密码
    private ResetPwdPresenter resetPwdPresenter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);
        super.onCreate(savedInstanceState);
        // init reads the bound views, so it runs only after the layout is set and super.onCreate
        // has returned.
        init();
    }

    private void init() {
        resetPwdPresenter = new ResetPwdPresenterImpl(this);
        // A missing extra yields 0, so the screen falls back to the register mode.
        type = getIntent().getIntExtra("type",0); // 0是注册 1是忘记密码
        phoneStr= getIntent().getStringExtra("phone");
        phone.setText(phoneStr);
        phone.setEnabled(false);
        // Register mode hides the phone row, and forgot-password mode shows it.
        if(type==REGISTER){
            phoneLv.setVisibility(View.GONE);
            title.setText(R.string.password);
            submit.setText(R.string.register);
        }else{
            phoneLv.setVisibility(View.VISIBLE);
            title.setText(R.string.change_password);
            submit.setText(R.string.save);
        }
        right.setVisibility(View.GONE);
    }


    @OnClick({R.id.submit,R.id.back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.submit:
                // The presenter does the password validation, so the raw field text is passed as
                // typed.
                resetPwdPresenter.resetOrRegister(type,phone.getText().toString(),password.getText().toString(),rePassword.getText().toString());
                break;
            case R.id.back:
                mActivity.finish();
                break;
        }

    }

    @Override
    public void toLoginActivity() {
        start2Activity(PreAccountActivity.class);
        // The single-entry activitylist goes out on RxBus under the "finish" tag before this
        // screen closes itself.
        RxBus.get().post("finish",activitylist);
        finish();
    }

    @Override
    public void toHomeActivity() {
        start2Activity(HomeActivity.class);
        RxBus.get().post("finish",activitylist);
        finish();
    }

    @Override
    public void noNet() {
        showToast("网络不给力");
    }

    @Override
    public void toCheckActivity() {
        start2Activity(ChooseLoginTypeActivity.class);
        mActivity.finish();
    }

    private String[] activitylist={"LoginActivity"};

}
