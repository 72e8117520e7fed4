/*
 * Shows the account's available balance and a paged history of fund movements, with
 * pull-to-refresh and loading more rows on scroll. Each load goes through FundAccountPresenter,
 * which calls back setMyAccountDetails and setMyAccountMoneyFlowHistory. pageNo decides whether a
 * result replaces the adapter's rows or is appended to them. mNextDate and loadMore decide whether
 * scrolling to the end asks for another page. onCreate only builds the views and the presenter, so
 * the first request comes from onResume, and both onResume and a pull restart from page 1 with
 * today's date.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.MyAccountDetailBean;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.TakeCashActivity;
import com.garbedor.util.DateUtil;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class FundAccountManageActivity extends BaseActivity implements FundAccountView {

    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.expand_content_list)
    ListView expand_content_list;
    @Bind(R.id.frame)
    PtrClassicFrameLayout frame;
    @Bind(R.id.tv_my_account_num)
    TextView tv_my_account_num;

    public FundAccountPresenter mFundAccountPresenter;
    public List<FundAccountInfoBean> dataList;
    public FundAccountAdapter mFundAccountAdapter;
    private View footerView;
    private TextView tvFooter;

    /**
     * A value of 1 means the next history result replaces the list instead of being appended.
     */
    private int pageNo = 1;
    /**
     * Cleared when a response has no nextDate. Pull-to-refresh and resuming the screen set it back to true.
     */
    private boolean loadMore = true;
    /**
     * Date taken from the last history response, used to request the next page. An empty value
     * stops further loads on scroll.
     */
    private String mNextDate = "";
    public MyAccountDetailBean.DataBean mMyAccountDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_account_manage);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        base_title_title.setText("我的账户");
        base_title_title.setVisibility(View.VISIBLE);

        // dataList is handed to the adapter as its starting rows. Later rows arrive through
        // setData and append.
        mFundAccountAdapter = new FundAccountAdapter(this,dataList);
        expand_content_list.setAdapter(mFundAccountAdapter);

        footerView = LayoutInflater.from(this).inflate(R.layout.pull_to_refresh_footer_view, null);
        tvFooter = ((TextView) footerView.findViewById(R.id.loading_status));
        tvFooter.setText("加载中...");
        // The footer is added as not selectable, and it shows the load status text that
        // setLoadStatus updates.
        expand_content_list.addFooterView(footerView, null, false);

        LinearLayout header = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pull_to_refresh_loading_head, null);
        frame.setHeaderView(header);
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting pageNo before the request makes its result replace the rows instead of
                // being appended.
                pageNo = 1;
                loadMore = true;
                mFundAccountPresenter.myAccountDetails();
                mFundAccountPresenter.myAccountMoneyFlowHistory(DateUtil.getDate("yyyy-MM-dd"));
            }
        });

        expand_content_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A scrollState of 0 is SCROLL_STATE_IDLE. The last visible position equals
                // getCount() only when the footer, which sits one past the last row, is in view.
                // For example, with 10 rows the footer is at position 10.
                if(scrollState == 0 && loadMore && !OdyUtil.isEmpty(mNextDate)
                        && mFundAccountAdapter.getCount() == expand_content_list.getLastVisiblePosition()){
                    mFundAccountPresenter.myAccountMoneyFlowHistory(mNextDate);
                    // pageNo is raised right after the request is made, so it is above 1 when the
                    // reply arrives and the new rows are appended.
                    pageNo ++;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initData() {
        // The presenter must exist before onResume calls it. onCreate runs first, so this holds.
        mFundAccountPresenter = new FundAccountPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadMore = true;
        mFundAccountPresenter.myAccountDetails();
        mFundAccountPresenter.myAccountMoneyFlowHistory(DateUtil.getDate("yyyy-MM-dd"));
    }

    //查询可提现金额成功回调方法
    @Override
    public void setMyAccountDetails(MyAccountDetailBean.DataBean data) {
        this.mMyAccountDetailBean = data;
        if(null != data){
            tv_my_account_num.setText(StringUtils.stringToStringWith2Zero(data.availableBalance));
        }
    }

    //查询交易历史
    @Override
    public void setMyAccountMoneyFlowHistory(String nextDate, List<FundAccountInfoBean> dataList) {
        mNextDate = nextDate;
        // An empty nextDate marks the last page. setLoadStatus(false) then clears loadMore, so
        // scrolling stops requesting more rows.
        if(OdyUtil.isEmpty(nextDate)){
            setLoadStatus(false);
        }else {
            setLoadStatus(true);
        }
        // Only the first page stops the pull-to-refresh animation here. The presenter also calls
        // loadFinish in its finish callback.
        if(pageNo == 1){
            loadFinish();
            mFundAccountAdapter.setData(dataList);
        }else{
            mFundAccountAdapter.append(dataList);
        }
    }

    //设置底部加载状态
    @Override
    public void setLoadStatus(boolean loadMore) {
        // A true argument changes only the footer text and leaves the loadMore field as it is.
        if(!loadMore){
            tvFooter.setText("没有更多内容了");
            this.loadMore = false;
        }else{
            tvFooter.setText("上滑加载更多");
        }
    }

    @Override
    public void loadFinish() {
        frame.refreshComplete();
    }

    @OnClick({R.id.base_title_back,R.id.rl_bottom_bar})
    public void onClick(View v){
        // Dispatches by view id because both bound views share this handler.
        switch (v.getId()){
            case R.id.base_title_back://返回
                finish();
                break;
            case R.id.rl_bottom_bar://提现
                start2Activity(TakeCashActivity.class);
                break;
        }
    }
}
