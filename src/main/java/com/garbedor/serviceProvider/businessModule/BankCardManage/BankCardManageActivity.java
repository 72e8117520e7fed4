/*
 * Shows a form for binding or changing a bank account and decides from the server's reply which of
 * two modes it is in. On start it attaches text watchers that keep four validity flags and enable
 * the save button, then asks the presenter for the current account and the help page link. With no
 * account on record, saving creates one from card number and name; with one, a verification code
 * is also required and saving updates it. Presenter replies come back through the view callbacks,
 * which toast failures and close the screen on success.
 */
package com.garbedor.serviceProvider.businessModule.BankCardManage;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.ui.CardEditText;
import com.garbedor.util.OdyUtil;

public class BankCardManageActivity extends BaseActivity implements BankCardView {

    @Bind(R.id.base_title_back)
    ImageView base_title_back;//返回按钮
    @Bind(R.id.base_title_title)
    TextView base_title_title;//标题
    @Bind(R.id.et_bank_card_num)
    CardEditText et_bank_card_num;//银行卡号码
    @Bind(R.id.btn_how_to_register)
    Button btn_how_to_register;//如何注册电子账户?
    @Bind(R.id.et_owner_name)
    EditText et_owner_name;//开户人姓名
    @Bind(R.id.et_bank_phone)
    EditText et_bank_phone;//开户人手机号
    @Bind(R.id.et_bank_verify_code)
    EditText et_bank_verify_code;//验证码
    @Bind(R.id.btn_get_validate_code)
    Button btn_get_validate_code;//发送验证码
    @Bind(R.id.rl_bank_verify)
    LinearLayout rl_bank_verify;//验证码栏
    @Bind(R.id.tv_bank_card_save)
    TextView tv_bank_card_save;//保存

    public BankCardPresenter mBankCardPresenter;
    public boolean hasAccount = false;//是否开户
    public String mAgreementId;
    /**
     * Help page link opened by the register button; null until the agreement reply arrives.
     */
    public String mAgreementUrl;

    /**
     * Account record from the last reply; null when none exists, and read only on the update path,
     * which is entered only when it was non-null.
     */
    public BankCardBean.DataBean mBankCardBean;

    /**
     * One validity flag per field, each set by that field's watcher; the save button's enabled
     * state is computed from these together with hasAccount.
     */
    public boolean is_card_num = false;
    public boolean is_name = false;
    public boolean is_phone = false;
    public boolean is_verify = false;
    /**
     * Created only after a code was sent successfully; kept so onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manage);
        // initUI reads the bound views, so it runs after the layout is set; initData follows so
        // the watchers are in place before any reply fills the fields.
        initUI();
        initData();
    }

    private void initUI() {
        base_title_title.setText("银行账户");
        base_title_title.setVisibility(View.VISIBLE);
        // Starts disabled because the card and name flags start false; only the watchers below
        // enable it.
        tv_bank_card_save.setEnabled(false);

        et_bank_card_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //绑卡验证
                String str_bank_card_num = et_bank_card_num.getText().toString().trim();
                // Non-empty after trimming is the only check on the card number, so a run of
                // spaces counts as empty.
                if (!OdyUtil.isEmpty(str_bank_card_num)) {
                    is_card_num = true;
                } else {
                    is_card_num = false;
                }
                // Create mode needs card number and name; update mode also needs the phone and
                // code flags. For example, in update mode with card and name prefilled but the
                // code empty, is_verify is false and the button stays off.
                if (!hasAccount) {
                    if (is_card_num && is_name) {
                        tv_bank_card_save.setEnabled(true);
                    } else {
                        tv_bank_card_save.setEnabled(false);
                    }
                } else if (hasAccount) {
                    if (is_card_num && is_name && is_phone && is_verify) {
                        tv_bank_card_save.setEnabled(true);
                    } else {
                        tv_bank_card_save.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_owner_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //真实姓名验证
                String str_owner_name = et_owner_name.getText().toString().trim();
                if (!OdyUtil.isEmpty(str_owner_name)) {
                    is_name = true;
                } else {
                    is_name = false;
                }

                if (!hasAccount) {
                    if (is_card_num && is_name) {
                        tv_bank_card_save.setEnabled(true);
                    } else {
                        tv_bank_card_save.setEnabled(false);
                    }
                } else if (hasAccount) {
                    if (is_card_num && is_name && is_phone && is_verify) {
                        tv_bank_card_save.setEnabled(true);
                    } else {
                        tv_bank_card_save.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The phone comes from stored app values and cannot be edited; setText runs before the
        // watcher is attached, so is_phone is set by hand here rather than by the watcher.
        et_bank_phone.setText(ServiceProviderApplication.getValueByKey("phoneNumber", ""));
        et_bank_phone.setEnabled(false);
        is_phone = true;
        et_bank_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str_bank_phone = et_bank_phone.getText().toString().trim();
                // The phone must also pass the mobile format check, not just be non-empty.
                if (!OdyUtil.isEmpty(str_bank_phone) && OdyUtil.checkMobile(str_bank_phone)) {
                    is_phone = true;
                } else {
                    is_phone = false;
                }
                // Unlike the card and name watchers, this one disables saving outright whenever no
                // account exists.
                if (hasAccount) {
                    if (is_card_num && is_name && is_phone && is_verify) {
                        tv_bank_card_save.setEnabled(true);
                    } else {
                        tv_bank_card_save.setEnabled(false);
                    }
                } else {
                    tv_bank_card_save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_bank_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str_bank_verify_code = et_bank_verify_code.getText().toString().trim();
                // The code must also pass checkVerifyCode, not just be non-empty.
                if (!OdyUtil.isEmpty(str_bank_verify_code) && OdyUtil.checkVerifyCode(str_bank_verify_code)) {
                    is_verify = true;
                } else {
                    is_verify = false;
                }
                if (hasAccount) {
                    if (is_card_num && is_name && is_phone && is_verify) {
                        tv_bank_card_save.setEnabled(true);
                    } else {
                        tv_bank_card_save.setEnabled(false);
                    }

                } else {
                    tv_bank_card_save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Both requests are sent at once; their replies may arrive in either order, and each
        // callback touches only its own state.
        mBankCardPresenter = new BankCardPresenterImpl(this);
        mBankCardPresenter.getMyAccountBankInfo();
        mBankCardPresenter.getRegisterAgreementURL();
    }

    @OnClick({R.id.btn_how_to_register, R.id.base_title_back, R.id.btn_get_validate_code, R.id.tv_bank_card_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_how_to_register: //如何注册电子账户?

                // Opens with a null link if tapped before the agreement reply has arrived.
                StaticWebViewActivity.startActivity(mActivity, "如何注册电子账户？", mAgreementUrl);

                break;
            case R.id.btn_get_validate_code: //发送验证码
                // is_phone was set true at setup, so the request goes out with the prefilled phone
                // unless the phone watcher has since cleared the flag.
                if (is_phone) {
                    mBankCardPresenter.getVerificationCode(et_bank_phone.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号！");
                }
                break;
            case R.id.tv_bank_card_save: // 保存
                // hasAccount true implies mBankCardBean is non-null, since setMyAccountBankInfo
                // sets both from the same reply. On update, the typed card number goes in as
                // electronicAccounts and the stored one as oldElectronicAccounts; on both paths
                // spaces are stripped from the card field and the name is trimmed.
                if (hasAccount == true) {
                    // 更新
                    mBankCardPresenter.updateMyBankAccountInfo(et_owner_name.getText().toString().trim(), et_bank_verify_code.getText().toString().trim(),
                            mBankCardBean.id, et_bank_card_num.getText().toString().replace(" ", ""), mBankCardBean.electronicAccounts, et_bank_phone.getText().toString().trim());

                } else {
                    // 保存
                    mBankCardPresenter.createMyBankAccountInfo(et_bank_card_num.getText().toString().replace(" ", ""), et_owner_name.getText().toString().trim());

                }
                break;
            case R.id.base_title_back:
                finish();
                break;
        }
    }


    @Override
    public void setMyAccountBankInfo(BankCardBean dataBean) {

        // Stored even when null; create mode never reads it.
        mBankCardBean = dataBean.data;
        // An account counts as existing only when the record has a non-empty account number, so a
        // record holding just a name still gives create mode.
        if (dataBean.data == null || OdyUtil.isEmpty(dataBean.data.electronicAccounts)) {
            hasAccount = false;
            rl_bank_verify.setVisibility(View.GONE);
            tv_bank_card_save.setText("保存");

        } else {
            // hasAccount is set before the fields are filled, so the watchers fired by setText
            // apply the update-mode rule.
            hasAccount = true;
            rl_bank_verify.setVisibility(View.VISIBLE);
            tv_bank_card_save.setText("更新");

            // The outer branch already required a non-empty account number, so the else here is
            // not reached.
            if (!OdyUtil.isEmpty(dataBean.data.electronicAccounts)) {
                et_bank_card_num.setText(dataBean.data.electronicAccounts);
            } else {
                et_bank_card_num.setText("");
            }
            if (!OdyUtil.isEmpty(dataBean.data.name)) {
                et_owner_name.setText(dataBean.data.name);
            } else {
                et_owner_name.setText("");
            }
        }
    }


    @Override
    public void setValidateCode(BaseIsSuccessBean dataBean) {
        // A reply without data or with a false result shows the server message and starts no
        // countdown.
        if (dataBean.data == null || !dataBean.data.result) {
            showToast(dataBean.message);
        } else {
            // The button stays disabled until onFinish restores its label and re-enables it, which
            // blocks a second request during the wait.
            btn_get_validate_code.setEnabled(false);
            // Sixty-second countdown ticking once a second; the label shows whole seconds left,
            // e.g. 42,700 ms remaining shows "42s" because the division truncates.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_get_validate_code.setText(String.valueOf((int) (millisUntilFinished / 1000)) + "s");
                }

                @Override
                public void onFinish() {
                    btn_get_validate_code.setText(R.string.get_verification);
                    btn_get_validate_code.setEnabled(true);
                }
            };
            countDownTimer.start();

        }
    }

    @Override
    public void saveBankAccountInfo(BaseIsSuccessBean dataBean) {
        // Success closes the screen; otherwise the server message is toasted and the form stays
        // for another try.
        if (dataBean.data == null || !dataBean.data.result) {
            showToast(dataBean.message);
        } else {
            finish();
        }
    }

    @Override
    public void updateMyBankAccountInfo(BaseIsSuccessBean dataBean) {
        // Same outcome handling as creating a new account.
        if (dataBean.data == null || !dataBean.data.result) {
            showToast(dataBean.message);
        } else {
            finish();
        }
    }

    @Override
    public void setRegisterAgreementURL(BaseStaticResourceUrlBean.DataBean info) {
        // The id is stored, but only the url is read, by the register help button.
        mAgreementId = info.id;
        mAgreementUrl = info.url;
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

}
