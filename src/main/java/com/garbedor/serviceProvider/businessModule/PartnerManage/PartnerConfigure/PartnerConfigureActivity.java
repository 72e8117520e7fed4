/*
 * Screen for setting up a partner, either creating a new partnership when isFirst is set or
 * editing an existing one. Intent extras supply the ids and display values, initUI sets up the
 * widgets for the mode and attaches the input filters once, and initData creates the presenter and
 * requests the agreement link, the resource list and, when editing, the partner's saved settings.
 * The presenter answers through the view callbacks, and the resource and settings answers both
 * lead into refreshData(resources, configure), which renders only when the data its mode needs is
 * present. Submit checks the form, builds a JSON payload and sends it through the presenter. In
 * edit mode the title's more icon offers pausing or resuming the bonus and adjusting the ratio.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.business.PartnershipState;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.CircleImageView;
import com.garbedor.library.widget.NoScrollGridView;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.PartnerManage.AdjustBonusRatio.AdjustBonusRatioActivity;
import com.garbedor.serviceProvider.commonView.DatePickerPopwin;
import com.garbedor.util.DateUtil;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.SoftKeyboardUtil;
import com.garbedor.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view: request results, errors and progress changes come back through
 * the PartnerConfigureView callbacks implemented below.
 */
public class PartnerConfigureActivity extends BaseActivity implements PartnerConfigureView {
    private String TAG = "PartnerConfigureActivity";
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right_iv)
    ImageView base_title_right_iv;
    @Bind(R.id.iv_partner_icon)
    CircleImageView iv_partner_icon;
    @Bind(R.id.tv_partner_name)
    TextView tv_partner_name;
    @Bind(R.id.tv_partner_phone)
    TextView tv_partner_phone;
    @Bind(R.id.tv_partner_state)
    TextView tv_partner_state;
    @Bind(R.id.tv_partner_state_placeholder)
    TextView tv_partner_state_placeholder;
    @Bind(R.id.et_partner_ratio)
    EditText et_partner_ratio;
    @Bind(R.id.et_partner_fund)
    EditText et_partner_fund;
    @Bind(R.id.ll_partner_resources)
    LinearLayout ll_partner_resources;
    @Bind(R.id.gv_partner_resources)
    NoScrollGridView gv_partner_resources;
    @Bind(R.id.tv_partner_expiration_date)
    TextView tv_partner_expiration_date;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.tv_word_num)
    TextView tv_word_num;
    @Bind(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @Bind(R.id.iv_agreement)
    ImageView iv_agreement;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    @Bind(R.id.sl_root)
    ScrollView sl_root;
    /**
     * 资源数据适配器
     */
    ResourcesGridAdapter mResourcesGridAdapter;
    /**
     * 合伙人配置对象
     */
    PartnerConfigurePresenter mPartnerConfigurePresenter;
    /**
     * 当前选取的过期时间
     */
    String mSelectedTime;
    /**
     * 协议文案是否选取
     */
    boolean bAgreementSelected;
    /**
     * 是否是首次提交
     */
    boolean isFirst;
    /**
     * 配置添加过合伙人
     */
    String mPartnerId;
    /**
     * 配置添加过合伙人
     */
    String mShopId;
    /**
     * 配置添加过合伙人
     */
    String mUserId;
    /**
     * 合伙人头像
     */
    String mPartnerPicUrl;
    /**
     * 展示的合伙人名字
     */
    String mPartnerShowName;
    /**
     * 展示的合伙人手机
     */
    String mPartnerPhone;
    /***
     * 协议id
     */
    String mAgreementId;
    /**
     * 协议url
     */
    String mAgreementUrl;
    /**
     * 分配资源集合
     */
    ArrayList<ResourceItem> mReponseResources;
    /**
     * 合伙人配置信息
     */
    PartnerConfigureBean.PartnerConfigure mReponseConfigure;
    /**
     * 改变输入字符数的临时变量
     */
    CharSequence temp;
    /**
     * Limit on the remark length, enforced by the remark watcher; the toast text and the counter
     * text repeat the same 200.
     */
    final int MAX_NUM = 200;
    /**
     * 合伙人状态
     */
    int mMemberType = 0;
    /**
     * 分红状态
     */
    String mBonusStatus;
    /**
     * The list shown in the grid and read at submit. refreshData replaces it with the server's
     * list, and the selectstatus flag on each item records the user's choice.
     */
    ArrayList<ResourceItem> mResourceArray = new ArrayList<ResourceItem>();
    /**
     * Kept in a field so the confirm dialogs and the bonus-exception dialog can dismiss the popup
     * after it has been shown.
     */
    ConfigureMorePopupWin showMorePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_configure);
        // The extras must be read before initUI, because the title, the submit text and the
        // default deadline all depend on isFirst.
        checkIntent(getIntent());
        initUI();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the screen is then rebuilt
        // from its extras in the same order as in onCreate.
        setIntent(intent);
        Log.e(TAG, "onNewIntent = ");
        checkIntent(intent);
        initUI();
        initData();
    }

    private void checkIntent(Intent intent) {
        // memberType arrives as a string extra and is parsed. isFirst defaults to true when the
        // extra is absent, so an intent without it opens the screen in add mode.
        mMemberType = StringUtils.parseInt(intent.getStringExtra("memberType"));
        isFirst = intent.getBooleanExtra("isFirst", true);
        mPartnerId = intent.getStringExtra("partnerId");
        mShopId = intent.getStringExtra("shopId");
        mUserId = intent.getStringExtra("userId");
        mPartnerPicUrl = intent.getStringExtra("headPicUrl");
        mPartnerShowName = intent.getStringExtra("partnerShowName");
        mPartnerPhone = intent.getStringExtra("phone");
    }

    private void initUI() {
        base_title_title.setText("合伙配置");
        base_title_title.setVisibility(View.VISIBLE);
        // Add mode: the more icon is hidden, the state shows as pending, the ratio is editable,
        // the agreement row is shown and a default deadline is filled in.
        if (isFirst) {
            base_title_right_iv.setVisibility(View.GONE);
            tv_partner_state.setText("待提交");
            tv_partner_state.setVisibility(View.VISIBLE);
            et_partner_ratio.setEnabled(true);
            ll_agreement.setVisibility(View.VISIBLE);
            tv_submit.setText("提交伙伴确认");
            // The default deadline is one day short of a year ahead. On the 15th it becomes the
            // 14th of the same month next year; on the 1st it becomes the last day of the previous
            // month, a year ahead.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so month 1 is February. Setting month 12 in the same
            // year rolls over to January of the next year, which gives January 31 once the day is
            // fixed below. On other 1sts, month - 1 picks the previous month a year ahead, and
            // January's -1 rolls back to December of the current year.
            if (day == 1 && month == 1) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, 12);
            } else if (day == 1) {
                calendar.set(Calendar.YEAR, year + 1);
                calendar.set(Calendar.MONTH, month - 1);
            } else {
                calendar.set(Calendar.YEAR, year + 1);
                calendar.set(Calendar.MONTH, month);
            }
            // The day is set to 1 before the month's length is read, so a day number the target
            // month lacks cannot shift the chosen year and month.
            calendar.set(Calendar.DATE, 1);
            int daySize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // On the 1st, or when today's day number is above daySize, the length of the target
            // month, the date is set to daySize instead of day - 1.
            if (day == 1 || (day > daySize)) {
                calendar.set(Calendar.DATE, daySize);
            } else {
                calendar.set(Calendar.DATE, day - 1);
            }
            // mSelectedTime is also handed to the date picker as its starting value and is what
            // the label shows.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            mSelectedTime = formatter.format(calendar.getTime());
            tv_partner_expiration_date.setText(mSelectedTime);
        } else {
            // Edit mode: both member-type branches lock the ratio, hide the agreement row and show
            // the save label.
            if (mMemberType == 1) {
                et_partner_ratio.setEnabled(false);
                ll_agreement.setVisibility(View.GONE);
                tv_submit.setText("保存修改内容");
            } else {
                et_partner_ratio.setEnabled(false);
                ll_agreement.setVisibility(View.GONE);
                tv_submit.setText("保存修改内容");
            }
        }
        // Listeners and the adapter are attached only once, since onNewIntent runs initUI again.
        if (mResourcesGridAdapter == null) {
        et_partner_ratio.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text containing % is the formatted value set on focus loss and is left alone.
                // Otherwise any digits past the second after the dot are cut, so '12.345' becomes
                // '12.34'. Each setText here re-enters this watcher with the corrected text.
                if (!s.toString().contains("%")) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            et_partner_ratio.setText(s);
                            et_partner_ratio.setSelection(s.length());
                        }
                    }
                    // A leading dot gets a zero in front, so '.5' becomes '0.5', and the cursor is
                    // placed just after '0.'.
                    if (s.toString().trim().startsWith(".")) {
                        s = "0" + s;
                        et_partner_ratio.setText(s);
                        et_partner_ratio.setSelection(2);
                    }
                    // A leading zero not followed by a dot is dropped: "05"
                    // becomes "5".
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                        et_partner_ratio.setText(s.subSequence(1, s.length()));
                        et_partner_ratio.setSelection(s.length() - 1);
                    } else {
                        // This reads the field's current text, which already includes any
                        // correction above. A value over 100 is replaced by '100' with a toast, so
                        // typing '150' leaves '100'.
                        if (StringUtils.parseFloat(et_partner_ratio.getText().toString()) > 100) {
                            et_partner_ratio.setText("100");
                            et_partner_ratio.setSelection(3);
                            OdyUtil.showToast(PartnerConfigureActivity.this.getApplicationContext(),
                                    "请输入100%以内的数值");
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_partner_ratio.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, text without % is normalised and gets a % suffix. On gaining
                // focus the % is removed, so the watcher's rules apply again while editing.
                if (!hasFocus) {
                    String valueString = et_partner_ratio.getText().toString();
                    String valueStr = null;
                    if (!valueString.endsWith("%")) {
                        if (!OdyUtil.isEmpty(valueString) && !"//.".equals(valueString)) {
                            float value = StringUtils.parseFloat(valueString);
                            int valueInt = StringUtils.parseInt(valueString);
                            // When the integer parse and the float parse agree, the integer text
                            // is shown so a whole number has no decimal part; otherwise the
                            // float's own string is used.
                            if (valueInt == value) {
                                valueStr = valueInt + "";
                            } else {
                                valueStr = value + "";
                            }
                            // Unlike the watcher, which caps the value at 100, the focus handler
                            // clears a value above 100 and shows a toast.
                            if (value > 100) {
                                et_partner_ratio.setText("");
                                OdyUtil.showToast(PartnerConfigureActivity.this.getApplicationContext(),
                                        "请输入100%以内的数值");
                            } else {
                                et_partner_ratio.setText(valueStr + "%");
                            }
                        } else {
                            et_partner_ratio.setText("");
                        }
                    }
                } else {
                    et_partner_ratio.setText(et_partner_ratio.getText().toString().replace("%", ""));
                }
            }
        });
        // Applies the same decimal rules as the ratio field, with no 100 cap but with a limit on
        // the integer part.
        et_partner_fund.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().contains("%")) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            et_partner_fund.setText(s);
                            et_partner_fund.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().startsWith(".")) {
                        s = "0" + s;
                        et_partner_fund.setText(s);
                        et_partner_fund.setSelection(2);
                    }
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                        et_partner_fund.setText(s.subSequence(1, s.length()));
                        et_partner_fund.setSelection(s.length() - 1);
                    }
                    // The integer part is cut to 10 digits and any decimals are kept:
                    // '12345678901.5' splits into '12345678901' and '5' and is rewritten as
                    // '1234567890.5'.
                    String[] fund = s.toString().split("\\.");
                    if (fund.length > 0 && fund[0].length() > 10) {
                        fund[0] = fund[0].substring(0, 10);
                        if (fund.length > 1) {
                            et_partner_fund.setText(fund[0] + "." + fund[1]);
                        } else {
                            et_partner_fund.setText(fund[0]);
                        }
                        et_partner_fund.setSelection(et_partner_fund.getText().toString().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                // temp holds the text as it was before each edit, so an edit that goes past
                // MAX_NUM can be undone by restoring it.
                temp = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Restoring temp re-enters the watcher with the old, in-limit text, and that call
                // updates the counter.
                if (charSequence.length() > MAX_NUM) {
                    showToast("最多输入200个字符");
                    et_remark.setText(temp);
                    et_remark.setSelection(et_remark.getText().toString().length());
                } else {
                    tv_word_num.setText(charSequence.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The adapter is created only here, so once it is non-null every listener above has been
        // attached.
        mResourcesGridAdapter = new ResourcesGridAdapter();
        gv_partner_resources.setAdapter(mResourcesGridAdapter);
        gv_partner_resources.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the selection at the tapped position on the adapter item and on the
                // mResourceArray entry at the same index, keeping both in step; submit reads
                // mResourceArray.
                boolean selectstatus = mResourcesGridAdapter.getItem(position).selectstatus;
                if (selectstatus) {
                    mResourcesGridAdapter.getItem(position).selectstatus = false;
                    mResourceArray.get(position).selectstatus = false;
                } else {
                    mResourcesGridAdapter.getItem(position).selectstatus = true;
                    mResourceArray.get(position).selectstatus = true;
                }
                mResourcesGridAdapter.notifyDataSetChanged();
                SoftKeyboardUtil.hideSoftInputMethod(mActivity);
            }
        });
        }
    }

    private void initData() {
        mPartnerConfigurePresenter = new PartnerConfigurePresenterImpl(this);
        refreshData();
    }

    private void refreshData() {
        // Both cached responses are cleared first so rendering waits for fresh data; the requests
        // can answer in any order.
        mReponseResources = null;
        mReponseConfigure = null;
        mPartnerConfigurePresenter.getPartnerServiceAgreementURL();
        mPartnerConfigurePresenter.getPartnerResources();
        // Saved settings are fetched only in edit mode, because in add mode there is no saved
        // partner yet.
        if (!isFirst) {
            mPartnerConfigurePresenter.getPartnerBasicsInfo(mPartnerId);
        }
    }

    @OnClick({R.id.base_title_back, R.id.base_title_right_iv, R.id.tv_partner_expiration_date,
            R.id.tv_submit, R.id.iv_agreement, R.id.ll_agreement})
    public void onClick(View v) {
        // The soft keyboard is hidden on every handled click before the action runs.
        SoftKeyboardUtil.hideSoftInputMethod(mActivity);
        switch (v.getId()) {
            case R.id.base_title_back:
                mActivity.finish();
                break;
            case R.id.base_title_right_iv:
                // flag is 1 only when mBonusStatus is "0", and 0 for any other status, including
                // null.
                int flag = 0;
                if ("0".equals(mBonusStatus)) {
                    flag = 1;
                }
                showMorePopupWindow = new ConfigureMorePopupWin(mActivity, flag, new ConfigureMorePopupWin.MoreConfigListener() {
                    @Override
                    public void onMoreConfig(int type) {
                        // Type 0 pauses the bonus (status 0) and type 1 resumes it (status 1),
                        // each behind a confirm dialog. Type 2 opens the ratio adjustment screen
                        // with the current ratio text.
                        switch (type) {
                            case 0:
                                MyCustomDialog dialog0 = new MyCustomDialog(mActivity, 1,
                                        "暂停分红？",
                                        "暂停该伙伴的分红后，伙伴从次日起无法继续获得分红，请确认与伙伴已经达成一致。请谨慎操作！",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showMorePopupWindow.dismiss();
                                                Log.i(TAG, "onMoreConfig: " + "暂停分红 ");
                                                mPartnerConfigurePresenter.changePartnerBonusStatus(mShopId,
                                                        mPartnerId, mUserId, 0);
                                            }
                                        });
                                break;
                            case 1:
                                MyCustomDialog dialog1 = new MyCustomDialog(mActivity, 1,
                                        "恢复分红？",
                                        "该伙伴目前无分红，恢复分红后从次日起即可继续享受分红，请谨慎操作！",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showMorePopupWindow.dismiss();
                                                Log.i(TAG, "onMoreConfig: " + "恢复分红 ");
                                                mPartnerConfigurePresenter.changePartnerBonusStatus(mShopId,
                                                        mPartnerId, mUserId, 1);
                                            }
                                        });
                                break;
                            case 2:
                                Intent intent = new Intent(mActivity, AdjustBonusRatioActivity.class);
                                intent.putExtra("shopId", mShopId);
                                intent.putExtra("partnerId", mPartnerId);
                                intent.putExtra("userId", mUserId);
                                intent.putExtra("bonusPercent", et_partner_ratio.getText().toString());
                                // Request code 101 matches onActivityResult, which writes the
                                // returned ratio back into the field.
                                startActivityForResult(intent, 101);
                                break;
                        }
                    }
                });
                showMorePopupWindow.showAsDropDown(base_title_right_iv);
                break;
            case R.id.tv_partner_expiration_date:
                // The picker opens at mSelectedTime. Only the five-part callback does anything: it
                // joins year, month and day with '-' into both the field and the label.
                DatePickerPopwin dataTimePopwin = new DatePickerPopwin(new DatePickerPopwin.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String time) {

                    }

                    @Override
                    public void onTimePicked(String year, String month, String day, String hour, String minute) {
                        mSelectedTime = year + "-" + month + "-" + day;
                        tv_partner_expiration_date.setText(mSelectedTime);
                    }
                }, this, mSelectedTime, 0, 2);
                dataTimePopwin.showPopWin();
                break;
            case R.id.tv_submit:
                // Validation order is: in add mode a ratio above 0 with "%" removed, a non-empty
                // fund not ending in ".", the deadline, then the agreement. The first failure shows
                // a toast and aborts.
                String ratio = et_partner_ratio.getText().toString().replace("%", "");
                if (isFirst && StringUtils.parseFloat(ratio) <= 0) {
                    OdyUtil.showToast("请填写分红比例");
                    return;
                }
                String fund = et_partner_fund.getText().toString();
                if (OdyUtil.isEmpty(fund) || fund.endsWith(".")) {
                    OdyUtil.showToast("请填写合伙资金");
                    return;
                }
                // Only the selected resources are sent, each as an object with an id and a name.
                int count = 0;
                JSONArray partnerResources = new JSONArray();
                for (ResourceItem item : mResourceArray) {
                    if (item.selectstatus) {
                        count++;
                        JSONObject partnerResourceVO = new JSONObject();
                        try {
                            partnerResourceVO.put("id", item.id);
                            partnerResourceVO.put("name", item.name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        partnerResources.put(partnerResourceVO);
                    }
                }
                // With nothing selected the array becomes null, and org.json's put with a null
                // value removes the key, so the payload then has no partnerResources entry.
                if (count <= 0) {
                    partnerResources = null;
                }
                String expiration_date = tv_partner_expiration_date.getText().toString();
                if (OdyUtil.isEmpty(expiration_date)) {
                    OdyUtil.showToast("请选择合伙截止日期");
                    return;
                }
                // Edit mode has no agreement row, so the agreement check is passed by setting the
                // flag directly.
                if (!isFirst) {
                    bAgreementSelected = true;
                }
                if (!bAgreementSelected) {
                    OdyUtil.showToast("请" + BaseApplication.getContext().getResources().getString(
                            R.string.tv_partner_agreement));
                    return;
                }
                String remarks = et_remark.getText().toString();
                // Add mode sends the ratio. Edit mode leaves it out because the field is locked
                // there and the ratio changes only through the adjust screen.
                if (isFirst) {
                    addParnterSettings(StringUtils.string2ZeroFill(ratio),
                            StringUtils.string2ZeroFill(fund), partnerResources,
                            expiration_date, remarks);
                } else {
                    updateParnterSettings(StringUtils.string2ZeroFill(fund),
                            partnerResources, expiration_date, remarks);
                }
                break;
            // The icon and the row toggle the same flag and swap between the checked and unchecked
            // drawables.
            case R.id.iv_agreement:
                bAgreementSelected = !bAgreementSelected;
                iv_agreement.setImageResource(bAgreementSelected ? R.drawable.public_btn_xuanze_c : R.drawable.public_btn_xuanze_n);
                break;
            case R.id.ll_agreement:
                bAgreementSelected = !bAgreementSelected;
                iv_agreement.setImageResource(bAgreementSelected ? R.drawable.public_btn_xuanze_c : R.drawable.public_btn_xuanze_n);
                break;
        }
    }

    /**
     * Builds the create payload. agreementStatus is always true because submit stops earlier
     * unless the agreement has been ticked.
     */
    private void addParnterSettings(String bonusPercent, String partnerMoney, JSONArray partnerResources,
                                    String partnerDeadline, String remarks) {
        JSONObject addPartnerInfoVO = new JSONObject();
        try {
            addPartnerInfoVO.put("userId", mUserId);
            addPartnerInfoVO.put("shopId", mShopId);
            addPartnerInfoVO.put("bonusPercent", bonusPercent);
            addPartnerInfoVO.put("partnerMoney", partnerMoney);
            addPartnerInfoVO.put("partnerResources", partnerResources);
            addPartnerInfoVO.put("partnerDeadline", partnerDeadline);
            addPartnerInfoVO.put("remarks", remarks);
            addPartnerInfoVO.put("agreementId", mAgreementId);
            addPartnerInfoVO.put("agreementStatus", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPartnerConfigurePresenter.addParnterSettings(addPartnerInfoVO);
    }

    /**
     * Builds the update payload, which identifies the partner by partnerId and has no
     * bonusPercent.
     */
    private void updateParnterSettings(String partnerMoney, JSONArray partnerResources,
                                       String partnerDeadline, String remarks) {
        JSONObject addPartnerInfoVO = new JSONObject();
        try {
            addPartnerInfoVO.put("partnerId", mPartnerId);
            addPartnerInfoVO.put("shopId", mShopId);
            addPartnerInfoVO.put("userId", mUserId);
            addPartnerInfoVO.put("partnerMoney", partnerMoney);
            addPartnerInfoVO.put("partnerResources", partnerResources);
            addPartnerInfoVO.put("partnerDeadline", partnerDeadline);
            addPartnerInfoVO.put("remarks", remarks);
            addPartnerInfoVO.put("agreementId", mAgreementId);
            addPartnerInfoVO.put("agreementStatus", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPartnerConfigurePresenter.updateParnterSettings(addPartnerInfoVO);
    }

    @Override
    public void setPartnerResources(ArrayList<ResourceItem> data) {
        // Caches the list, then tries to render; whether anything is drawn depends on which
        // responses have arrived so far.
        mReponseResources = data;
        refreshData(mReponseResources, mReponseConfigure);
    }

    @Override
    public void setPartnerServiceAgreementURL(BaseStaticResourceUrlBean.DataBean info) {
        // The id goes into every submission, and the url becomes the target of the agreement link
        // span.
        mAgreementId = info.id;
        mAgreementUrl = info.url;
        setAgreementText();
    }

    @Override
    public void setPartnerBasicsInfo(PartnerConfigureBean.PartnerConfigure configure) {
        mReponseConfigure = configure;
        refreshData(mReponseResources, mReponseConfigure);
    }

    private void refreshData(ArrayList<ResourceItem> resources,
                             PartnerConfigureBean.PartnerConfigure configure) {
        // Without resources the resource section is hidden. In add mode the resources alone are
        // enough to render. In edit mode nothing happens until the saved settings have also
        // arrived. Each callback passes both cached values, so the later of the two responses does
        // the rendering.
        if (resources == null) {
            ll_partner_resources.setVisibility(View.GONE);
        } else if (configure != null || isFirst) {
            mResourceArray = resources;
            // Add mode shows the resources with the selectstatus values they arrived with and
            // fills the header from the intent extras.
            if (configure == null) {
                if (mResourceArray != null && mResourceArray.size() >= 1) {
                    ll_partner_resources.setVisibility(View.VISIBLE);
                } else {
                    ll_partner_resources.setVisibility(View.GONE);
                }
                mResourcesGridAdapter.setDatas(mResourceArray);
                et_partner_ratio.setEnabled(true);
                ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(mPartnerPicUrl, iv_partner_icon,
                        ImageLoaderFactory.DEFAULT_LENGTH_200),
                        iv_partner_icon, ImageLoaderFactory.getDefaultImageOptions(
                                R.drawable.con_photo_default));
                if (OdyUtil.isEmpty(mPartnerShowName)) {
                    tv_partner_state_placeholder.setVisibility(View.GONE);
                    tv_partner_name.setVisibility(View.GONE);
                } else {
                    tv_partner_state_placeholder.setVisibility(View.VISIBLE);
                    tv_partner_name.setVisibility(View.VISIBLE);
                    tv_partner_name.setText(mPartnerShowName);
                }
                tv_partner_phone.setText(mPartnerPhone);
            } else {
                // The selection is rebuilt from the saved settings: every grid item is cleared,
                // then marked if a saved resource has the same id. A grid with ids A, B and C and
                // saved resource B ends with only B selected.
                ArrayList<ResourceItem> partnerResources = configure.partnerResources;
                for (ResourceItem gridItem : mResourceArray) {
                    gridItem.selectstatus = false;
                    if (partnerResources != null) {
                        for (ResourceItem item : partnerResources) {
                            if (gridItem.id.equals(item.id)) {
                                gridItem.selectstatus = true;
                            }
                        }
                    }
                }
                if (mResourceArray != null && mResourceArray.size() >= 1) {
                    ll_partner_resources.setVisibility(View.VISIBLE);
                } else {
                    ll_partner_resources.setVisibility(View.GONE);
                }
                mResourcesGridAdapter.setDatas(mResourceArray);
                if (configure != null) {
                    // Server values replace the intent extras, so later submissions and bonus
                    // actions use them.
                    mPartnerId = configure.partnerId;
                    mShopId = configure.shopId;
                    mUserId = configure.userId;
                    mPartnerPicUrl = configure.partnerPicUrl;
                    ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(mPartnerPicUrl, iv_partner_icon,
                            ImageLoaderFactory.DEFAULT_LENGTH_200),
                            iv_partner_icon, ImageLoaderFactory.getDefaultImageOptions(
                                    R.drawable.con_photo_default));
                    mPartnerShowName = PartnershipState.getPartnerShowName(configure.partnerNickName,
                            configure.partnerName, configure.partnerStatus);
                    if (OdyUtil.isEmpty(mPartnerShowName)) {
                        tv_partner_state_placeholder.setVisibility(View.GONE);
                        tv_partner_name.setVisibility(View.GONE);
                    } else {
                        tv_partner_state_placeholder.setVisibility(View.VISIBLE);
                        tv_partner_name.setVisibility(View.VISIBLE);
                        tv_partner_name.setText(mPartnerShowName);
                    }
                    mPartnerPhone = configure.partnerPhone;
                    tv_partner_phone.setText(mPartnerPhone);
                    // State 1 shows the partner status name, states 3 and 4 show the bonus status
                    // name, and any other state leaves the label empty.
                    int state = PartnershipState.getPartnershipState(configure.partnerStatus, configure.bonusStatus);
                    mBonusStatus = configure.bonusStatus;
                    // A bonus status of "3" hides the more icon; any other value shows it.
                    if ("3".equals(mBonusStatus)) {
                        base_title_right_iv.setVisibility(View.GONE);
                    } else {
                        base_title_right_iv.setVisibility(View.VISIBLE);
                    }
                    switch (state) {
                        case 1:
                            tv_partner_state.setText(configure.partnerStatusName);
                            break;
                        case 3:
                        case 4:
                            tv_partner_state.setText(configure.bonusStatusName);
                            break;
                        default:
                            tv_partner_state.setText("");
                            break;
                    }
                    // A missing percent is shown as 0%. The ratio stays locked in edit mode, and a
                    // missing amount of money is shown as 0.
                    if (OdyUtil.isEmpty(configure.bonusPercent)) {
                        configure.bonusPercent = "0";
                    }
                    et_partner_ratio.setText(StringUtils.string2DecimalsRetain(configure.bonusPercent) + "%");
                    et_partner_ratio.setEnabled(false);
                    if (!OdyUtil.isEmpty(configure.partnerMoney)) {
                        et_partner_fund.setText(StringUtils.string2DecimalsRetain(configure.partnerMoney));
                    } else {
                        et_partner_fund.setText("0");
                    }
                    mSelectedTime = configure.partnerDeadline;
                    tv_partner_expiration_date.setText(mSelectedTime);
                    et_remark.setText(configure.remarks);
                }
            }
        }
    }

    @Override
    public void finishActivityWhenAddSuccess() {
        // Posts events that ask other screens to reload and the add-partner screen to close, then
        // finishes this screen.
        RxBus.get().post("refresh_partner_list", String.valueOf(0));
        RxBus.get().post("refresh_partnership_detail", String.valueOf(0));
        RxBus.get().post("finish_add_partner_activity", String.valueOf(0));
        finish();
    }

    @Override
    public void changePartnerBonusStatusException() {
        // Built when resuming the bonus is refused; its button dismisses the more popup.
        MyCustomDialog dialog0 = new MyCustomDialog(mActivity, 0,
                "恢复分红异常",
                "恢复该伙伴分红后，所有伙伴分红比例超过100%，无法恢复，请先调整分红比例！",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMorePopupWindow.dismiss();
                        Log.i(TAG, "onMoreConfig: " + "恢复分红异常 ");
                    }
                });
    }

    @Override
    public void changePartnerBonusSuccess(int bonusStatus) {
        OdyUtil.showToast("操作成功");
        // Reloads all data so the state label and the more icon reflect the new bonus status, then
        // notifies the list and detail screens.
        refreshData();
        RxBus.get().post("refresh_partner_list", String.valueOf(0));
        RxBus.get().post("refresh_partnership_detail", String.valueOf(0));
    }

    private void setAgreementText() {
        // The span runs from the first 《 through the first 》 inclusive and is both coloured and
        // clickable.
        String info = tv_agreement.getText().toString();
        int start = info.indexOf("《");
        int end = info.indexOf("》") + 1;
        SpannableStringBuilder wordSpan = new SpannableStringBuilder(info);
        wordSpan.setSpan(new MyURLSpan(this.mAgreementUrl), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        wordSpan.setSpan(new ForegroundColorSpan(0xFF60A3E9), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_agreement.setText(wordSpan);
        // LinkMovementMethod lets a tap reach the URL span. The text view's own click listener
        // also toggles the agreement flag, in the same way as the icon and the row.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bAgreementSelected = !bAgreementSelected;
                iv_agreement.setImageResource(bAgreementSelected ? R.drawable.public_btn_xuanze_c : R.drawable.public_btn_xuanze_n);
            }
        });

    }

    @Override
    public void noData() {
    }

    @Override
    public void hasData() {
    }

    @Override
    public void serverError() {
        // Retry reruns initData, which creates a new presenter and repeats all the requests; noNet
        // below works the same way.
        showServerErrorView(fl_container, sl_root, 0,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
    }

    @Override
    public void noNet() {
        showNoNetView(fl_container, sl_root, 0,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
    }

    /**
     * Draws the link without an underline and opens the url in the in-app web view, not through
     * URLSpan's default handling.
     */
    private class MyURLSpan extends URLSpan {
        public MyURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            StaticWebViewActivity.startActivity(mActivity, "伙伴用户协议", getURL());
        }
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog();
    }

    @Override
    public void hideRequestDialog() {
        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 is handled; the returned ratio text replaces the field as it is, when
        // both the extras and the value are present.
        switch (requestCode) {
            case 101:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String ratio = bundle.getString("ratio");
                        if (ratio != null) {
                            et_partner_ratio.setText(ratio);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void addParnterSettingsException(String msg) {
        // Shows the server's message; the dialog's button has no action of its own.
        MyCustomDialog dialog0 = new MyCustomDialog(mActivity, 0,
                "提交伙伴异常", msg,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }
}
