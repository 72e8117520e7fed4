/*
 * Lets a user join a merchant either by typing an invitation code or by scanning a QR code. Both
 * paths end in JoinPresenter.getMerchantInfo, and the presenter reports back through the JoinView
 * methods. On success this activity opens JoinMerchantActivity with the merchant and closes
 * itself. Scanning uses the ZXing IntentIntegrator with OdyCaptureActivity as the camera screen,
 * and the scan comes back through onActivityResult.
 */
package com.garbedor.serviceProvider.account.joinEnterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.Join.JoinMerchantActivity;
import com.garbedor.util.OdyUtil;

import org.json.JSONObject;

public class JoinActivity extends BaseActivity implements JoinView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.scan)
    Button scan;
    @Bind(R.id.yao_qing_ma)
    EditText yaoQingMa;
    @Bind(R.id.submit)
    Button submit;
    /**
     * Created in initViews with this activity as its view. It must exist before the submit path or
     * a scan result reaches it.
     */
    private JoinPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        title.setText(R.string.join_enterprise);
        right.setVisibility(View.GONE);
        presenter = new JoinPresenterImpl(this);
    }

    @OnClick({R.id.submit, R.id.scan, R.id.back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // A typed code is sent with joinType 2 and merchant id 0; the presenter leaves the
                // zero id out of the request.
                presenter.getMerchantInfo(yaoQingMa.getText().toString(), 2, 0);
                break;
            case R.id.scan:
                IntentIntegrator integrator = new IntentIntegrator(mActivity);
                integrator.setCaptureActivity(OdyCaptureActivity.class);
                // With orientation left unlocked, the scanner follows the device's rotation.
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
                break;
            case R.id.back:
                mActivity.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the request code is not the integrator's scan
        // request, and that case is passed on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // OdyCaptureActivity sets this code when the user leaves by back, so that exit is
            // neither shown as a failure nor parsed.
            if (resultCode == OdyCaptureActivity.FINISH_SCAN) {
                //不处理
            } else {
                // With any other result code and no contents, as on a cancel, a toast is shown and
                // the failure screen is opened.
                if (result.getContents() == null) {
                    showToast("取消");
                    start2Activity(CaptureFailActivity.class);
                } else {
                    try {
                        String jsonCode = result.getContents();
                        // For a URL, only the text after the last '=' is parsed as JSON; a scan of
                        // the form prefix=payload splits into two pieces and keeps payload.
                        if (jsonCode.startsWith("http")) {
                            String[] infoArray = result.getContents().split("=");
                            jsonCode = infoArray[infoArray.length - 1];
                        }
                        JSONObject jsonObject = new JSONObject(jsonCode);
                        // The value is discarded. getString throws if invitationCode is missing,
                        // so a code without that key ends in the catch below.
                        jsonObject.getString("invitationCode");
                        int merchantId = jsonObject.getInt("merchantId");
                        int joinType = jsonObject.getInt("joinType");
                        // The scan path passes no invitation code, only the joinType and
                        // merchantId read from the QR payload.
                        presenter.getMerchantInfo(null, joinType, merchantId);
                    } catch (Exception e) {
                        // Bad JSON, a missing key or a non-integer id all end here with an
                        // invalid-code toast.
                        e.printStackTrace();
                        OdyUtil.showToast(BaseApplication.getContext(), "错误二维码！");
                    }
                }
            }


        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Called by the presenter on success. The merchant is Serializable, so it can travel as an
     * extra, and finishing keeps back from returning here.
     */
    @Override
    public void toJoinMerchantActivity(MerchantBean.Merchant merchant) {
        Intent intent = new Intent();
        intent.setClass(mActivity, JoinMerchantActivity.class);
        intent.putExtra("merchant", merchant);
        startActivity(intent);
        finish();
    }

    /**
     * Receives the presenter's error message for a failed lookup.
     */
    @Override
    public void toastMessage(String msg) {
        showToast(msg);
    }
}
