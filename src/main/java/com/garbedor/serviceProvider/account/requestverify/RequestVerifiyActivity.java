/*
 * Runs the code-verification step shared by registration and password recovery, chosen by the
 * intent's type extra. A tap on the get-code view checks the number locally, then asks the
 * presenter whether it is already registered. The presenter answers with checkPhoneNumSucess,
 * which sends the code, and with startCountDown or sendCaptchasFailed after that. If the server
 * accepts the submitted number and code, toResetPwdActivity replaces this screen with
 * ResetPwdActivity.
 */
package com.garbedor.serviceProvider.account.requestverify;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.resetpwd.ResetPwdActivity;
import com.garbedor.util.OdyUtil;

/**
 * 用户注册
 */
public class RequestVerifiyActivity extends BaseActivity implements
		RequestVerifiyView {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.right)
	TextView right;
	@Bind(R.id.phone)
	EditText phone;
	@Bind(R.id.verifiy_code)
	EditText verifiyCode;
	@Bind(R.id.next)
	Button next;
	@Bind(R.id.xieyi)
	TextView xieyi;
	@Bind(R.id.get_verification)
	TextView getVerification;
	@Bind(R.id.fl_register_agreemrnt)
	FrameLayout flRegisterAgreemrnt;
	
	/**
	 * Values of the type extra; the presenter compares against REGISTER to read the
	 * duplicate-number check both ways.
	 */
	public static final int REGISTER = 0;
	public static final int FORGOT_PASSWORD = 1;
	
	private RequestVerifiyPresenter registerPresenter;
	CountDownTimer countDownTimer;
	/*0-注册;1-忘记密码*/
	private int type;
	/**
	 * The number passed to checkIsRepeatPhone; the code is sent to this number.
	 */
	private String checkedPhone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		right.setVisibility(View.GONE);
		// A missing extra means registration.
		type = getIntent().getIntExtra("type", REGISTER);
		if (type==REGISTER) {
			title.setText(R.string.register_account);
		}else {
			title.setText(R.string.forgot_password);
			// INVISIBLE keeps the frame's space in the layout, unlike GONE.
			flRegisterAgreemrnt.setVisibility(View.INVISIBLE);
		}
		registerPresenter = new RequestVerifiyPresenterImpl(this);
	}

	@OnClick({ R.id.back, R.id.phone, R.id.next, R.id.xieyi, R.id.get_verification })
	public void onClick(View v) {
		String phoneNum = phone.getText().toString();
		switch (v.getId()) {
		case R.id.back:
			mActivity.finish();
			break;
		case R.id.next:
			String verifyNum = verifiyCode.getText().toString();
			registerPresenter.checkCaptchas(phoneNum, verifyNum);
			break;
		case R.id.xieyi:
			StaticWebViewActivity.startActivity(mActivity, "用户注册协议", ServiceProviderApplication
					.getUrl("AgreementHtml"));
			break;
		case R.id.get_verification:// 获取验证码
			if (OdyUtil.isEmpty(phoneNum)) {
				showToast(R.string.phone_number_empty);
				break;
			}
			if (!OdyUtil.checkMobile(phoneNum)) {
				showToast(R.string.phone_number_invalid);
				break;
			}
			// Kept so the code goes to the number that passed the checks, even if the field is
			// edited before the server answers.
			checkedPhone = phoneNum;
			registerPresenter.checkIsRepeatPhone(phoneNum,type);
			break;
		default:
			break;
		}
	}

	/**
	 * 跳至重置密码页面
	 */
	@Override
	public void toResetPwdActivity(String phone) {
		ServiceProviderApplication.putValueByKey("phoneNumber", phone);
		// Reuses the incoming intent, so its extras travel on; phone and type overwrite any
		// same-named ones.
		Intent intent = getIntent();
		intent.setClass(mActivity, ResetPwdActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("type", type);
		startActivity(intent);
		// Finished so back from the next screen does not return here.
		finish();
	}
	
	@Override
	public void checkPhoneNumSucess() {
		// Disabled before the request so repeated taps cannot send twice; sendCaptchasFailed
		// enables it again.
		getVerification.setEnabled(false);
		verifiyCode.requestFocus();
		registerPresenter.sendCaptchas(checkedPhone);
	}
	
	@Override
	public void sendCaptchasFailed() {
		getVerification.setEnabled(true);
	}
	
	@Override
	public void startCountDown(){
		countDownTimer = new CountDownTimer(60 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// unbind sets this field to null, so each timer callback checks before using it.
				if (getVerification!=null) {
					// Whole seconds, truncated: 42300 ms left shows 42s.
					getVerification.setText(String
							.valueOf((int) (millisUntilFinished / 1000)) + "s");
				}
			}

			public void onFinish() {
				if (getVerification!=null) {
					getVerification.setText(R.string.get_verification);
					getVerification.setEnabled(true);
				}
			}
		};
		countDownTimer.start();
	}
	
	@Override
	public void noNet(){
		showToast("网络不给力");
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no callback touches the view after destroy.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
