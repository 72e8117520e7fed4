package com.garbedor.serviceProvider.account.Join;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.joinEnterprise.MerchantBean;

/**
 * 加入商家: 显示 JoinActivity 查到的商家(extra "merchant")，"申请加入" 发送加入申请(joinMerchant)，
 * 成功后关闭，回到的入驻状态页会重新查询审核状态。
 */
public class JoinMerchantActivity extends BaseActivity {
    private MerchantBean.Merchant merchant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_merchant);
        merchant = (MerchantBean.Merchant) getIntent().getSerializableExtra("merchant");
        ImageView iv_pic = (ImageView) findViewById(R.id.iv_join_merchant_pic);
        ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(merchant.picUrl, iv_pic, ImageLoaderFactory.DEFAULT_LENGTH_200),
                iv_pic, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));
        ((TextView) findViewById(R.id.tv_join_merchant_name)).setText(merchant.merchantName);
        ((TextView) findViewById(R.id.tv_join_merchant_address)).setText(merchant.address);
        ((TextView) findViewById(R.id.tv_join_merchant_score)).setText("评分：" + (merchant.score == null ? "" : merchant.score));
        findViewById(R.id.btn_join_merchant_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinMerchant();
            }
        });
    }

    /**
     * Sends the join request for the shown merchant; the merchant approves it later.
     */
    private void joinMerchant() {
        RequestParams params = new RequestParams();
        params.put("merchantId", merchant.merchantId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("joinMerchant"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                showToast("申请已提交，请等待商家审核");
                JoinMerchantActivity.this.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                showToast(R.string.network_error);
            }

            @Override
            public void finish() {
                super.finish();
                hideProgressDialog();
            }
        });
    }
}
