/*
 * Shows the screen for inviting technicians. Once the layout is inflated and its views are bound,
 * it sets the title and starts two independent GET requests. One returns QR image bytes, which are
 * shown in an ImageView; the other returns an invitation code, which is shown as text. The two
 * requests are not ordered against each other, and each callback writes only to its own view. The
 * back arrow calls finish on mActivity.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianInvite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

/**
 * 邀请技师界面
 */
public class TechnicianInviteActivity extends BaseActivity {
    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.iv_invite_qr)
    ImageView iv_invite_qr;
    @Bind(R.id.text_invite_code)
    TextView text_invite_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        // bind must run before initUI and initData, whose code writes to those fields.
        setContentView(R.layout.activity_technician_invite);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        base_title_title.setText("邀请技师");
        base_title_title.setVisibility(View.VISIBLE);
    }

    private void initData(){
        genTechInviteQr();
        getTechInviteCode();
    }


    @OnClick(R.id.base_title_back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_title_back:
                // Only the back arrow is bound to this handler, so any other id falls through and
                // is ignored.
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    public void genTechInviteQr() {
        RequestParams params = new RequestParams();
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("genTechInviteQr"), new RequestBackListener() {
            @Override
            public void onSuccess(byte[] data) {
                super.onSuccess(data);
                // If the body is null, or BitmapFactory cannot decode the bytes and returns null,
                // the image view is left unchanged.
                if(data != null){
                    Bitmap bp = BitmapFactory.decodeByteArray(data,0,data.length);
                    if(bp!=null){
                        iv_invite_qr.setImageBitmap(bp);
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Only this request shows the progress dialog, and finish hides it again.
                showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // A network failure shows the shared network-error string as a toast. onError adds
                // nothing beyond the base listener.
                OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
            }
        });
    }
    public void getTechInviteCode() {
        RequestParams params = new RequestParams();
        // Unlike the QR request, this call passes TechnicianInviteBean.class, so the success
        // callback receives a parsed bean that is cast back to that type.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getTechInviteCode"), params, TechnicianInviteBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                TechnicianInviteBean bean = (TechnicianInviteBean) data;
                // When OdyUtil.isEmpty reports no code, the view is explicitly set to blank text.
                if(OdyUtil.isEmpty(bean.data.invitecode)){
                    text_invite_code.setText("");
                }else {
                    text_invite_code.setText(bean.data.invitecode);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Response model for the invite-code request. Only data.invitecode is read on this screen; id
     * and merchantId are carried but not used here.
     */
    public class TechnicianInviteBean extends BaseRequestBean{

        public DataBean data;

        public class DataBean {
            public int id;
            public String invitecode;
            public int merchantId;
        }
    }
}
