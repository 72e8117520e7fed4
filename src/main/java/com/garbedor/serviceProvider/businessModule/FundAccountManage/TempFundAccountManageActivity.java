/*
 * Account page that shows balance details and paged money-flow history, and opens TakeCashActivity
 * from the bottom bar. onCreate builds FundAccountPresenterImpl. onResume and pull-down refresh
 * reset pageNo to 1 and request the details plus history starting from today's date. Load-more
 * requests the next page using the mNextDate cursor from the last history reply. Replies come back
 * through the FundAccountView callbacks, and loadFinish ends the pull-down state.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.MyAccountDetailBean;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.TakeCashActivity;
import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.PinnedHeaderExpandableListView;
import com.garbedor.util.DateUtil;
import com.garbedor.util.OdyUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TempFundAccountManageActivity extends BaseActivity implements FundAccountView{
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.expand_content_list)
    PinnedHeaderExpandableListView expand_content_list;
    @Bind(R.id.frame)
    PtrClassicFrameLayout frame;
    public TempFundAccountAdapter mTempFundAccountAdapter;
    public FundAccountPresenter mFundAccountPresenter;
    public List<FundAccountBean.DataBean> groupList = new ArrayList<>();
    public FundAccountBean.DataBean mFundAccountBean;
    public MyAccountDetailBean.DataBean mMyAccountDetailBean;
    /**
     * Counts the pages loaded since the last reset; it is incremented before each load-more
     * request.
     */
    private int pageNo=1;
    /**
     * Cursor for the next history page; while it is empty or null, no further page is requested.
     */
    private String mNextDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_account_manage);
        ButterKnife.bind(this);
        initUI();
        initData();
    }
    private void initUI(){
        base_title_title.setText("我的账户");
        base_title_title.setVisibility(View.VISIBLE);
        LinearLayout header = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pull_to_refresh_loading_head, null);
        frame.setHeaderView(header);
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when PtrDefaultHandler finds the content scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo=1;
                mFundAccountPresenter.myAccountDetails();
                // History is requested from the current date in yyyy-MM-dd form, so paging starts
                // over.
                mFundAccountPresenter.myAccountMoneyFlowHistory(DateUtil.getDate("yyyy-MM-dd"));
            }
        });
        expand_content_list.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Stops a page request after a reply that gave no next date.
                if (!OdyUtil.isEmpty(mNextDate)){
                    pageNo++;
                    mFundAccountPresenter.myAccountMoneyFlowHistory(mNextDate);
                }
            }
        });
    }
    private void initData(){
        // Must run in onCreate, since onResume calls the presenter right after it.
        mFundAccountPresenter=new FundAccountPresenterImpl(this);

    }

    @OnClick({R.id.base_title_back, R.id.rl_bottom_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_title_back:
                finish();
                break;
            case R.id.rl_bottom_bar:
                start2Activity(TakeCashActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the refresh steps, so coming back from TakeCashActivity shows the updated
        // balance and history.
        pageNo=1;
        mFundAccountPresenter.myAccountDetails();
        mFundAccountPresenter.myAccountMoneyFlowHistory(DateUtil.getDate("yyyy-MM-dd"));
    }
    @Override
    public void setMyAccountDetails(MyAccountDetailBean.DataBean dataBean) {
        this.mMyAccountDetailBean=dataBean;
    }

    @Override
    public void setMyAccountMoneyFlowHistory(String nextDate,List<FundAccountInfoBean> dataList) {
        // Only the cursor is kept; onLoadMore sends it with the next request.
        this.mNextDate=nextDate;
    }

    @Override
    public void setLoadStatus(boolean isLastPage) {

    }

    @Override
    public void loadFinish() {
        // Ends the pull-down header's refreshing state once a reply has been handled.
        frame.refreshComplete();

    }
}
