/*
 * Shows the paged list of stations under a title bar and keeps it in step with
 * StationListPresenter. The first load, pull-down, the retry buttons and a refresh_station_list
 * bus event all restart at page 1, while pull-up asks for the next page. The presenter answers
 * through the StationListView callbacks. setStationListData decides from each response whether the
 * list, an empty placeholder or an error view is shown, whether more pages may be loaded, and
 * whether the right title button reads as configure or sign. The pending-configuration count it
 * stores decides where that button navigates.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.StationManage.SignStation.SignStationActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure.StationConfigActivity;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.ui.pulltorefreshswipemenulistview.util.RefreshTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

public class StationListActivity extends BaseActivity implements StationListView {

    @Bind(R.id.base_title_back)
    ImageView      base_title_back;
    @Bind(R.id.base_title_title)
    TextView       base_title_title;
    @Bind(R.id.base_title_right)
    TextView       base_title_right;
    @Bind(R.id.tv_config_tip)
    TextView       tv_config_tip;

    @Bind(R.id.list_stations)
    PullToRefreshSwipeMenuListView list_stations;

    @Bind(R.id.error_content)
    FrameLayout     error_content;

    StationListPresenter mStationListPresenter;

    /**
     * Page last requested; each refresh path resets it to 1, and it is incremented before each
     * load-more request.
     */
    private int          mPageNo  = 1;//当前页码

    /**
     * Guards onLoadMore; apart from its initial value it is set true only by haveMoreData, and
     * false by haveNoData and haveNoMoreData.
     */
    private boolean      mCanLoadMore = true;//表示能否加载更多
    /**
     * 表示当前列表上有多少个待配置工位
     */
    public int stationSurplus;
    /**
     * Subscription to the refresh_station_list bus channel, kept so onDestroy can unregister it.
     */
    Observable<String> mObserver;
    /**
     * Set by a bus event and consumed in onResume, so the requested refresh waits for the next
     * onResume instead of running when the event arrives.
     */
    boolean mNeedRefreshDataWhenResume=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        initUI();
        // initUI must run first: the request started by initData reports back into the list, the
        // adapter and the tip view that initUI sets up.
        initData();
    }

    StationListAdapter mStationListAdapter;

    private void initUI() {
        base_title_title.setText("工位管理");
        base_title_title.setVisibility(View.VISIBLE);
        base_title_right.setText("签约工位");
        base_title_right.setVisibility(View.VISIBLE);
        list_stations.setPullRefreshEnable(true);
        // Load-more starts disabled; it is switched on only after a page arrives with at least ten
        // entries.
        list_stations.setPullLoadEnable(false);
        mStationListAdapter=new StationListAdapter();
        list_stations.setAdapter(mStationListAdapter);

        list_stations.setXListViewListener(new IXListViewListener() {

            @Override
            public void onRefresh() {
                // Records the time of this pull-down as month-day hour:minute text before
                // reloading page 1.
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Pull-up is ignored once the last response marked the list as complete.
                if (mCanLoadMore) {
                    loadMoreData();
                }
            }
        });

        list_stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Log.i("onItemClick", "onItemClick: pos ="+pos);
                // The clicked position is reduced by one before the adapter lookup, so row pos
                // shows item pos - 1; for example, pos 1 opens item 0. The station id and its
                // audit status as text are passed along with isFirst false.
                StationListBean.StationPO item = mStationListAdapter.getItem(pos - 1);
                Intent intent=new Intent(mActivity, StationConfigActivity.class);
                intent.putExtra("isFirst",false);
                intent.putExtra("id",item.id);
                intent.putExtra("auditStatus",item.auditStatus+"");
                startActivity(intent);
            }
        });
        // Any string posted to refresh_station_list only raises the flag; its content is ignored.
        mObserver = RxBus.get().register("refresh_station_list", String.class);
        mObserver.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mNeedRefreshDataWhenResume=true;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refresh at most once per resume, then clear the flag so later resumes do not reload.
        if(mNeedRefreshDataWhenResume){
            refreshData();
            mNeedRefreshDataWhenResume=false;
        }
    }

    private void initData() {
        mStationListPresenter =new StationListPresenterImpl(this);
        refreshData();
    }

    @OnClick({R.id.base_title_back, R.id.base_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_title_back:
                mActivity.finish();
                break;
            case R.id.base_title_right://签约工位 or 配置工位（如果工位库中有待配置的工位，则显示配置工位，否则显示签约工位）
                // stationSurplus holds the count from the latest response, so the button's action
                // matches its current label: configure with isFirst true, otherwise open the sign
                // screen.
                if(stationSurplus>0){//去配置工位
                    Intent intent=new Intent(mActivity, StationConfigActivity.class);
                    intent.putExtra("isFirst",true);
                    startActivity(intent);
                }else{
                    start2Activity(SignStationActivity.class);
                }
                break;
        }
    }

    /*********************************************************************************
     * 分页异步网络获取数据--start
     *********************************************************************************/

    private void refreshData() {
        // Page 1 marks a refresh, so setStationListData replaces the adapter data instead of
        // appending.
        mPageNo = 1;
        mStationListPresenter.queryStation(mPageNo);
    }

    private void loadMoreData() {
        // The page number advances before the request, so the response comes back with the new
        // number and is appended.
        mPageNo++;
        mStationListPresenter.queryStation(mPageNo);
    }

    /**
     * Receives the response for pageNo from the presenter. On page 1, a null summary, or zero
     * pending stations with a null or empty list, shows the placeholder. Otherwise the rows are
     * replaced, and ten or more entries, matching the presenter's page size, enable load-more.
     * Later pages are appended under the same ten-entry rule. Example: page 1 with 4 entries and 2
     * pending stations shows the 4 rows, disables load-more, shows the tip and relabels the button
     * 配置工位.
     */
    @Override
    public void setStationListData(int pageNo, StationListBean.StationSummaryInfo stationSummaryInfo) {
        if (pageNo == 1) {//如果此时是刷新数据，则停止刷新
            list_stations.stopRefresh();
            if(stationSummaryInfo==null){//如果此时stationSummaryInfo为空，则表示没有数据
                haveNoData();
            }else if(stationSummaryInfo.stationSurplus==0&&stationSummaryInfo.stationAppVOs==null){//如果此时stationSurplus=0，stationAppVOs为空，则表示没有数据
                haveNoData();
            }else if(stationSummaryInfo.stationSurplus==0&&stationSummaryInfo.stationAppVOs!=null&&stationSummaryInfo.stationAppVOs.size()==0){//如果此时stationSurplus=0，stationAppVOs不为空，但是长度是0，则表示没有数据
                haveNoData();
            } else {
                if (stationSummaryInfo.stationAppVOs!=null&&stationSummaryInfo.stationAppVOs.size() >= 10) {//如果数据条数不为空并且不小于10，则置还有更多的标志
                    haveData();
                } else {
                    haveNoMoreData();
                }
                mStationListAdapter.setDatas(stationSummaryInfo.stationAppVOs);
            }
        } else {//如果此时上拉加载时，数据请求成功，则停止上拉加载
            list_stations.stopLoadMore();
            if (stationSummaryInfo!=null&&stationSummaryInfo.stationAppVOs!=null&&stationSummaryInfo.stationAppVOs.size() >= 10) {//如果数据条数不为空并且不小于10，则置还有更多的标志
                haveData();
            } else {
                haveNoMoreData();
            }
            // A null summary on a later page keeps the current rows.
            if (stationSummaryInfo!=null) {
                mStationListAdapter.addData(stationSummaryInfo.stationAppVOs);
            }
        }
        if(stationSummaryInfo!=null&&stationSummaryInfo.stationSurplus>0){//如果工位数不为空，并且大于0，则显示提示信息
            setStationSurplusText(tv_config_tip,stationSummaryInfo.stationSurplus);
            tv_config_tip.setVisibility(View.VISIBLE);
            base_title_right.setText("配置工位");
        }else{
            tv_config_tip.setVisibility(View.GONE);
            base_title_right.setText("签约工位");
        }
        // Stored last, for onClick to read; a null summary counts as zero.
        stationSurplus=stationSummaryInfo!=null?stationSummaryInfo.stationSurplus:0;
    }

    /**************************************************************************************************
     * 异步网络数据获取--end
     **************************************************************************************************/

    public void haveNoData() {
        //无任何数据
        tv_config_tip.setVisibility(View.GONE);
        // Swaps the list for the placeholder and disables load-more. The tip stays hidden because
        // setStationListData only calls this with zero pending stations or no summary.
        list_stations.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
        mCanLoadMore = false;
        list_stations.setPullLoadEnable(false);
        list_stations.haveNoMoreData();
        // Old placeholder or error content is removed first so repeated calls do not stack views.
        error_content.removeAllViews();
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_no_content, null);
        error_content.addView(ll);
        ImageView iv_icon=(ImageView)ll.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(R.drawable.station_no_content);
        TextView tv_tips=(TextView)ll.findViewById(R.id.tv_tips);
        tv_tips.setText("还没有工位");
        TextView tv_go=(TextView)ll.findViewById(R.id.tv_go);
        tv_go.setText("点击右上角去签约工位");
    }

    private void haveData() {
        haveMoreData();
    }

    /**
     * Shows the list but turns load-more off, both in the flag and on the list widget.
     */
    private void haveNoMoreData() {
        list_stations.setVisibility(View.VISIBLE);
        error_content.setVisibility(View.GONE);
        mCanLoadMore = false;
        list_stations.setPullLoadEnable(false);
        list_stations.haveNoMoreData();
    }

    /**
     * Mirror of haveNoMoreData with load-more turned on.
     */
    private void haveMoreData() {
        list_stations.setVisibility(View.VISIBLE);
        error_content.setVisibility(View.GONE);
        mCanLoadMore = true;
        list_stations.setPullLoadEnable(true);
        list_stations.haveMoreData();
    }

    /**
     * Replaces the list with the request-failed layout; its retry button reloads page 1, the same
     * as refreshData.
     */
    @Override
    public void serverError() {
        tv_config_tip.setVisibility(View.GONE);
        error_content.removeAllViews();
        error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null));
        Button bt_refresh = (Button) error_content.findViewById(R.id.bt_refresh);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                mStationListPresenter.queryStation(mPageNo);
            }
        });
        list_stations.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
    }

    /**
     * Same as serverError, but with the no-network layout and its own retry button id.
     */
    @Override
    public void noNet() {
        tv_config_tip.setVisibility(View.GONE);
        error_content.removeAllViews();
        error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null));
        Button btn_request = (Button) error_content.findViewById(R.id.btn_request);
        btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                mStationListPresenter.queryStation(mPageNo);
            }
        });
        list_stations.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in initUI so events stop reaching this instance.
        RxBus.get().unregister("refresh_station_list",mObserver);
    }

    /**
     * 开始显示转圈
     */
    @Override
    public void showRequestDialog() {
        // Skips the progress dialog when getPullRefreshState returns true.
        if (!list_stations.getPullRefreshState())
            showProgressDialog();
    }

    /**
     * 隐藏转圈
     */
    @Override
    public void hideRequestDialog() {
        hideProgressDialog();
    }


    /**
     * Builds the tip text around the count and colors only the digits between 有 and 个. For 12 the
     * text is 还有12个…, start is 2 and end is 4, so both digits are colored.
     */
    private void setStationSurplusText(TextView tv_tips,int feePer) {
        String info = "还有" + feePer + "个已签约工位可以配置";
        int start = info.indexOf("有")+1;
        int end = info.indexOf("个");
        SpannableStringBuilder wordSpan = new SpannableStringBuilder(info);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffee7176);
        wordSpan.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_tips.setText(wordSpan);
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
