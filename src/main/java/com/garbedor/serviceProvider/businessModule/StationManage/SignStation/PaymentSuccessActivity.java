/*
 * Result screen shown after a station contract is paid. On creation it posts
 * "refresh_station_list" on the RxBus. Its two buttons either open StationConfigActivity or just
 * close the page, both handled by the activity's own onClick, which dispatches by view id.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.SignStation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure.StationConfigActivity;

/**
 * 工位签约支付成功: 签约的工位成为待配置工位，可直接去配置。
 */
public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_station_success);
        // The station list reloads on resume to show the new "left to configure" count.
        RxBus.get().post("refresh_station_list", "0");
        findViewById(R.id.btn_to_config_station).setOnClickListener(this);
        findViewById(R.id.btn_pay_success_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_config_station:
                // mActivity is inherited from BaseActivity; the isFirst extra is always true from
                // here, and its meaning lies with StationConfigActivity.
                Intent intent = new Intent(mActivity, StationConfigActivity.class);
                intent.putExtra("isFirst", true);
                startActivity(intent);
                // Finishing after starting the next screen keeps this page off the back stack.
                finish();
                break;
            case R.id.btn_pay_success_back:
                finish();
                break;
        }
    }
}
