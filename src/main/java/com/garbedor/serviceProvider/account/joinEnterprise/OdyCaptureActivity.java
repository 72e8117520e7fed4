/*
 * Adds the app's header layout to the ZXing capture screen. Leaving by the header back arrow or
 * the system back key sets result code FINISH_SCAN. JoinActivity treats that code as a deliberate
 * exit and ignores it, rather than treating it as a failed scan.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.garbedor.serviceProvider.R;

public class OdyCaptureActivity extends CaptureActivity {
    /**
     * The result code compared in JoinActivity.onActivityResult. It is static but not final, so
     * any code can reassign it.
     */
    public static int FINISH_SCAN = 1001;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;

    @Override
    protected CompoundBarcodeView initializeContent() {
        setContentView(R.layout.activity_ody_capture);
        return (CompoundBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate, because the base class sets the layout through
        // initializeContent while it runs.
        ButterKnife.bind(this);
        title.setText("扫一扫");
        right.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.back)
    public void onClick() {
        setResult(FINISH_SCAN);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(FINISH_SCAN);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the fields stop holding the views.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
