/*
 * Screen for recording a bonus settlement with a partner and browsing past settlements. The
 * account and partner ids come from the launching intent. The user picks a date and enters an
 * amount, and the save button becomes enabled only when checkConfirmEnable finds both filled and
 * the amount non-zero. Saving goes through a confirmation callback to submitBonusSettle, which
 * posts the settlement, broadcasts a refresh event and closes the screen. Below the form, a
 * pull-to-refresh list pages through history with getBonusSettlementHistory, and mPageNo is the
 * shared state that tells setBonusSettlementHistory whether to replace or append rows.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.event.RxBus;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus.SettleBonusHistoryBean.PartnerBonusSettlementDetailVO;
import com.garbedor.serviceProvider.commonView.DatePickerPopwin;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.ui.pulltorefreshswipemenulistview.util.RefreshTime;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.SoftKeyboardUtil;
import com.garbedor.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 结算分红
 */
public class SettleBonusActivity extends BaseActivity {
    static final String TAG = "SettleBonusAc";
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.tv_settle_date)
    TextView tv_settle_date;
    @Bind(R.id.tv_available_fund)
    TextView tv_available_fund;
    @Bind(R.id.et_settle_fund)
    EditText et_settle_fund;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.list_settle_bonus_history)
    PullToRefreshSwipeMenuListView list_settle_bonus_history;
    @Bind(R.id.no_data_container)
    TextView no_data_container;
    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    @Bind(R.id.tv_save)
    TextView tv_save;

    SettleBonusAdapter mSettleBonusAdapter;
    String mAccountId;
    String mPartnerId;
    String mAvailableBonus;
    /**
     * Last picked date as y-M-d; it also seeds the date picker, so the picker reopens on the
     * previous choice.
     */
    String mSelectedTime;

    /**
     * Paging is 1-based, and mPageNo is the page last requested; setBonusSettlementHistory reads
     * it, so it must be set before each request goes out.
     */
    private int mPageSize = 10;
    private int mPageNo = 1;
    /**
     * Gate for onLoadMore; it starts true.
     */
    private boolean mCanLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_bonus);
        // Order matters: the ids must be read before initData sends a request carrying mAccountId.
        checkIntent(getIntent());
        initUI();
        initData();
    }

    private void checkIntent(Intent intent) {
        mAccountId = intent.getStringExtra("accountId");
        if (OdyUtil.isEmpty(mAccountId)) {
            Log.i(TAG, "checkIntent: accountId = null");
            // finish only schedules closing; onCreate carries on, so initUI and initData still run
            // with the empty id.
            finish();
        }
        mPartnerId = intent.getStringExtra("partnerId");
        if (OdyUtil.isEmpty(mPartnerId)) {
            Log.i(TAG, "checkIntent: partnerId = null");
            finish();
        }
        // availableBonus is optional; initUI shows it as 0 when it is absent.
        mAvailableBonus = intent.getStringExtra("availableBonus");
    }

    private void initUI() {
        base_title_title.setText("分红结算");
        base_title_title.setVisibility(View.VISIBLE);
        if(OdyUtil.isEmpty(mAvailableBonus)) {
            mAvailableBonus = "0";
        }
        tv_available_fund.setText(StringUtils.string2ZeroFill(mAvailableBonus) + "元");
        // Setting the date text from the picker fires this watcher, which re-evaluates the save
        // button.
        tv_settle_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkConfirmEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_settle_fund.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text containing % skips every rule below and leaves the save button state
                // unchanged.
                if (!s.toString().contains("%")) {
                    if (s.toString().contains(".")) {
                        // Limits the amount to two decimals: for 12.345, indexOf gives 2 and 6-1-2
                        // = 3 > 2, so the text is cut to 12.34. setText re-enters this watcher
                        // with the cut text before the rest of this call continues with the local
                        // s.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            et_settle_fund.setText(s);
                            et_settle_fund.setSelection(s.length());
                        }
                    }
                    // A leading dot gets a zero: .5 becomes 0.5, and the cursor goes after the dot
                    // at index 2.
                    if (s.toString().trim().startsWith(".")) {
                        s = "0" + s;
                        et_settle_fund.setText(s);
                        et_settle_fund.setSelection(2);
                    }

                    // Strips a leading zero unless a dot follows it: 05 becomes 5, while 0.5 is
                    // kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            et_settle_fund.setText(s.subSequence(1, s.length()));
                            et_settle_fund.setSelection(1);
                        }
                    }
                    // Caps the integer part at eight digits: 123456789.5 becomes 12345678.5, and
                    // the cursor moves to the end.
                    String[] fund = s.toString().split("\\.");
                    if (fund.length > 0) {
                        if (fund[0].length() > 8) {
                            fund[0] = fund[0].substring(0, 8);
                            if(fund.length > 1){
                                et_settle_fund.setText(fund[0]+"."+fund[1]);
                            }else {
                                et_settle_fund.setText(fund[0]);
                            }
                            et_settle_fund.setSelection(et_settle_fund.getText().toString().length());
                        }
                    }
                    checkConfirmEnable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSettleBonusAdapter = new SettleBonusAdapter();
        list_settle_bonus_history.setAdapter(mSettleBonusAdapter);
        list_settle_bonus_history
                .setXListViewListener(new IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        // Stores the refresh time as month-day hour:minute for the pull header,
                        // then reloads from page 1.
                        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                        RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                        initData();
                    }

                    @Override
                    public void onLoadMore() {
                        if (mCanLoadMore) {
                            onLoad();
                        }
                    }
                });
    }

    private void initData() {
        // Pull-up loading stays off until the first page answers and setBonusSettlementHistory
        // turns it back on.
        list_settle_bonus_history.setPullLoadEnable(false);
        // Resetting to 1 makes the response replace the list instead of appending to it.
        mPageNo = 1;
        getBonusSettlementHistory(mPageNo, mPageSize);
    }

    private void onLoad() {
        // The page is advanced before the request, so setBonusSettlementHistory sees a page above
        // 1 and appends the rows.
        mPageNo++;
        getBonusSettlementHistory(mPageNo, mPageSize);
    }

    private void checkConfirmEnable() {
        if (OdyUtil.isEmpty(tv_settle_date.getText().toString())) {
            tv_save.setEnabled(false);
        } else if (OdyUtil.isEmpty(et_settle_fund.getText().toString())) {
            tv_save.setEnabled(false);
        } else {
            // split drops trailing empty parts, so 0. yields one part and counts as zero. Likewise
            // 0.00 splits into 0 and 00, both zero, which disables save. 0.5 gives 0 and 5 and
            // enables it, and 7 gives one non-zero part and enables it.
            String[] fund = et_settle_fund.getText().toString().split("\\.");
            if (fund.length > 1) {
                int fund0 = StringUtils.parseInt(fund[0]);
                int fund1 = StringUtils.parseInt(fund[1]);
                if (fund0 == 0 && fund1 == 0) {
                    tv_save.setEnabled(false);
                    return;
                }
            } else if (fund.length > 0) {
                int fund0 = StringUtils.parseInt(fund[0]);
                if (fund0 == 0) {
                    tv_save.setEnabled(false);
                    return;
                }
            }
            tv_save.setEnabled(true);
        }
    }

    @OnClick({R.id.base_title_back, R.id.tv_settle_date, R.id.tv_save})
    public void onClick(View view) {
        // The keyboard is hidden for every click, so it does not cover the picker or the dialog.
        SoftKeyboardUtil.hideSoftInputMethod(mActivity);
        switch (view.getId()) {
            case R.id.tv_save: {
                String et = et_settle_fund.getText().toString();
                // Uses the same normalization as submitBonusSettle, so the amount in the prompt
                // matches the amount that is sent.
                String amount = StringUtils.string2ZeroFill(et);
                String tips = "本次结算分红金额为" + amount + "元。请确认您已经将对应金额支付成功给伙伴，本操作不可撤销，确认操作后，" +
                        "将减少可结算分红金额。是否确认？";
                MyCustomDialog dialogStopCustomer = new MyCustomDialog(mActivity, 1, "确认结算？", tips,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Log.i(TAG, "onMoreConfig: 暂停分红 ");
                                // submitBonusSettle is called only from this confirm callback.
                                submitBonusSettle();
                            }
                        });
                break;
            }
            case R.id.tv_settle_date: {
                DatePickerPopwin dataTimePopwin = new DatePickerPopwin(
                        new DatePickerPopwin.OnTimePickerListener() {

                            @Override
                            public void onTimePicked(String datetime) {

                            }

                            @Override
                            public void onTimePicked(String y, String M,
                                                     String d, String h, String m) {
                                // Hour and minute are ignored. The y-M-d text is also the
                                // settlementTime sent on submit, and setting it runs
                                // checkConfirmEnable through the date watcher.
                                mSelectedTime = y + "-" + M + "-" + d;
                                tv_settle_date.setText(mSelectedTime);
                            }
                        }, this, mSelectedTime, 0,
                        0);

                dataTimePopwin.showPopWin();
                break;
            }
            case R.id.base_title_back:
                mActivity.finish();
                break;
        }
    }

    /**
     * Each response first stops the loading indicators, resets the white background, hides the
     * empty-state text and restores fl_container, the container that serverError and noNet cover.
     * It then handles one of three cases.
     */
    public void setBonusSettlementHistory(PartnerBonusSettlementDetailVO history) {
        list_settle_bonus_history.stopRefresh();
        list_settle_bonus_history.stopLoadMore();
        list_settle_bonus_history.setBackgroundResource(R.color.white);
        no_data_container.setVisibility(View.GONE);
        showDataView(fl_container, null);

        // No data object: the list is emptied and no empty-state text is shown.
        if (history == null) {
            list_settle_bonus_history.setPullLoadEnable(false);
            mSettleBonusAdapter.setDatas(null);
        } else if (OdyUtil.isEmpty(history.totalNum) || StringUtils.parseInt(history.totalNum) < 1) {
            list_settle_bonus_history.setPullLoadEnable(false);
            // 清空列表
            mSettleBonusAdapter.setDatas(null);
            list_settle_bonus_history
                    .setBackgroundResource(R.color.classify_left_back_gray);
            no_data_container.setVisibility(View.VISIBLE);
        } else {
            // Page 1 replaces the rows; any later page appends to them.
            if (mPageNo == 1) {
                mSettleBonusAdapter.setDatas(history.bonusDetails);

            } else {
                mSettleBonusAdapter.addData(history.bonusDetails);
            }

            // End check: with size 10 and total 17, page 2 gives 20 >= 17, so there is no more
            // data. With total 25, page 2 gives 20 < 25, so loading stays available. Pull-up stays
            // enabled in both cases.
            if ((mPageNo * mPageSize) >= StringUtils
                    .parseInt(history.totalNum)) {
                // 没有更多数据
                list_settle_bonus_history.setPullLoadEnable(true);
                list_settle_bonus_history.haveNoMoreData();
            } else {
                list_settle_bonus_history.setPullLoadEnable(true);
                list_settle_bonus_history.haveMoreData();
            }
        }
    }

    public void getBonusSettlementHistory(int pageNo, int pageSize) {
        RequestParams params = new RequestParams();
        params.put("accountId", mAccountId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // The response is parsed into SettleBonusHistoryBean. Its data may be null, which
        // setBonusSettlementHistory treats as an empty list.
        ODYHttpClient
                .getInstance()
                .get(ServiceProviderApplication
                                .getUrl("getBonusSettlementHistory"), params,
                        SettleBonusHistoryBean.class,
                        new RequestBackListener() {

                            @Override
                            public void onSuccess(BaseRequestBean data) {
                                super.onSuccess(data);
                                SettleBonusHistoryBean bean = (SettleBonusHistoryBean) data;
                                setBonusSettlementHistory(bean.data);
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
                                // Failures replace fl_container with an error view whose retry
                                // reloads page 1.
                                serverError();
                            }

                            @Override
                            public void onNetworkError() {
                                super.onNetworkError();
                                noNet();
                            }
                        });
    }

    public void submitBonusSettle(){
        RequestParams params = new RequestParams();
        params.put("accountId", mAccountId);
        params.put("partnerId", mPartnerId);
        String et = et_settle_fund.getText().toString();
        String amount = StringUtils.string2ZeroFill(et);
        // amount is the normalized input text, and settlementTime is the picked y-M-d date taken
        // from the date field.
        params.put("amount", amount);
        params.put("settlementTime",tv_settle_date.getText().toString());
        params.put("remark",et_remark.getText().toString());
        ODYHttpClient
                .getInstance()
                .post(ServiceProviderApplication
                                .getUrl("submitBonusSettle"), params,
                        SettleBonusHistoryBean.class,
                        new RequestBackListener() {

                            @Override
                            public void onSuccess(BaseRequestBean data) {
                                super.onSuccess(data);
                                OdyUtil.showToast("结算成功");
                                // Screens subscribed on the bus to this tag are told to refresh
                                // before this screen closes.
                                RxBus.get().post("refresh_partnership_detail", "0");
                                mActivity.finish();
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
                                // Failures only show a toast; the screen and its input stay open
                                // so the user can retry.
                                OdyUtil.showToast(msg);
                            }

                            @Override
                            public void onNetworkError() {
                                super.onNetworkError();
                                OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
                            }
                        });
    }

    @Override
    public void serverError() {
        // Retry from either error view restarts paging at page 1.
        showServerErrorView(fl_container, null, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void noNet() {
        showNoNetView(fl_container, null, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
