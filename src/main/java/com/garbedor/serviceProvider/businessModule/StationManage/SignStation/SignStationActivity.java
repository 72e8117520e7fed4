/*
 * Screen where a merchant signs up for a number of work stations and pays through Alipay. On
 * create it asks SignStationPresenterImpl for the protocol, and getSignProtocol stores the
 * returned DateBean, shows the unit price and loads the protocol page. The count field and the
 * minus and plus buttons keep stationNums in step with et_number, and each change redraws the
 * total as stationNums times station_univalent. The sign button submits the order, and
 * saveSigningCont then requests pay info. getPayInfoByOrderNo runs PayTask on a worker thread, and
 * mHandler receives the result on the main thread to open PaymentSuccessActivity or show a toast.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.main.shopFragment.PayResult;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

public class SignStationActivity extends BaseActivity implements SignStationView {

    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.iv_reduce)
    ImageView iv_reduce;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.et_number)
    EditText et_number;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;
    @Bind(R.id.tv_station_univalent)
    TextView tv_station_univalent;
    @Bind(R.id.ll_station_sign)
    LinearLayout ll_station_sign;
    @Bind(R.id.btn_sign_and_pay)
    Button btn_sign_and_pay;
    @Bind(R.id.wv_protocol)
    WebView wv_protocol;
    @Bind(R.id.fl_request_status)
    FrameLayout fl_request_status;
    @Bind(R.id.sv_sign_station)
    ScrollView sv_sign_station;

    /**
     * Current station count. It is re-read from et_number before each button change and multiplied
     * by station_univalent for every total shown.
     */
    private int stationNums;

    private SignStationPresenterImpl signStationPresenter;

    /**
     * Set only by getSignProtocol and null until then. While it is null the sign button sends
     * nothing, because submitSignAndPay returns early.
     */
    private StationProtocolBean.DateBean dateBean;

    /**
     * Unit price parsed from dateBean.price. It is 0 until the protocol loads, so any total drawn
     * earlier is computed from 0.
     */
    private float station_univalent;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may touch views. The pay thread posts its result here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult parses it
                    // so the status can be compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("resultStatus:",resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        intent.setClass(SignStationActivity.this,PaymentSuccessActivity.class);
                        startActivity(intent);
                        // Finishing removes this form from the back stack, so leaving the success
                        // page does not return to it.
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            showToast("支付失败请重新支付");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_station);
        initView();
    }

    private void initView() {
        base_title_title.setVisibility(View.VISIBLE);
        base_title_title.setText("签约工位");
        // Seeds stationNums from the layout's initial text. Integer.valueOf throws
        // NumberFormatException if that text is not an integer.
        stationNums = Integer.valueOf(et_number.getText().toString()).intValue();
        signStationPresenter = new SignStationPresenterImpl(this);
        // The protocol request starts before the WebView is configured, and its answer arrives
        // later through getSignProtocol.
        signStationPresenter.querySigningContent();

        wv_protocol.setVerticalScrollBarEnabled(true);
        wv_protocol.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = wv_protocol.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv_protocol.setWebChromeClient(new WebChromeClient());
        // The WebView sits inside sv_sign_station, so this listener decides which of the two
        // consumes vertical drags.
        wv_protocol.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //SCrollView 禁止拦截
                        sv_sign_station.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        //SCrollView 解除禁止拦截
                        sv_sign_station.requestDisallowInterceptTouchEvent(false);
                        break;
                    // While dragging, the ScrollView may take over only once the WebView reports
                    // it is at the bottom. Until then the WebView scrolls its own page.
                    case MotionEvent.ACTION_MOVE:
                        sv_sign_station.requestDisallowInterceptTouchEvent(!isBottom());
                        break;

                }
                // Returning false leaves the event to the WebView's normal handling.
                return false;
            }
        });

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each edit, whether typed or set by code, re-parses the count. Only the
                    // buttons keep it within 1..99, so a typed 150 is accepted here.
                    stationNums = Integer.valueOf(s.toString()).intValue();
                    tv_total_money.setText(getString(R.string.total_money_text, StringUtils.stringToStringWith2Zero((stationNums * station_univalent) + "")));
                } catch (Exception ex) {
                    ex.getMessage();
                    // Empty or non-numeric text, such as after deleting the last digit, makes
                    // Integer.valueOf throw. Setting "1" re-enters this listener with a valid
                    // value.
                    et_number.setText("1");
                } finally {
                    // Runs on both paths, so the total is redrawn even after a failed parse. For
                    // example, 3 stations at 12.5 give the string "37.5", which is then formatted.
                    tv_total_money.setText(getString(R.string.total_money_text, StringUtils.stringToStringWith2Zero((stationNums * station_univalent) + "")));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_reduce, R.id.iv_add, R.id.btn_sign_and_pay, R.id.base_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce:
                // The field is read again first because the user may have typed a new count.
                stationNums = Integer.valueOf(et_number.getText().toString()).intValue();
                // Floors the count at 1. From 3 it becomes 2, and at 1 the same text is written
                // back.
                if (stationNums > 1) {
                    --stationNums;
                    et_number.setText("" + stationNums);
                } else if (stationNums == 1) {
                    et_number.setText("" + stationNums);
                }
                tv_total_money.setText(getString(R.string.total_money_text, StringUtils.stringToStringWith2Zero((stationNums * station_univalent) + "")));
                break;
            case R.id.iv_add:
                stationNums = Integer.valueOf(et_number.getText().toString()).intValue();
                // Caps the count at 99. From 98 it becomes 99, and at 99 the text stays 99.
                if (stationNums < 99) {
                    ++stationNums;
                    et_number.setText("" + stationNums);
                } else if (stationNums == 99) {
                    et_number.setText("" + stationNums);
                }
                tv_total_money.setText(getString(R.string.total_money_text, StringUtils.stringToStringWith2Zero((stationNums * station_univalent) + "")));
                break;
            case R.id.btn_sign_and_pay:
                // Sends the raw field text as the amount together with the same formatted total
                // shown on screen.
                signStationPresenter.submitSignAndPay(dateBean, et_number.getText().toString(), StringUtils.stringToStringWith2Zero((stationNums * station_univalent) + ""));
                break;
            case R.id.base_title_back:
                finish();
                break;
        }
    }

    @Override
    public void saveSigningCont(SigningContentBean bean) {
        // Runs after the sign request succeeds. A null bean or null data ends the flow with no
        // message.
        if (bean == null || bean.data == null)
            return;
        String orderCode = bean.data.orderCode;
        String storeName = bean.data.merchantNameA;
        String remark = "快付" + orderCode + "_" + storeName;   //固定格式：快付+订单号_商家名称
        // dateBean is non-null here, because the sign request is never sent without it. Its
        // idAddress becomes the pay notify URL, and agreementType is used as the payment config
        // ID.
        signStationPresenter.getPayInfoByOrderNo(remark, orderCode, bean.data.agreementType, bean.data.totalPrice, dateBean.idAddress);
    }

    @Override
    public void getPayInfoByOrderNo(final PrePayInfoBean infoBean) {
        // A null bean ends the flow silently.
        if (infoBean != null) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends. That is why it runs on this
                    // thread and reports back through mHandler instead of touching views.
                    PayTask alipay = new PayTask(SignStationActivity.this);
                    String result = alipay.pay(infoBean.data.od, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    @Override
    public void getSignProtocol(StationProtocolBean.DateBean dateBean) {
        if (dateBean != null) {
            // Kept for the sign request, whose parameters and notify URL come from it.
            this.dateBean = dateBean;
            // Replaces any loading or error state with the form.
            fl_request_status.setVisibility(View.GONE);
            sv_sign_station.setVisibility(View.VISIBLE);
            // Without a price, the unit price keeps its previous value, which is 0 on first load.
            // Float.valueOf throws on a non-numeric price.
            if (!OdyUtil.isEmpty(dateBean.price)) {
                station_univalent = Float.valueOf(dateBean.price);
                tv_station_univalent.setText(getString(R.string.station_univalent_text, StringUtils.stringToStringWith2Zero("" + station_univalent)));
                // Redraws the total for the count already entered. For example, 2 stations at 50
                // give "100.0" before formatting.
                tv_total_money.setText(getString(R.string.total_money_text, StringUtils.stringToStringWith2Zero((stationNums * station_univalent) + "")));
            }

            if (!OdyUtil.isEmpty(dateBean.content)) {
                // content is loaded as a URL, not as HTML text.
                wv_protocol.loadUrl(dateBean.content);
            } else {
                showToast("协议加载失败！");
            }
        }
    }

    @Override
    public void serverErrorView() {
        // Swaps the form for the server-error state in fl_request_status. The retry listener
        // queries the protocol again.
        showServerErrorView(fl_request_status, sv_sign_station, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signStationPresenter.querySigningContent();
            }
        });
    }

    @Override
    public void onNetworkError() {
      // Same swap and retry, for a missing network.
      showNoNetView(fl_request_status, sv_sign_station, 0, null, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              signStationPresenter.querySigningContent();
          }
      });
    }

    @Override
    public void sumbitFailOfServerErrorToast(){
        // The presenter uses this for server failures of both the sign request and the pay-info
        // request.
        Toast.makeText(SignStationActivity.this, "提交失败，服务器故障", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sumbitFailOfNetworkErrorToast(){
        Toast.makeText(SignStationActivity.this, "提交失败，网络故障", Toast.LENGTH_SHORT).show();
    }

    /**
     * @return 返回是否到WebView底部。
     */
    private boolean isBottom() {
        // The three heights are only logged. The answer comes from canScrollVertically(1), which
        // is false once the page cannot scroll further down.
        float htmlHeight = wv_protocol.getContentHeight() * wv_protocol.getScale();//内容高度
        float measuredHeight = wv_protocol.getMeasuredHeight();
        float currentheight = wv_protocol.getHeight() + wv_protocol.getScrollY();//当前高度
        Log.d("SignStationActivity", "" + htmlHeight + ", " + measuredHeight + ", " + wv_protocol.getHeight() + ", " + wv_protocol.getScrollY());
        return !wv_protocol.canScrollVertically(1);
    }

    /**
     * @return 返回是否到WebView顶部
     */
    private boolean isTop() {
        // True only while the WebView has not been scrolled down at all.
        return wv_protocol.getScrollY() == 0;
    }
}
