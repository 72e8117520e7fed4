/*
 * Shows one partner's bonus details and paged bonus history, and lets the user settle the bonus or
 * open the partner configuration screen. Both onCreate and onNewIntent read memberType, partnerId,
 * accountId and shopId from the intent, rebuild the list and create a presenter that first fetches
 * the details. When setPartnerDetails receives an accountId, it requests history page 1.
 * setBonusHistory then fills or extends the list and decides whether pull-to-load-more stays on. A
 * refresh_partnership_detail bus event only sets a flag, and the reload runs at the next onResume.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.PartnerConfigureActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus.SettleBonusActivity;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import rx.Observable;
import rx.functions.Action1;

public class PartnershipDetailActivity extends BaseActivity implements
        PartnershipDetailView {
    final static String TAG = "PartnershipDetailAc";
    String mPartnerId;
    String mAccountId;
    String mUserId;
    String mShopId;
    /**
     * Parsed from the intent extra. Only the value 0 shows the configure button in the title bar.
     */
    int mMemberType = 0;
    /**
     * Set from the detail response and passed unchanged to the settle screen. It is null until
     * details arrive.
     */
    String mAvailableBonus;
    PartnershipDetailAdapter mPartnershipAdapter;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right)
    TextView base_title_right;
    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    @Bind(R.id.list_bonus_history)
    PullToRefreshSwipeMenuListView list_bonus_history;
    @Bind(R.id.tv_settle_bonus)
    TextView tv_settle_bonus;

    PartnershipDetailPresenter mPartnershipDetailPresenter;
    /**
     * Current history page, counted from 1. It is reset to 1 each time details reload and
     * increased before each load-more request.
     */
    int pageNo = 1;
    /**
     * 用于判断是否需要刷新数据
     */
    boolean mNeedRefreshDataWhenResume = false;
    /**
     * Bus subscription, kept so it can be unregistered when initUI runs again and in onDestroy.
     */
    Observable<String> mObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnership_detail);
        checkIntent(getIntent());
        initUI();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it, then rebuilds the screen from its extras.
        setIntent(intent);
        Log.e(TAG, "onNewIntent = ");
        checkIntent(intent);
        initUI();
        initData();
    }

    /**
     * Reads the intent extras into fields. An empty memberType or partnerId is logged and the
     * activity is finished.
     */
    private void checkIntent(Intent intent) {
        String memberType = intent.getStringExtra("memberType");
        if (OdyUtil.isEmpty(memberType)) {
            Log.i(TAG, "checkIntent: memberType = null");
            finish();
        }
        mMemberType = StringUtils.parseInt(intent.getStringExtra("memberType"));

        mPartnerId = intent.getStringExtra("partnerId");
        if (OdyUtil.isEmpty(mPartnerId)) {
            Log.i(TAG, "checkIntent: partnerId = null");
            finish();
        }

        mAccountId = intent.getStringExtra("accountId");
        mShopId = intent.getStringExtra("shopId");
    }

    private void initUI() {
        base_title_title.setText("伙伴");
        base_title_title.setVisibility(View.VISIBLE);

        // The adapter receives memberType when it is built, so each initUI call creates a new
        // adapter.
        mPartnershipAdapter = new PartnershipDetailAdapter(mActivity, mMemberType);
        list_bonus_history.setAdapter(mPartnershipAdapter);
        // Load-more starts off; setBonusHistory turns it on once it knows the total record count.
        list_bonus_history.setPullLoadEnable(false);
        list_bonus_history.setXListViewListener(new IXListViewListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        // The previous subscription is dropped before registering again, so a second initUI call
        // from onNewIntent does not leave an extra registration on the bus.
        if (mObserver != null) {
            RxBus.get().unregister("refresh_partnership_detail", mObserver);
        }
        mObserver = RxBus.get().register("refresh_partnership_detail", String.class);
        // The event only sets a flag; the reload itself waits for the next onResume.
        mObserver
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        mNeedRefreshDataWhenResume = true;//刷新数据
                    }
                });
    }

    private void initData() {
        // A new presenter is created on each call, including the retry from the error views.
        mPartnershipDetailPresenter = new PartnershipDetailPresenterImpl(this);
        // Only details are requested here. History follows from setPartnerDetails once the account
        // id is known.
        refreshData();
    }

    /**
     * 刷新合伙人详情，并重新初始化合伙详情页面
     */
    private void refreshData() {
        mPartnershipDetailPresenter.getPartnerDetails(mPartnerId);
    }

    /**
     * 加载下一页合伙奖励的历史记录
     */
    private void loadMoreData() {
        // Increased before the request is sent; setBonusHistory uses pageNo to decide whether to
        // replace or append the list.
        pageNo++;
        mPartnershipDetailPresenter.getBonusHistory(mAccountId, pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedRefreshDataWhenResume) {//刷新数据
            refreshData();
            // Clearing the flag means the next resume does not fetch again unless another event
            // arrives.
            mNeedRefreshDataWhenResume = false;
        }
    }

    @OnClick({R.id.base_title_back, R.id.tv_settle_bonus, R.id.base_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settle_bonus://去结算
                Intent settleIntent = new Intent(mActivity, SettleBonusActivity.class);
                settleIntent.putExtra("accountId", mAccountId);
                settleIntent.putExtra("partnerId", mPartnerId);
                // Comes from the last detail response, so it is null if details have not loaded
                // yet.
                settleIntent.putExtra("availableBonus", mAvailableBonus);
                startActivity(settleIntent);
                break;
            case R.id.base_title_back:
                mActivity.finish();
                break;
            case R.id.base_title_right://跳转到 合伙配置信息页面
                Intent intent = new Intent(mActivity, PartnerConfigureActivity.class);
                intent.putExtra("shopId", this.mShopId);
                // mUserId is set only in setPartnerDetails, so it is null before details load.
                intent.putExtra("userId", mUserId);
                intent.putExtra("partnerId", this.mPartnerId);
                intent.putExtra("isFirst", false);//这个页面进入合伙配置信息页面都不是第一次
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPartnerDetails(PartnershipDetailBean.PartnerBonusDetailVO data) {
        // Any pull-refresh or load-more spinner is stopped first, whatever the payload holds.
        stopRequestState();
        if (data != null) {
            hasData();
            // Server values overwrite the ids read from the intent, so later requests and
            // navigation use the response's ids.
            mShopId = data.shopId;
            mPartnerId = data.partnerId;
            mAccountId = data.accountId;
            mUserId = data.userId;
            mAvailableBonus = data.availableBonus;
            mPartnershipAdapter.setPartnerBonusDetail(data);
            if (!OdyUtil.isEmpty(mAccountId)) {//合伙奖励
                // Paging is reset, so this history request fetches page 1 and setBonusHistory
                // replaces the list rather than appending.
                pageNo = 1;
                mPartnershipDetailPresenter.getBonusHistory(mAccountId, pageNo);
            } else {
                // Without an account there is no history to fetch, so null is passed for the list.
                mPartnershipAdapter.setDatas(null);
            }

            tv_settle_bonus.setVisibility(View.VISIBLE);
            // A partnerStatus of 0 or 2 hides the settle button. Any other value, including null,
            // leaves it visible.
            if (String.valueOf(0).equals(data.partnerStatus) || String.valueOf(2).equals(data.partnerStatus)) {
                tv_settle_bonus.setVisibility(View.GONE);
            }
            // Only memberType 0 shows the right title button, which opens the configuration
            // screen.
            if (0 == mMemberType) {
                base_title_right.setText("配置");
                base_title_right.setVisibility(View.VISIBLE);
            } else {
                base_title_right.setVisibility(View.GONE);
            }

        } else {
            // With a null payload, null is passed to the adapter for both the details and the
            // list.
            mPartnershipAdapter.setPartnerBonusDetail(null);
            mPartnershipAdapter.setDatas(null);
        }
    }

    @Override
    public void setBonusHistory(BonusHistoryBean.PartnerBonusSettlementDetailVO data) {
        stopRequestState();
        //缺省页的判断
        if (data == null || data.bonusDetails == null) {
            // With no history payload, the settle button is hidden. Page 1 passes null to
            // setDatas; later pages pass null to addData.
            tv_settle_bonus.setVisibility(View.GONE);
            if (pageNo == 1) {
                mPartnershipAdapter.setDatas(null);
            } else {
                mPartnershipAdapter.addData(null);
            }
            return;
        } else {
            if (pageNo == 1 && data.bonusDetails.size() < 1) {//没有奖励历史记录
                tv_settle_bonus.setVisibility(View.GONE);
            }
        }
        //列表数据的处理
        tv_settle_bonus.setVisibility(View.VISIBLE);
        // Page 1 replaces the list; later pages append to it.
        if (pageNo == 1) {
            mPartnershipAdapter.setDatas(data.bonusDetails);
        } else {
            mPartnershipAdapter.addData(data.bonusDetails);
        }
        //分页的判断
        if (pageNo * PartnershipDetailPresenterImpl.PAGE_SIZE >= StringUtils.parseInt(data.totalNum)) {
            // Reached when pageNo * PAGE_SIZE covers totalNum, for example page 2 with totalNum 17
            // gives 20 >= 17, so there is no further page. Load-more stays enabled when totalNum
            // is positive and is turned off when it is 0; haveNoMoreData is called in both cases.
            if (StringUtils.parseInt(data.totalNum) > 0) {
                list_bonus_history.setPullLoadEnable(true);
            } else {
                list_bonus_history.setPullLoadEnable(false);
            }
            list_bonus_history.haveNoMoreData();
        } else {
            // More records remain, for example page 1 with totalNum 17 gives 10 < 17, so load-more
            // is enabled.
            list_bonus_history.setPullLoadEnable(true);
            list_bonus_history.haveMoreData();
        }
    }

    /**
     * Called at the start of each successful detail or history callback.
     */
    private void stopRequestState() {
        list_bonus_history.stopRefresh();
        list_bonus_history.stopLoadMore();
    }


    @Override
    public void noData() {
        list_bonus_history.setVisibility(View.VISIBLE);
    }

    @Override
    public void hasData() {
        list_bonus_history.setVisibility(View.VISIBLE);
    }

    @Override
    public void serverError() {
        // Passes fl_container and the list to the base activity's error view. Tapping retry reruns
        // initData, which creates a new presenter and fetches details from the start.
        showServerErrorView(fl_container, list_bonus_history, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        tv_settle_bonus.setVisibility(View.GONE);
    }

    @Override
    public void noNet() {
        // Same handling as serverError, but shows the no-network view.
        showNoNetView(fl_container, list_bonus_history, 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        tv_settle_bonus.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription so bus events no longer reach this destroyed screen.
        RxBus.get().unregister("refresh_partnership_detail", mObserver);
    }

    @Override
    public void showRequestDialog() {
        // While the list reports a pull-refresh in progress, no progress dialog is shown;
        // otherwise one is.
        if (list_bonus_history.getPullRefreshState()) {

        } else {
            showProgressDialog();
        }
    }

    @Override
    public void hideRequestDialog() {
        hideProgressDialog();
    }

}
