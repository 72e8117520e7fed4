/*
 * Guide screen shown for three seconds. A delayed task on a Handler clears the stored isFirst
 * flag, opens LoginActivity and finishes; onDestroy drops that task.
 */
package com.garbedor.serviceProvider.startpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.login.LoginActivity;

/**
 * 引导页: StartPageActivity 在 isFirst 为 true 时打开(每个版本一次)。
 * 展示 3 秒后置 isFirst=false 并进入登录页。
 */
public class SplashActivity extends BaseActivity {

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_guide);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceProviderApplication.putValueByKey("isFirst", false);
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // If the screen is left within the three seconds, the task never runs, so isFirst stays
        // true and no login screen is opened from a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
