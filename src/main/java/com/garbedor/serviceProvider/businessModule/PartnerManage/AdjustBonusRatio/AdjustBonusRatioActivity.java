/*
 * Lets the user enter a new bonus percentage for a partner and sends it to the
 * changeParnterBonusPercent endpoint. onCreate reads the shop, partner and user ids and the old
 * percentage from the launching Intent. initUI then shows the old value and installs two
 * listeners: a text watcher that trims and caps the new value while typing, and a focus listener
 * that adds or removes a percent sign. Confirm parses the value without the sign and submits it;
 * on success the result Intent carries the new ratio with a percent sign, and two RxBus refresh
 * events are posted.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AdjustBonusRatio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.event.RxBus;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

public class AdjustBonusRatioActivity extends BaseActivity {

    /**
     * et_adjust_ratio_old is bound as a TextView and only displays the old ratio;
     * et_adjust_ratio_new is the only editable input.
     */
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.et_adjust_ratio_old)
    TextView et_adjust_ratio_old;
    @Bind(R.id.et_adjust_ratio_new)
    EditText et_adjust_ratio_new;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * 合作伙伴编号
     */
    String mPartnerId;
    /**
     * 门店Id
     */
    String mShopId;
    /**
     * 用户Id
     */
    String mUserId;
    /**
     * 分红比例
     */
    String mBonusPercentOld;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_bonus_ratio);
        // checkIntent must run before initUI, because initUI formats mBonusPercentOld for display.
        checkIntent(getIntent());
        initUI();
        initData();
    }


    /**
     * 检查意图
     *
     * @param intent
     */
    private void checkIntent(Intent intent) {
        // getStringExtra returns null for an absent extra; a null or empty old percentage is later
        // sent as 0 by changeParnterBonusPercent.
        mShopId = intent.getStringExtra("shopId");
        mPartnerId = intent.getStringExtra("partnerId");
        mUserId = intent.getStringExtra("userId");
        mBonusPercentOld = intent.getStringExtra("bonusPercent");
    }

    private void initUI() {
        base_title_title.setText("调整分红比例");
        base_title_title.setVisibility(View.VISIBLE);
        // The percent sign is added only to the displayed text, so mBonusPercentOld keeps the raw
        // extra value.
        et_adjust_ratio_old.setText(StringUtils.string2DecimalsRetain(mBonusPercentOld)+"%");
        et_adjust_ratio_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus listener adds a percent sign when focus leaves the field, so text
                // containing one skips all editing here and does not change the confirm button
                // state.
                if (s.toString().contains("%")){
                    return;
                }
                //小数点后有俩位的小数了，就不允许再输入其他数字了
                if (s.toString().contains(".")) {
                    // This counts the digits after the point. For "12.345": 6 - 1 - 2 = 3, which
                    // is over 2, so the text is cut to indexOf(".") + 3 = 5 characters, "12.34".
                    // setText fires this watcher again, and the nested call sees the trimmed text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_adjust_ratio_new.setText(s);
                        et_adjust_ratio_new.setSelection(s.length());
                    }
                }
                //第一个字符是小数点的时候，给小数点前面补0
                if (s.toString().trim().startsWith(".")) {
                    // ".5" becomes "0.5", and the cursor is set to index 2. Because s is
                    // reassigned, the checks below see the new text.
                    s = "0" + s;
                    et_adjust_ratio_new.setText(s);
                    et_adjust_ratio_new.setSelection(2);
                }


                //当整个文本框第一个字符是0的时候，不让0接其他值
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // The leading zero is dropped, so "05" becomes "5". "0.5" does not enter
                    // this branch.
                    et_adjust_ratio_new.setText(s.subSequence(1, s.length()));
                    // For "012" the new text is "12" and the cursor sits at index 1. This branch
                    // skips the cap and checkConfirmEnable; the nested watcher call that setText
                    // causes handles them.
                    et_adjust_ratio_new.setSelection(1);
                }else{

                    //判断当输入数大于100的时候，给予提示并替代文本
                    if (StringUtils.parseFloat(et_adjust_ratio_new.getText().toString())>100){
                        et_adjust_ratio_new.setText("100");
                        et_adjust_ratio_new.setSelection(3);
                        OdyUtil.showToast(getApplicationContext(),"请输入100%以内的数值");
                    }
                    // The confirm button is enabled whenever the field is not empty; the value is
                    // checked for zero only on click.
                    checkConfirmEnable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On losing focus, the value is normalised and given a percent sign. On gaining focus, the
        // sign is removed so the text watcher handles the digits again.
        et_adjust_ratio_new.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    String valueString = et_adjust_ratio_new.getText().toString();
                    //已带%号时不再处理
                    if (valueString.endsWith("%")){
                        return;
                    }
                    // Empty text, or text equal to the literal in this check, clears the field
                    // instead of getting a percent sign.
                    if (OdyUtil.isEmpty(valueString)||"//.".equals(valueString)){
                        et_adjust_ratio_new.setText("");
                    }else {
                        float value=StringUtils.parseFloat(valueString);
                        int valueInt=StringUtils.parseInt(valueString);
                        // For "12", value + "" would give "12.0", so the int form is used when
                        // both parses agree. "12.5" keeps the float form, which gives "12.5%".
                        if (valueInt==value) {
                            valueString = valueInt + "";
                        }else{
                            valueString = value + "";
                        }
                        //再次判断大于100的数字进行相应处理
                        if (value>100){
                            et_adjust_ratio_new.setText("");
                            OdyUtil.showToast(getApplicationContext(),"请输入100%以内的数值");
                        }else{
                            et_adjust_ratio_new.setText(valueString +"%");
                        }
                    }
                }else{
                    // Removing the sign fires the text watcher, which then runs its trimming and
                    // enable checks on the bare number.
                    et_adjust_ratio_new.setText(et_adjust_ratio_new.getText().toString().replace("%",""));
                }
            }
        });
    }

    private void initData() {
        //初始化合作伙伴id、分店id
        mPartnerId = getIntent().getStringExtra("partnerId");
        mShopId = getIntent().getStringExtra("shopId");
    }

    @OnClick({R.id.tv_confirm,R.id.base_title_back})
    public void onClick(View v) {

        // Both ids come from the @OnClick binding; any other view is ignored.
        switch (v.getId()) {

            case R.id.base_title_back:
                mActivity.finish();
                break;
            case R.id.tv_confirm:
                // The sign added by the focus listener is removed before parsing. A value of zero
                // or less stops the submission with a toast.
                String ratioStr=et_adjust_ratio_new.getText().toString().replace("%","");
                float ratioF=StringUtils.parseFloat(ratioStr);
                if (ratioF<=0){
                    OdyUtil.showToast("请填写调整后的分红比例");
                    break;
                }
                // The value sent is built from the float, so an input of 12 reaches
                // string2ZeroFill as "12.0".
                changeParnterBonusPercent(StringUtils.string2ZeroFill(String.valueOf(ratioF)));
                break;
            default:
                break;
        }
    }

    /**
     * 监测确认按钮是否可用
     */
    private void  checkConfirmEnable(){
        // This only checks for empty text; the value range is enforced by the watcher, the focus
        // listener and onClick.
        if (OdyUtil.isEmpty(et_adjust_ratio_new.getText().toString())){
            tv_confirm.setEnabled(false);
        }else{
            tv_confirm.setEnabled(true);
        }
    }

    /**
     * 调整合作伙伴的分红比例
     */
    public void changeParnterBonusPercent(final String bonusPercent) {
        // All five parameters go on the query of a GET. mShopId, mPartnerId and mUserId are sent
        // as read from the Intent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", mShopId);
        requestParams.put("partnerId", mPartnerId);
        requestParams.put("userId", mUserId);
        requestParams.put("bonusPercent", bonusPercent);
        // This changes the field itself, so a missing old value becomes "0%" here and is then sent
        // as "0".
        if (OdyUtil.isEmpty(mBonusPercentOld)){
            mBonusPercentOld="0%";
        }
        requestParams.put("oldBonusPercent", mBonusPercentOld.replace("%",""));
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("changeParnterBonusPercent"), requestParams,
                BaseIsSuccessBean.class, new RequestBackListener() {
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                        // On success, the result Intent gets "ratio" as the submitted string plus
                        // "%". finish() only schedules the activity to close, so the two RxBus
                        // posts after it still run.
                        if (bean.data.result) {
                            OdyUtil.showToast("调整成功");

                            Intent intent=new Intent();
                            intent.putExtra("ratio",bonusPercent+"%");
                            setResult(RESULT_OK,intent);
                            mActivity.finish();
                            RxBus.get().post("refresh_partner_list",String.valueOf(0));
                            RxBus.get().post("refresh_partnership_detail",String.valueOf(0));
                        } else {
                            // When data.result is false, the server's message is shown and the
                            // screen stays open for another try.
                            OdyUtil.showToast(bean.message);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void finish() {
                        super.finish();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The dialog gets the error message under a fixed title; its click handler
                        // does nothing.
                        new MyCustomDialog(mActivity, 1, "调整分红异常", msg, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        // Network failures show the shared network_error string instead of a
                        // dialog.
                        OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
                    }
                });

    }

}
