/*
 * A screen for looking up a member by mobile number and then either viewing an existing
 * partnership or starting to add a new partner. Typing runs checkSearchEnable, so search is
 * enabled only while the text passes the mobile check. A search hides the old result and asks the
 * presenter to query; the presenter calls back setPartnerInfo, noData, serverError or noNet, and
 * shows or hides a progress dialog around the request. The stored result then decides which screen
 * the action button opens. A posted "finish_add_partner_activity" bus event closes the screen; it
 * is registered in initUI and unregistered in onDestroy.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.business.PartnershipState;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.CircleImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.PartnerConfigureActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailActivity;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.SoftKeyboardUtil;

import rx.Observable;
import rx.functions.Action1;

public class AddPartnerActivity extends BaseActivity implements AddPartnerView {

    @Bind(R.id.base_title_back)
    ImageView base_title_back;  //返回键
    @Bind(R.id.base_title_title)
    TextView base_title_title;  //标题

    @Bind(R.id.base_title_right)
    TextView base_title_right;

    @Bind(R.id.et_input_phone)
    EditText et_input_phone;  //输入手机号

    @Bind(R.id.tv_search)
    TextView tv_search;  //搜索按钮

    @Bind(R.id.fl_container)
    FrameLayout fl_container;

    @Bind(R.id.no_data_tips)
    TextView no_data_tips;  //无数据提示

    @Bind(R.id.rl_partner_info)
    RelativeLayout rl_partner_info;  //合作伙伴信息

    @Bind(R.id.iv_partner_icon)
    CircleImageView iv_partner_icon;  //合作伙伴头像

    @Bind(R.id.tv_partner_name)
    TextView tv_partner_name;  //合作伙伴名称

    @Bind(R.id.tv_partner_phone)
    TextView tv_partner_phone;  //合作伙伴手机号

    @Bind(R.id.tv_partner_tips)
    TextView tv_partner_tips;  //合作伙伴提示

    @Bind(R.id.tv_partner_click)
    TextView tv_partner_click;  //左边点击按钮

    AddPartnerPresenter mAddPartnerPresenter;

    AddPartnerBean.PartnerInfo mPartnerInfo;  // 搜索的合作伙伴信息

    Observable<String> mObserver;   //广播

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI uses the bound views, so the layout must be set before it runs.
        setContentView(R.layout.activity_add_partner);
        initUI();
        initData();
    }

    private void initUI() {
        base_title_title.setText("添加伙伴");
        base_title_title.setVisibility(View.VISIBLE);

        no_data_tips.setText("没有找到对应的会员，请确认输入是否正确");

        // The action button stays unclickable until setPartnerInfo shows a registered member; each
        // new search clears it again.
        tv_partner_click.setClickable(false);

        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so pasting or deleting a digit immediately enables or
                // disables the search button.
                checkSearchEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The same mObserver instance must be passed to unregister in onDestroy. Any String posted
        // under this key closes the screen, whatever its value.
        mObserver = RxBus.get().register("finish_add_partner_activity", String.class);
        mObserver.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                finish();
            }
        });
    }

    private void initData() {
        mAddPartnerPresenter = new AddPartnerPresenterImpl(this);
    }

    @OnClick({R.id.tv_search, R.id.tv_partner_click, R.id.base_title_back})
    public void onClick(View v) {
        // A single handler serves all three bound clickable views, chosen by id.
        switch (v.getId()) {
            case R.id.tv_search:   //搜索
                search();
                break;
            case R.id.tv_partner_click:  //添加
                SoftKeyboardUtil.hideSoftInputMethod(mActivity);

                // Tapping before any result arrives, or after an empty result, does nothing here.
                if (mPartnerInfo != null) {
                    // Boolean.TRUE.equals treats a null isPartner as false, so a missing flag
                    // leads to the configure screen.
                    if (Boolean.TRUE.equals(mPartnerInfo.isPartner)) {     //判断是否为合作伙伴
                        Intent intent = new Intent(mActivity, PartnershipDetailActivity.class);
                        intent.putExtra("partnerId", mPartnerInfo.partnerId);
                        intent.putExtra("accountId", mPartnerInfo.accountId);
                        intent.putExtra("shopId", mPartnerInfo.shopId);
                        intent.putExtra("memberType", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, PartnerConfigureActivity.class);

                        intent.putExtra("shopId", mPartnerInfo.shopId);
                        intent.putExtra("userId", mPartnerInfo.userId);
                        intent.putExtra("headPicUrl", mPartnerInfo.headPicUrl);
                        // The display name is built the same way as in setPartnerInfo, so the next
                        // screen shows the name the user just saw.
                        String showName = PartnershipState.getPartnerShowName(mPartnerInfo.nickname, mPartnerInfo.name, mPartnerInfo.partnerStatus);
                        intent.putExtra("partnerShowName", showName);
                        intent.putExtra("phone", mPartnerInfo.phone);
                        intent.putExtra("memberType", "0");

                        intent.putExtra("isFirst", true);

                        startActivity(intent);
                    }
                }
                break;
            case R.id.base_title_back:
                mActivity.finish();
                break;
        }
    }

    /**
     * 开始搜索
     */
    private void search() {
        // An invalid number only shows a toast; the previous result and button state are left
        // untouched.
        String phone = et_input_phone.getText().toString();
        if (!OdyUtil.checkMobile(phone)) {
            OdyUtil.showToast(getApplicationContext(), "请输入正确的手机号！");
        } else {
            // The old result is hidden and the action button disabled before the request, so the
            // user cannot act on a stale record while the new one loads.
            fl_container.setVisibility(View.GONE);
            rl_partner_info.setVisibility(View.GONE);
            tv_partner_click.setClickable(false);
            mAddPartnerPresenter.searchPartner(phone);
        }
    }

    @Override
    public void setPartnerInfo(AddPartnerBean.PartnerInfo partnerInfo) {
        // The result is stored even when it is null or unregistered; onClick checks it only for
        // null.
        mPartnerInfo = partnerInfo;

        // Both a null record and an isReg of false or null count as no member found.
        if (partnerInfo == null || !Boolean.TRUE.equals(partnerInfo.isReg)) {   //无此人数据
            noData();
        } else {    //有此人数据
            hasData();

            // Requests a square avatar URL sized at DEFAULT_LENGTH_300 for the icon view, with the
            // default photo drawable set through the image options.
            ImageLoaderFactory.display(
                    ImageLoaderFactory.getQiNiuSquareURL(partnerInfo.headPicUrl, iv_partner_icon,
                            ImageLoaderFactory.DEFAULT_LENGTH_300),
                    iv_partner_icon, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));
            String showName = PartnershipState.getPartnerShowName(partnerInfo.nickname, partnerInfo.name, partnerInfo.partnerStatus);

            // An empty display name hides the name row instead of leaving a blank line.
            if (OdyUtil.isEmpty(showName)) {
                tv_partner_name.setVisibility(View.GONE);
            } else {
                tv_partner_name.setVisibility(View.VISIBLE);
                tv_partner_name.setText(showName);
            }

            tv_partner_phone.setText(partnerInfo.phone);

            // This is the same isPartner test onClick uses. An existing partner gets "view" and
            // opens the detail screen; anyone else gets "add" and opens the configure screen.
            if (Boolean.TRUE.equals(partnerInfo.isPartner)) {
                tv_partner_tips.setText("该伙伴已经添加");
                tv_partner_click.setText("查看");
            } else {
                tv_partner_tips.setText("请确认该伙伴信息是否正确");
                tv_partner_click.setText("添加");
            }

            // The button becomes clickable only on this branch, after the info panel and labels
            // are filled.
            tv_partner_click.setClickable(true);
        }
    }

    private void checkSearchEnable() {
        String phone = et_input_phone.getText().toString();
        if (!OdyUtil.checkMobile(phone)) {
            tv_search.setEnabled(false);
        } else {
            tv_search.setEnabled(true);
        }
    }

    @Override
    public void hasData() {
        // hasData and the three error methods all pass the same container and info panel to the
        // base activity helpers, which switch between them.
        showDataView(fl_container, rl_partner_info);
    }

    @Override
    public void noData() {
        showNoDataView(fl_container, rl_partner_info, 0, "没有找到会员，请确认输入是否正确");
    }

    @Override
    public void serverError() {
        showServerErrorView(fl_container, rl_partner_info, 0, null, null);
    }

    @Override
    public void noNet() {
        showNoNetView(fl_container, rl_partner_info, 0, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable as the registration in initUI.
        RxBus.get().unregister("finish_add_partner_activity", mObserver);
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog();
    }

    @Override
    public void hideRequestDialog() {
        hideProgressDialog();
    }
}
