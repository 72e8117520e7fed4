/*
 * Shows the first step of changing the phone number, where the user must confirm the current
 * password. onClick checks the input locally and passes it to PhoneNextPresenter. The presenter
 * answers through checkUserByPswResult on success, which moves on to FixPhoneNumActivity, or
 * through showMessage. Forgot-password opens a verification screen.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.requestverify.RequestVerifiyActivity;

/**
 * 更换手机号码第一步
 *
 */
public class PhoneNumNextActivity extends BaseActivity implements PhoneNextView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.et_oldpsw)
    EditText etOldpsw;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.forgot_pwd)
    TextView forgotPwd;
    private PhoneNextPresenter phoneNextPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound fields are used only after it
        // returns.
        setContentView(R.layout.activity_phone_num_next);
        super.onCreate(savedInstanceState);
        title.setText("更换手机号");
        right.setVisibility(View.GONE);
        // The presenter keeps this activity as its view, so its callbacks land on the methods
        // below.
        phoneNextPresenter = new PhoneNextPresenterImpl(this);

    }

    @OnClick({R.id.forgot_pwd, R.id.btn_next, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forgot_pwd:   //忘记密码，先进行验证
                Intent intent = new Intent();
                intent.setClass(mActivity, RequestVerifiyActivity.class);
                // The extra type 1 is read by RequestVerifiyActivity to pick its flow.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // Empty input is checked first so it gets its own message, even though it would
                // also fail the length test.
                if (TextUtils.isEmpty(etOldpsw.getText().toString())) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                } else if (etOldpsw.getText().length() < 6) {
                    Toast.makeText(this, "密码必须为6-16位", Toast.LENGTH_LONG).show();
                } else {
                    phoneNextPresenter.checkUserByPassword(etOldpsw.getText().toString());
                }
                break;
        }

    }

    @Override
    public void checkUserByPswResult() {
        Intent intent = new Intent(PhoneNumNextActivity.this, FixPhoneNumActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
