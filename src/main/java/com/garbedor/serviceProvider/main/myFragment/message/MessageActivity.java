/*
 * Shows the user's messages in a pull-to-refresh list and opens the screen a tapped message points
 * to. Every resume starts a refresh, which resets to page 1 and asks the presenter for data, and
 * scrolling to the footer asks for the next page. The presenter answers through the MessageView
 * callbacks, which replace or append adapter data, update the footer text, or undo a failed page
 * step. pageNo, totalCount and loadingMore are paging state shared by the scroll listener, the
 * refresh handler and those callbacks.
 */
package com.garbedor.serviceProvider.main.myFragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.account.certification.CertificationActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.JoinActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.FundAccountManageActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.PartnerConfigureActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseActivity;
import com.garbedor.util.OdyUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements MessageView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.lv_message)
    ListView lvMessage;
    @Bind(R.id.frame)
    PtrClassicFrameLayout frame;
    @Bind(R.id.view_empty_content)
    View view_empty_content;
    /**
     * Page last requested: a refresh resets it to 1, each load-more adds one, and a failed
     * load-more takes one off again.
     */
    private int pageNo = 1;
    /**
     * Total reported with page 1; load-more stops once the adapter holds this many items.
     */
    private int totalCount = 0;
    /**
     * True while a next-page request is outstanding; it blocks a second load-more and tells the
     * error callbacks to roll pageNo back.
     */
    private boolean loadingMore = false;
    private MessagePresenter presenter;
    private MessageAdapter adapter;
    private View footerView;
    private TextView tvFooter;
    public static final long STAR_UPGRADED=200000;//升星
    public static final long YO_FUND_ACCOUNT_MANAGE=104004;//资金账户管理
    public static final long YO_PARTNER_SHIP_CONFIGURE=204001;//合作伙伴配置
    public static final long YO_PARTNER_SHIP_DETAIL=204002;//合作伙伴详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        super.onCreate(savedInstanceState);
        title.setText("消息");
        right.setVisibility(View.GONE);
        presenter = new MessagePresenterImpl(this);
        adapter = new MessageAdapter(this);
        footerView = LayoutInflater.from(this).inflate(R.layout.pull_to_refresh_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.loading_status);
        tvFooter.setText("加载中...");
        // The footer is added before setAdapter and is not selectable, so it sits at list position
        // adapter.getCount() and gets no item clicks.
        lvMessage.addFooterView(footerView, null, false);
        lvMessage.setAdapter(adapter);
        addListeners();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from a screen
        // opened by handleMessage reloads the list from page 1.
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                frame.autoRefresh(true);
            }
        }, 100);
    }

    public void addListeners() {
        final LinearLayout header = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pull_to_refresh_loading_head, null);

        frame.setHeaderView(header);
        frame.setLastUpdateTimeRelateObject(this);
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and clears the load-more flag, so messageList takes
                // its replace branch.
                pageNo = 1;
                loadingMore = false;

                presenter.requestMessageList(pageNo);
            }
        });
        lvMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops, no page request is pending, more
                    // messages exist, and the footer is the last visible row. Example: with 10
                    // items loaded and totalCount 25, the footer is at position 10, so a last
                    // visible position of 10 requests page 2.
                    if (!loadingMore && adapter.getCount() < totalCount && adapter.getCount() == lvMessage.getLastVisiblePosition()) {
                        pageNo ++;
                        loadingMore = true;

                        presenter.requestMessageList(pageNo);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                long templateid=((MessageBean.MessageItem) adapter.getItem(i)).content.templateid;
                final MessageBean.MessageItem itemBeam = (MessageBean.MessageItem) adapter.getItem(i);
                // pos records the tapped row so that isReadSuccess can mark it read. The item's
                // screen opens without waiting for that request.
                if(((MessageBean.MessageItem) adapter.getItem(i)).isRead==0) {//未读变已读
                    pos=i;
                    presenter.isRead(((MessageBean.MessageItem) adapter.getItem(i)).id);
                }
                handleMessage(mActivity,itemBeam);

            }
        });
    }
    /**
     * Picks a destination by content.templateid; an id matching no branch does nothing. The 200001
     * branch opens its screen only for an unread item with a non-empty carId and a non-zero
     * ownerId, and otherwise shows a toast. The two start2Activity cases do not use the intent
     * built here.
     */
    public void handleMessage(Context context,MessageBean.MessageItem bean){

        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bean.content.templateid==200001){//工单
            if (bean.isRead==0){
                if (!OdyUtil.isEmpty(bean.content.extraData.carId)&&bean.content.extraData.ownerId!=0){
                    intent.setClass(context, DiagnoseActivity.class);
                    intent.putExtra("carId", bean.content.extraData.carId);
                    intent.putExtra("ownerId", bean.content.extraData.ownerId);
                    intent.putExtra("isAdd", 0);
                    startActivity(intent);
                }else{
                    showToast("该消息信息不足,无法进行下一步操作！");
                }
            }else{
                showToast("该消息已经失效，请重新新增工单！");
            }

        }else if(bean.content.templateid==201001||bean.content.templateid==202001){//预约：
            intent.setClass(context, AppointDetailActivity.class);
            intent.putExtra("appointCode",bean.content.extraData.appointCode);
            context.startActivity(intent);
        }else if(bean.content.templateid==203004){//认证
            start2Activity(CertificationActivity.class);
        }else if(bean.content.templateid==203002){//加入企业
            start2Activity(JoinActivity.class);
        }else if (bean.content.templateid==STAR_UPGRADED){//升星
            intent.setClass(context, HomeActivity.class);
            intent.putExtra("star_upgraded", "starUpgraded");//标识，回到主页面要做升星提示
            context.startActivity(intent);
        }else if(bean.content.templateid==YO_FUND_ACCOUNT_MANAGE){//资金账户管理
            intent.setClass(context, FundAccountManageActivity.class);
            context.startActivity(intent);
        }else if(bean.content.templateid==YO_PARTNER_SHIP_CONFIGURE){//合作伙伴配置
            intent.setClass(context, PartnerConfigureActivity.class);
            intent.putExtra("partnerId", bean.content.extraData.partnerId);
            intent.putExtra("memberType", "0");
            intent.putExtra("isFirst", false);
            context.startActivity(intent);
        }else if(bean.content.templateid==YO_PARTNER_SHIP_DETAIL){//合作伙伴详情
            intent.setClass(context, PartnershipDetailActivity.class);
            intent.putExtra("partnerId", bean.content.extraData.partnerId);
            intent.putExtra("memberType","0");
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Clears the load-more flag so the next page can be requested. Page 1 replaces the data and
     * stores totalCount, while later pages append. Example: with totalCount 25, 20 items keep the
     * footer at loading, and reaching 25 items switches it to no more.
     */
    @Override
    public void messageList(MessageBean bean) {
        loadingMore = false;
        if (pageNo == 1) {
            frame.refreshComplete();
            totalCount = bean.data.totalCount;
            adapter.setData(bean.data.messages);
        } else {
            adapter.append(bean.data.messages);
        }
        if (adapter.getCount() < totalCount) {
            tvFooter.setText("加载中...");
        } else {
            tvFooter.setText("没有更多");
        }
    }

    @Override
    public void showMassage(String msg) {
        // A failed load-more steps pageNo back so the next scroll retries that page; for example,
        // a failure fetching page 3 leaves pageNo at 2.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        frame.refreshComplete();
        showToast(msg);
    }

    @Override
    public void showEmptyView() {
        view_empty_content.setVisibility(View.VISIBLE);
        frame.setVisibility(View.GONE);
    }

    /**
     * Index of the last unread row tapped, -1 until one is tapped; isReadSuccess marks the item at
     * this index read and redraws the list.
     */
    private int pos=-1;
    @Override
    public void isReadSuccess(){
        ((MessageBean.MessageItem) adapter.getItem(pos)).isRead=1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noNet() {
        // Does the same rollback as showMassage but shows no toast. Because messageList clears
        // loadingMore, a noNet call after a successful page only ends the refresh indicator.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        frame.refreshComplete();
    }
}
