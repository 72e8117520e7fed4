/*
 * Withdrawal screen where the user types an amount and submits it to the linked bank card.
 * onCreate builds TakeCashPresenterImpl and fetches the agreement URL. Each onResume asks the
 * presenter for bank card info and account details, which come back through the TakeCashView
 * callbacks and are stored in mBankCardBean and mMyAccountDetailBean. Confirm is enabled only
 * while the typed amount is positive and within canWithdrawalAmount. A confirm click passes fields
 * of both stored beans to getMoneyFromMyAccount, whose result arrives in getMoneyIsSuccess.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardBean;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardManageActivity;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

public class TakeCashActivity extends BaseActivity implements TakeCashView {
    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right)
    TextView base_title_right;
    @Bind(R.id.iv_bank_logo)
    ImageView iv_bank_logo;
    @Bind(R.id.tv_bank_type)
    TextView tv_bank_type;
    @Bind(R.id.tv_bank_owner_name)
    TextView tv_bank_owner_name;
    @Bind(R.id.tv_bank_num)
    TextView tv_bank_num;
    @Bind(R.id.ll_bank_has_account)
    LinearLayout ll_bank_has_account;
    @Bind(R.id.rl_bank_has_no_account)
    RelativeLayout rl_bank_has_no_account;
    @Bind(R.id.rl_take_cash_bind_bank)
    RelativeLayout rl_take_cash_bind_bank;
    @Bind(R.id.ed_take_cash)
    EditText ed_take_cash;
    @Bind(R.id.tv_my_account_num)
    TextView tv_my_account_num;
    @Bind(R.id.tv_bank_card_confirm)
    TextView tv_bank_card_confirm;
    /**
     * Null until setMyAccountBankInfo runs, and confirm clicks do nothing while it is null.
     */
    public BankCardBean.DataBean mBankCardBean;
    public TakeCashPresenter mTakeCashPresenter;
    public MyAccountDetailBean.DataBean mMyAccountDetailBean;

    /**
     * Filled by setTakeCashAgreementURL and opened by the title's right button; it is still null
     * if that reply has not arrived.
     */
    public String mAgreementUrl;
    public String mAgreementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_cash);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        base_title_title.setText("提现");
        base_title_title.setVisibility(View.VISIBLE);
        base_title_right.setText("提现说明");
        base_title_right.setVisibility(View.VISIBLE);
        tv_bank_card_confirm.setEnabled(false);
        ed_take_cash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged trims the text. The trim edits the Editable and
                // fires the watcher again, so this check is repeated on the final text.
                updateConfirmEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep at most two digits after the decimal point
                String temp = s.toString();
                // Removes the character right after the second decimal digit. For "12.345", posDot
                // is 2 and 6-2-1 = 3 > 2, so delete(5, 6) leaves "12.34". Each delete re-enters
                // this method, so a longer pasted tail is cut one digit per pass. The check needs
                // posDot > 0, so text starting with "." is left as is.
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }

                }
            }
        });

    }

    /**
     * str_bank_phone is the trimmed text of ed_take_cash. Confirm is disabled if that text is
     * empty, if the details or canWithdrawalAmount are missing, if the amount is 0 or less, or if
     * it exceeds canWithdrawalAmount. With canWithdrawalAmount "100.00", "100" enables confirm,
     * while "100.01" and "0" disable it.
     */
    private void updateConfirmEnabled() {
        String str_bank_phone = ed_take_cash.getText().toString().trim();
        if (OdyUtil.isEmpty(str_bank_phone)||mMyAccountDetailBean==null||OdyUtil.isEmpty(mMyAccountDetailBean.canWithdrawalAmount)||StringUtils.parseDouble(str_bank_phone) <= StringUtils.parseDouble("0")||StringUtils.parseDouble(str_bank_phone) > StringUtils.parseDouble(mMyAccountDetailBean.canWithdrawalAmount)) {
            tv_bank_card_confirm.setEnabled(false);
        }else {
            tv_bank_card_confirm.setEnabled(true);
        }
    }

    /**
     * The presenter must exist before onResume, which calls it straight after onCreate.
     */
    private void initData() {
        mTakeCashPresenter = new TakeCashPresenterImpl(this);
        mTakeCashPresenter.getTakeCashAgreementURL();
    }

    @OnClick({R.id.base_title_back, R.id.base_title_right,R.id.rl_take_cash_bind_bank,R.id.tv_bank_card_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_take_cash_bind_bank:
                start2Activity(BankCardManageActivity.class);
                break;
            case R.id.tv_bank_card_confirm:
                // mMyAccountDetailBean is read without a null check because confirm can only be
                // enabled while it is non-null. Arguments map by position: accountId to
                // outAccountid, id to ybkaccountid, phone to mobileNumber, name to certPersonName
                // and electronicAccounts to certNo.
                if (mBankCardBean == null)
                    break;
                mTakeCashPresenter.getMoneyFromMyAccount(mMyAccountDetailBean.checkCode,ed_take_cash.getText().toString().trim(),mMyAccountDetailBean.accountId,mMyAccountDetailBean.id,mBankCardBean.phone,mBankCardBean.name,mBankCardBean.electronicAccounts);
                break;
            case R.id.base_title_back:
                finish();
                break;
            case R.id.base_title_right:
                StaticWebViewActivity.startActivity(mActivity, "", mAgreementUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTakeCashAgreementURL(BaseStaticResourceUrlBean.DataBean info) {
        this.mAgreementId = info.id;
        this.mAgreementUrl = info.url;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as coming back from BankCardManageActivity, so
        // a newly bound card and the current balance are shown.
        mTakeCashPresenter.getMyAccountBankInfo();
        mTakeCashPresenter.myAccountDetails();
    }

    @Override
    public void setMyAccountBankInfo(BankCardBean.DataBean dataBean) {
        this.mBankCardBean=dataBean;
        // The account block shows only for a card with a non-empty electronicAccounts; otherwise
        // the no-account row is shown so the user can bind one.
        if (dataBean != null && !OdyUtil.isEmpty(dataBean.electronicAccounts)) {
            ll_bank_has_account.setVisibility(View.VISIBLE);
            rl_bank_has_no_account.setVisibility(View.GONE);
            if (!OdyUtil.isEmpty(dataBean.electronicAccounts))
                tv_bank_num.setText(StringUtils.encryptCardNum(dataBean.electronicAccounts, 4, 4, 8));
            else
                tv_bank_num.setText("");
            if (!OdyUtil.isEmpty(dataBean.name))
                tv_bank_owner_name.setText(dataBean.name);
            else
                tv_bank_owner_name.setText("");
            // The logo URL is sized through getQiNiuURL, and the bundled bank logo drawable is
            // passed to getDefaultImageOptions.
            ImageLoaderFactory.display(
                    ImageLoaderFactory.getQiNiuURL(dataBean.bankLogoUrl, iv_bank_logo,
                            ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_100),
                    iv_bank_logo, ImageLoaderFactory.getDefaultImageOptions(R.drawable.mingsheng_bank_logo));
        } else {
            ll_bank_has_account.setVisibility(View.GONE);
            rl_bank_has_no_account.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myAccountDetails(MyAccountDetailBean.DataBean dataBean) {
        // A null bean is stored too, so later input keeps confirm disabled. Text already typed is
        // rechecked against the new details.
        this.mMyAccountDetailBean=dataBean;
        updateConfirmEnabled();
        if (dataBean==null)
            return;
        tv_my_account_num.setText(StringUtils.stringToStringWith2Zero(dataBean.canWithdrawalAmount));
    }

    @Override
    public void getMoneyIsSuccess(BaseIsSuccessBean dataBean) {
        // A missing data part counts as failure, and the server's message is shown. On success,
        // the dialog's click listener closes the screen.
        if (dataBean.data==null||!dataBean.data.result){
            showToast(dataBean.message);
        }else {
            new MyCustomDialog(mActivity, 2, "提示", "你的提现申请已提交，工作日预计48小时内到帐，节假日顺延，请注意查收！", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
}
