/*
 * Shows a scan-failure screen with a fixed title and a hidden right-hand header view. The back
 * arrow and the scan-again button both just finish it, which returns the user to the screen that
 * opened it.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;

public class CaptureFailActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.tv_scan_again)
    TextView tvScanAgain;
    @Bind(R.id.iv_fail_icon)
    ImageView ivFailIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture_fail);
        super.onCreate(savedInstanceState);

        title.setText("错误提示");
        // INVISIBLE keeps the right view's space in the header, so the title stays where it is.
        right.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tv_scan_again, R.id.back})
    public void onClick(View view)  {
        // Both ids lead to the same finish call; scanning again is left to the screen underneath.
        switch (view.getId()) {
            case R.id.tv_scan_again:
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }

    }



}
