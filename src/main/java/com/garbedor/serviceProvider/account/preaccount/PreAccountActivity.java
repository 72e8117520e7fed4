/*
 * Shows the account's real-name verification status and merchant join status, and sends the user
 * to each step until both pass. The status is fetched through the presenter on every resume, on
 * pull-to-refresh and whenever an auth.info broadcast arrives. Replies come back through
 * updateView with the JSON text and through loadFinish, which ends the refresh. updateView
 * restyles the two buttons from the status codes and opens the home screen once both reviews are
 * approved. The right button calls exit, and outlogin clears the token, user type and identity
 * type before returning to the login screen.
 */
package com.garbedor.serviceProvider.account.preaccount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.certification.CertificationActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.JoinActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;
import com.garbedor.util.MyCustomDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择入账UI
 */
public class PreAccountActivity extends BaseActivity implements PreAccountView {
    @Bind(R.id.back) ImageView back;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.right) TextView right;
    @Bind(R.id.shimingrenzheng) TextView shimingrenzheng;
    @Bind(R.id.join_merchant) TextView joinMerchant;
    @Bind(R.id.frame) PtrClassicFrameLayout frame;
    PreAccountPresenter presenter;
    /**
     * Holds the last merchantAuditStatus read in updateView, and is 0 until the first reply. A
     * value of 3 (rejected) makes the join button ask for confirmation before it reopens
     * JoinActivity.
     */
    int mMerchantAuditStatus;
    private BroadcastReceiver receiver;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_account);
        init();
    }

    @Override protected void onResume() {
        super.onResume();
        // The status is fetched again each time the activity resumes, including when the user
        // returns from the join or certification screen.
        presenter.getAuthInfo();
    }

    private void init() {
        title.setText("诸葛服务商");
        right.setText("退出");
        presenter = new PreAccountPresenterImpl(this);
        frame.setPtrHandler(new PtrHandler() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getAuthInfo();
            }
        });
        // Any part of the app that sends an auth.info broadcast triggers a status fetch here.
        receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("auth.info")) {
                    presenter.getAuthInfo();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("auth.info");
        registerReceiver(receiver, filter);
    }

    @OnClick({ R.id.join_merchant, R.id.shimingrenzheng, R.id.back, R.id.right }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back goes to ChooseLoginTypeActivity rather than the previous screen, and this
                // screen finishes.
                start2Activity(ChooseLoginTypeActivity.class);
                finish();
                break;
            case R.id.join_merchant:
                //加入品上自订单
                if (mMerchantAuditStatus == 3) {
                    new MyCustomDialog(mActivity, "提示", "审核不通过，请重新审核", "取消", "重新审核", new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            start2Activity(JoinActivity.class);
                        }
                    });
                } else {
                    start2Activity(JoinActivity.class);
                }
                break;
            case R.id.shimingrenzheng:
                //实名认证
                start2Activity(CertificationActivity.class);
                break;
            case R.id.right:
                // The presenter unbinds and logs out with the token, then calls outlogin().
                presenter.exit();
                break;
        }
    }

    /**
     * Reads the reply's data object. getJSONObject throws when data is missing, which lands in the
     * catch before any view changes. The opt reads default to 0 or false, so a missing flag leaves
     * its button untouched. identityType is saved app-wide before any styling.
     */
    @Override public void updateView(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataJson = jsonObject.getJSONObject("data");

            int identityAuthStatus = dataJson.optInt("identityAuthStatus");
            boolean hasJoinMerchant = dataJson.optBoolean("hasJoinMerchant");
            String authFailReasons = dataJson.optString("authFailReasons");
            int identityType = dataJson.optInt("identityType");
            ServiceProviderApplication.putValueByKey("identityType", identityType);
            boolean hasIdentityAuth = dataJson.optBoolean("hasIdentityAuth");
            mMerchantAuditStatus = dataJson.optInt("merchantAuditStatus");

            //加入品上自订单
            if (hasJoinMerchant) {
                // Merchant codes: 1 (in review) and 2 (approved) make the button inert, and 3
                // (rejected) keeps it clickable so the user can reapply. Any other code leaves the
                // button as it was.
                if (mMerchantAuditStatus == 1) {
                    //审核中
                    joinMerchant.setText(R.string.merchant_review);
                    joinMerchant.setTextColor(Color.parseColor("#999999"));
                    joinMerchant.setBackgroundResource(R.drawable.shape_grey_solid_btn_bg);
                    joinMerchant.setClickable(false);
                } else if (mMerchantAuditStatus == 2) {
                    //审核通过
                    joinMerchant.setText(R.string.merchant_pass);
                    joinMerchant.setTextColor(Color.parseColor("#56BA22"));
                    joinMerchant.setBackgroundResource(R.drawable.selector_join_btn);
                    joinMerchant.setClickable(false);
                } else if (mMerchantAuditStatus == 3) {
                    //审核不通过，重新审核
                    joinMerchant.setText("审核失败");
                    joinMerchant.setClickable(true);
                    joinMerchant.setTextColor(Color.parseColor("#E14A48"));
                    joinMerchant.setBackgroundResource(R.drawable.selector_join_fail_btn);
                }
            }

            //实名认证
            if (hasIdentityAuth) {
                // Identity codes differ from the merchant codes: 0 is in review, 1 approved, 2
                // rejected. Only a rejection keeps this button clickable.
                if (identityAuthStatus == 0) {
                    //审核中
                    shimingrenzheng.setText(R.string.userinfo_reviewing);
                    shimingrenzheng.setTextColor(Color.parseColor("#999999"));
                    shimingrenzheng.setBackgroundResource(R.drawable.shape_grey_solid_btn_bg);
                    shimingrenzheng.setClickable(false);
                } else if (identityAuthStatus == 1) {
                    //审核通过
                    shimingrenzheng.setText(R.string.userinfo_pass);
                    shimingrenzheng.setTextColor(Color.parseColor("#56BA22"));
                    shimingrenzheng.setBackgroundResource(R.drawable.selector_join_btn);
                    shimingrenzheng.setClickable(false);
                } else if (identityAuthStatus == 2) {
                    //审核不通过
                    shimingrenzheng.setText(R.string.userinfo_rejected);
                    shimingrenzheng.setClickable(true);
                    shimingrenzheng.setTextColor(Color.parseColor("#E14A48"));
                    shimingrenzheng.setBackgroundResource(R.drawable.selector_join_fail_btn);
                }
            }
            // The home screen opens only when both flags are true and both reviews are approved,
            // that is identityAuthStatus 1 with merchantAuditStatus 2. For example, 1 with 1 stays
            // on this screen.
            if (hasIdentityAuth && hasJoinMerchant) {
                if (identityAuthStatus == 1 && mMerchantAuditStatus == 2) {
                    start2Activity(HomeActivity.class);
                    mActivity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @Override public void loadFinish() {
        // A reply may arrive after the activity is destroyed, so the refresh is ended only while
        // the activity is alive and frame is set.
        if (!bDestroyed) {
            if (frame != null) {
                frame.refreshComplete();
            }
        }
    }

    @Override public void toPreAccountActivity() {

    }

    @Override public void outlogin() {
        // The token is overwritten with an empty string rather than removed. The user type and
        // identity type keys are deleted.
        BaseApplication.putValueByKey("token", "");
        BaseApplication.removeValueByKey("USER_TYPE");
        BaseApplication.removeValueByKey("identityType");
        start2Activity(LoginActivity.class);
        mActivity.finish();
    }

    @Override public void noNet() {

    }
}
