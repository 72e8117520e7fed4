/*
 * Screen for changing the login password: it reads three password fields and hands them to
 * FixPasswordPresenterImpl, which validates and posts them and then calls back fixSucess or
 * showMessage. Clicks on back, update and forgot-password all arrive in onClick and are dispatched
 * by view id.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.requestverify.RequestVerifiyActivity;

public class FixPasswordActivity extends BaseActivity implements FixPasswordView {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.et_oldpsw)
    EditText etOldpsw;
    @Bind(R.id.et_newpsw)
    EditText etNewpsw;
    @Bind(R.id.et_psw_again)
    EditText etPswAgain;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    @Bind(R.id.forgot_pwd)
    TextView forgotPwd;
    private FixPasswordPresenter fixPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound title and right fields are used
        // straight after it, so they must be bound by the time super returns.
        setContentView(R.layout.activity_fix_password);
        super.onCreate(savedInstanceState);
        title.setText("更改密码");
        right.setVisibility(View.GONE);
        fixPasswordPresenter = new FixPasswordPresenterImpl(this);
    }

    @OnClick({R.id.forgot_pwd, R.id.btn_update, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_pwd:
                // Opens RequestVerifiyActivity with the integer extra "type" set to 1; this screen
                // is not finished, so it stays beneath the new one.
                Intent intent=new Intent();
                intent.setClass(mActivity,RequestVerifiyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_update:
                // The raw text is passed unvalidated; all empty and length checks live in the
                // presenter.
                fixPasswordPresenter.fixpassword(etOldpsw.getText().toString(),etNewpsw.getText().toString(),etPswAgain.getText().toString());
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void fixSucess() {
        // Closes the screen once the server accepts the change; the presenter has already shown
        // the server's message.
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
