/*
 * Screen for changing the account's mobile number in two steps. Get-code first checks the number
 * locally, then asks the presenter to run the repeat-phone check; on success it starts a 60-second
 * cooldown and requests a code through sendCaptchas. Update then submits the number and code.
 * FixPhoneNumPresImpl reports back through checkPhoneNumSucess, statAvt and showMessage.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

public class FixPhoneNumActivity extends BaseActivity implements FixPhoneView {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_yzcode)
    EditText etYzcode;
    @Bind(R.id.btn_get_yzcode)
    Button btnGetYzcode;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    private FixPhoneNumPres presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound fields are used right after it,
        // so they must be bound by then.
        setContentView(R.layout.activity_fix_phone_num);
        super.onCreate(savedInstanceState);
        title.setText("更换手机号");
        right.setVisibility(View.GONE);

        presenter = new FixPhoneNumPresImpl(this);
    }

    @OnClick({R.id.back, R.id.btn_get_yzcode, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // No local checks happen here; checkCaptchas itself rejects an empty number or
                // code.
                presenter.checkCaptchas(etPhoneNum.getText().toString(), etYzcode.getText().toString());
                break;
            case R.id.btn_get_yzcode:
                // The empty check comes before the format check so the user sees the more specific
                // message. Only a number that passes OdyUtil.checkMobile reaches the network.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    showToast(R.string.phone_number_empty);
                } else if (!OdyUtil.checkMobile(etPhoneNum.getText().toString())) {
                    showToast(R.string.phone_number_invalid);
                } else {
                    presenter.checkIsRepeatPhone(etPhoneNum.getText().toString());
                }



                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void statAvt() {
        // Called after the code is accepted; it just closes the screen.
        finish();
    }

    @Override
    public void checkPhoneNumSucess() {
        // the button stays disabled until the countdown finishes
        btnGetYzcode.setEnabled(false);
        // The timer runs 60000 ms with 1000 ms ticks. Each tick shows whole seconds left by
        // integer division, so 42500 ms shows "42s". onFinish restores the label and enables the
        // button again.
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnGetYzcode.setText(String.valueOf((int) (millisUntilFinished / 1000)) + "s");
            }

            public void onFinish() {
                btnGetYzcode.setText(R.string.get_verification);
                btnGetYzcode.setEnabled(true);
            }
        }.start();
        // Focus moves to the code field. The code is requested only after the phone check has
        // passed, and the number is read from the field again.
        etYzcode.requestFocus();
        presenter.sendCaptchas(etPhoneNum.getText().toString());
    }
}
