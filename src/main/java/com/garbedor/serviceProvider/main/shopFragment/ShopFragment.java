/*
 * Shows the shop's home page as a fragment: a header with the shop's name, hours, status, rating
 * and sign image, a set of order counters, and entries into management screens. The fragment
 * builds a ShopHomePagePresenterImpl and calls getShopDetail on every onResume and on each
 * pull-to-refresh. The presenter answers through the ShopHomePageView callbacks, and
 * getShopHomePageDetail fills the views and caches shopType and shopIsInitialized. onClick reads
 * those cached values to decide where some entries lead, so their target depends on the last
 * response. Each reply path shown ends the refresh animation on frame.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseFragment;
import com.garbedor.library.widget.CusPtrClassicFrameLayout;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardManageActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.FundAccountManageActivity;
import com.garbedor.serviceProvider.businessModule.MajorBrandsManage.MajorBrandsActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerListActivity;
import com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsManageActivity;
import com.garbedor.serviceProvider.businessModule.SettlementConfigure.SettlementConfigureActivity;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShopConfigureActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.SignStation.SignStationActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.StationListActivity;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianConfigActivity;
import com.garbedor.serviceProvider.main.ShopInitStatus.ShopInitStatusActivity;
import com.garbedor.util.OdyUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 简介:门店
 */
public class ShopFragment extends BaseFragment implements ShopHomePageView {

    /**
     * Filled by ButterKnife.bind in onCreateView; all of these view fields stay null until then.
     */
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.rl_big_back)
    RelativeLayout rl_big_back;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Pull-to-refresh container; its handler triggers the same shop-detail request as onResume.
     */
    @Bind(R.id.frame)
    CusPtrClassicFrameLayout frame;
    /**
     * Shown only while the server reports shopIsInitialized as "true"; tapping it opens the init
     * status screen.
     */
    @Bind(R.id.rl_init_shop)
    RelativeLayout rl_init_shop;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.tv_shop_time)
    TextView tv_shop_time;
    @Bind(R.id.tv_shop_status)
    TextView tv_shop_status;
    @Bind(R.id.tv_shop_score)
    TextView tv_shop_score;
    @Bind(R.id.tv_shop_evaluationNum_text)
    TextView tv_shop_evaluationNum_text;
    /**
     * Shown only while stationIsInitialized is "true"; its click opens SignStationActivity.
     */
    @Bind(R.id.rl_to_pay)
    RelativeLayout rl_to_pay;
    @Bind(R.id.text_appoint_num)
    TextView text_appoint_num;//预约待接单
    @Bind(R.id.tv_dispatched)
    TextView tv_dispatched;//待派工
    @Bind(R.id.tv_reach_num)
    TextView tv_reach_num;//已到店
    @Bind(R.id.tv_to_pay)
    TextView tv_to_pay;//待付款
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;//累计订单
    @Bind(R.id.tv_has_completed)
    TextView tv_has_completed;//已完成
    @Bind(R.id.iv_shop_picture)
    ImageView iv_shop_picture;//招牌
    @Bind(R.id.iv_shop_star)
    ImageView iv_shop_star;//门店等级


    /**
     * Created in onCreateView, which runs before onResume in the fragment lifecycle, so onResume
     * can call it without a null check.
     */
    private ShopHomePagePresenterImpl shopHomePagePresenterImpl;

    public static final int UPDATE_TITLE = 3;

    public ShopFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        View layout = inflater.inflate(R.layout.fragment_shop, null);
        // Binding must come before the frame calls below, since frame is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, layout);
        shopHomePagePresenterImpl = new ShopHomePagePresenterImpl(this);
        LinearLayout header = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.pull_to_refresh_loading_head, null);
        // A custom header layout replaces the frame's default pull indicator.
        frame.setHeaderView(header);
        frame.setLastUpdateTimeRelateObject(this);
        frame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The indicator keeps spinning until a view callback calls refreshComplete, so
                // each presenter outcome has to reach one of those callbacks.
                shopHomePagePresenterImpl.getShopDetail();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content cannot scroll up any further, so
                // ordinary scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        return layout;
    }

    @OnClick({R.id.tv_shop_infomation,
            R.id.tv_tech_mange,
            R.id.tv_car_type,
            R.id.tv_station_mange,
            R.id.tv_settlement_configure,
            R.id.tv_bank_account,
            R.id.tv_partner_mange,
            R.id.tv_payments_mange,
            R.id.tv_my_account,
            R.id.rl_to_pay,
            R.id.rl_init_shop})
    public void onClick(View v) {
        // Used only by the rl_init_shop branch; the other branches go through start2Activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_to_pay:
                start2Activity(SignStationActivity.class);
                break;
            case R.id.rl_init_shop:
                intent.setClass(getActivity(), ShopInitStatusActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shop_infomation:
                // shopIsInitialized holds the raw server text, and only the exact string "false"
                // opens the configuration screen. "true", any other text, or null before the first
                // load all lead to ShopInitStatusActivity instead. Example: a tap before the first
                // response finds null and opens the status screen.
                if ("false".equals(shopIsInitialized)) {
                    start2Activity(ShopConfigureActivity.class);
                } else {
                    start2Activity(ShopInitStatusActivity.class);
                }
                break;
            case R.id.tv_tech_mange:
                if ("false".equals(shopIsInitialized)) {
                    start2Activity(TechnicianConfigActivity.class);
                } else {
                    start2Activity(ShopInitStatusActivity.class);
                }
                break;
            case R.id.tv_car_type:
                if ("false".equals(shopIsInitialized)) {
                    start2Activity(MajorBrandsActivity.class);
                } else {
                    start2Activity(ShopInitStatusActivity.class);
                }
                break;
            case R.id.tv_station_mange:
                start2Activity(StationListActivity.class);
                break;
            case R.id.tv_settlement_configure:
                start2Activity(SettlementConfigureActivity.class);
                break;
            case R.id.tv_bank_account:
                start2Activity(BankCardManageActivity.class);
                break;
            case R.id.tv_partner_mange:
                // shopType is cached only from non-empty responses. With "2" the partner list
                // opens, while "1", null or any other value shows the contact toast.
                if ("2".equals(shopType)) {
                    start2Activity(PartnerListActivity.class);
                } else {
                    OdyUtil.showShortToast("该权限需要授权后使用，请联系客服咨询，联系电话 4000—000000");
                }
                break;
            case R.id.tv_payments_mange:
                // Same "2" gate as the partner entry.
                if ("2".equals(shopType)) {
                    start2Activity(PaymentsManageActivity.class);
                } else {
                    OdyUtil.showShortToast("该权限需要授权后使用，请联系客服咨询，联系电话 4000—000000");
                }
                break;
            case R.id.tv_my_account:
                start2Activity(FundAccountManageActivity.class);
                break;
        }
    }

    /**
     * Cached from the last getShopHomePageDetail call that had data, and read by onClick; null
     * until then.
     */
    private String shopIsInitialized;
    private String shopType;
    private String stationIsInitialized;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the counters reflect changes made in the
        // screens opened from onClick.
        shopHomePagePresenterImpl.getShopDetail();
    }


    @Override
    public void getShopHomePageDetail(ShopHomePageBean.DataBean dataBean) {
        // A missing data object still has to end the pull animation; the views keep whatever they
        // showed before.
        if (dataBean == null) {
            frame.refreshComplete();
            return;
        }
        // Each field below is applied only when non-empty, so an empty value leaves the previous
        // refresh's text in place rather than clearing it.
        if (!OdyUtil.isEmpty(dataBean.status)) {
            // status must be numeric text here, since Integer.valueOf throws on anything else.
            // Values outside -1 to 3 leave the label unchanged.
            int status = Integer.valueOf(dataBean.status);
            if (status == -1) {//-1待开业，1开业，2停业，3注销
                tv_shop_status.setText("待开业");
            } else if (status == 0) {
                tv_shop_status.setText("可评价待开业");
            } else if (status == 1) {
                tv_shop_status.setText("开业");
            } else if (status == 2) {
                tv_shop_status.setText("停业");
            } else if (status == 3) {
                tv_shop_status.setText("注销");
            }
        }
        if (!OdyUtil.isEmpty(dataBean.score)) {
            // The score is formatted into the shop_score_text resource string through its
            // placeholder.
            tv_shop_score.setText(getString(R.string.shop_score_text, dataBean.score));
        }
        if (!OdyUtil.isEmpty(dataBean.evaluationNum)) {
            tv_shop_evaluationNum_text.setText(getString(R.string.shop_evaluationNum_text, dataBean.evaluationNum));
        }
        if (!OdyUtil.isEmpty(dataBean.name)) {
            tv_shop_name.setText(dataBean.name);
        }
        // Hours are shown only when both ends are present, joined with a dash. For example,
        // "08:00" and "18:00" give "08:00-18:00".
        if (!OdyUtil.isEmpty(dataBean.businessStartTime) && !OdyUtil.isEmpty(dataBean.businessEndTime)) {
            tv_shop_time.setText(dataBean.businessStartTime + "-" + dataBean.businessEndTime);
        }
        // Only the exact text "true" shows the row. null, "false" or anything else hides it with
        // GONE, which also frees its space.
        if ("true".equals(dataBean.shopIsInitialized)) {
            rl_init_shop.setVisibility(View.VISIBLE);
        } else {
            rl_init_shop.setVisibility(View.GONE);
        }
        if ("true".equals(dataBean.stationIsInitialized)) {
            rl_to_pay.setVisibility(View.VISIBLE);
        } else {
            rl_to_pay.setVisibility(View.GONE);
        }
        if (!OdyUtil.isEmpty(dataBean.allocatedQuantity)) {
            text_appoint_num.setText(dataBean.allocatedQuantity);
        }
        if (!OdyUtil.isEmpty(dataBean.tobeDispatched)) {
            tv_dispatched.setText(dataBean.tobeDispatched);
        }
        if (!OdyUtil.isEmpty(dataBean.storesNum)) {
            tv_reach_num.setText(dataBean.storesNum);
        }
        if (!OdyUtil.isEmpty(dataBean.tobePaid)) {
            tv_to_pay.setText(dataBean.tobePaid);
        }
        if (!OdyUtil.isEmpty(dataBean.orderNumber)) {
            tv_order_num.setText(dataBean.orderNumber);
        }
        if (!OdyUtil.isEmpty(dataBean.hasbeenCompleted)) {
            tv_has_completed.setText(dataBean.hasbeenCompleted);
        }
        // The stored path is turned into a square URL of DEFAULT_LENGTH_200 for this ImageView,
        // with shop_img_to_be_opened as the default image.
        if (!OdyUtil.isEmpty(dataBean.signboardPic)) {
            ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(dataBean.signboardPic, iv_shop_picture, ImageLoaderFactory.DEFAULT_LENGTH_200),
                    iv_shop_picture,
                    ImageLoaderFactory.getDefaultImageOptions(R.drawable.shop_img_to_be_opened));
        }
        if (!OdyUtil.isEmpty(dataBean.shopType)) {
            // Cached before the icon check; a type other than "1" or "2" is still cached but
            // leaves the current icon.
            shopType = dataBean.shopType;
            if ("1".equals(dataBean.shopType)) {//1普通门店，2授权门店
                iv_shop_star.setImageResource(R.drawable.shop_img_not_configured_shop);
            } else if ("2".equals(dataBean.shopType)) {
                iv_shop_star.setImageResource(R.drawable.stores_ico_one_star);
            }
        }
        // Unlike shopType, these two are overwritten even when empty or null, so onClick sees
        // exactly what the latest response carried.
        shopIsInitialized = dataBean.shopIsInitialized;
        stationIsInitialized = dataBean.stationIsInitialized;
        // refreshComplete runs on this success path as well as on null data and in both error
        // callbacks.
        frame.refreshComplete();
    }

    @Override
    public void serverErrorToast() {
        frame.refreshComplete();
    }

    @Override
    public void onNetworkErrorToast() {
        frame.refreshComplete();
    }

    @Override
    public void showProgressDialog() {
        // Both dialog calls pass mActivity from BaseFragment, the same host the refresh header is
        // inflated from.
        OdyUtil.showLoadingDialog(mActivity);
    }

    @Override
    public void hideProgressDialog() {
        OdyUtil.hideLoadingDialog(mActivity);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first such press.
     */
    private long mExitTime;

    /**
     * Two presses within 2000 ms finish the host activity. Because mExitTime starts at 0, the
     * first press always shows the hint. A second press 1500 ms later finishes the activity, while
     * one 2500 ms later shows the hint again and restarts the window.
     */
    public void goBack() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            OdyUtil.showToast(getContext(), "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
        }
    }

}
