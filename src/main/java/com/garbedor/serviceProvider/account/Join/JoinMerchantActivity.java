/*
 * Screen that shows one merchant's picture, name, address and score, all read from the
 * serializable "merchant" extra that the launching screen sets.
 */
package com.garbedor.serviceProvider.account.Join;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.joinEnterprise.MerchantBean;

/**
 * 加入商家: 显示 JoinActivity 查到的商家(extra "merchant")。查询商家(getMerchantInfo)即是加入申请，
 * 返回的入驻状态页会重新查询审核状态。
 */
public class JoinMerchantActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_merchant);
        // The extra must be present, because a null merchant makes the field reads below throw.
        MerchantBean.Merchant merchant = (MerchantBean.Merchant) getIntent().getSerializableExtra("merchant");
        ImageView iv_pic = (ImageView) findViewById(R.id.iv_join_merchant_pic);
        // The picture URL is sized as a square of length DEFAULT_LENGTH_200 for this view and
        // loaded with default options built around con_photo_default.
        ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(merchant.picUrl, iv_pic, ImageLoaderFactory.DEFAULT_LENGTH_200),
                iv_pic, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));
        ((TextView) findViewById(R.id.tv_join_merchant_name)).setText(merchant.merchantName);
        ((TextView) findViewById(R.id.tv_join_merchant_address)).setText(merchant.address);
        ((TextView) findViewById(R.id.tv_join_merchant_score)).setText("评分：" + (merchant.score == null ? "" : merchant.score));
    }
}
