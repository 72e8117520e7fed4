/*
 * Drives the registration screen: the user enters a phone number, asks for a code, and submits the
 * number and the code. onClick dispatches every bound tap by view id. Validation and network calls
 * go to a RegisterPresenterImpl, which calls back through the RegisterView methods here. Asking
 * for a code disables the get-code view and runs a 60-second countdown on it, and onDestroy
 * cancels that timer.
 */
package com.garbedor.serviceProvider.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.requestverify.RequestVerifiyActivity;
import com.garbedor.serviceProvider.account.resetpwd.ResetPwdActivity;
import com.garbedor.util.OdyUtil;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity implements
		RegisterView {

	@Bind(R.id.back)
	ImageView back;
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
	
	private RegisterPresenter registerPresenter;
	CountDownTimer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		// init runs after super.onCreate and dereferences the bound views right and title, so they
		// must be set by that point.
		super.onCreate(savedInstanceState);
		init();		
	}
	
	private void init(){
		right.setVisibility(View.GONE);
		title.setText(R.string.register_account);
		// The presenter keeps this activity as its view and reports toasts and navigation back
		// through it.
		registerPresenter = new RegisterPresenterImpl(this);
	}
	
	@OnClick({R.id.back, R.id.phone, R.id.next, R.id.xieyi,
		R.id.get_verification})
	public void onClick(View v) {
		// Read on every click, back included, since two branches need it.
		String phoneNum = phone.getText().toString();
		switch (v.getId()){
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
			case R.id.get_verification://获取验证码
				// An empty number goes to the presenter for its prompt, without a countdown.
				if (OdyUtil.isEmpty(phoneNum)) {
					registerPresenter.sendCaptchas(phoneNum);
					break;
				}
				// Disabled at once so further taps are ignored. Only the timer's onFinish enables
				// it again, so it stays off for the full minute even if sending fails.
				getVerification.setEnabled(false);
				timer = new CountDownTimer(60000,1000) {
				    public void onTick(long millisUntilFinished) {
				    	// Shows whole seconds left, truncated: 59400 ms left gives 59.
				    	getVerification.setText(String.valueOf((int) (millisUntilFinished / 1000)));
				     }
	
				     public void onFinish() {
				        getVerification.setText(R.string.get_verification);
				        getVerification.setEnabled(true);
				     }
				}.start();
				registerPresenter.sendCaptchas(phoneNum);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 跳至重置密码页面
	 */
	@Override
	public void toResetPwdActivity() {
		Intent intent = new Intent();
		intent.setClass(mActivity, ResetPwdActivity.class);
		intent.putExtra("phone", phone.getText().toString());
		intent.putExtra("title", getResources().getString(R.string.register_account));
		intent.putExtra("type", RequestVerifiyActivity.REGISTER);
		startActivity(intent);
	}

	@Override
	public void toLoginActivity() {
		// Only shows the loading dialog; no screen is started here.
		OdyUtil.showLoadingDialog(mActivity);
	}
	
	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
}
