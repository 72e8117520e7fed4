/*
 * Shows the user's partners in a paged pull-to-refresh list. It asks PartnerListPresenterImpl for
 * pages by number and gets rows, error states and progress calls back through PartnerListView.
 * mPageNo is the page last requested: refreshData sets it to 1 and loadMoreData bumps it.
 * setPartnerListData uses the echoed page number to replace or append rows and to switch load-more
 * on or off through the have* helpers. A bus event only marks the screen stale, and the reload
 * waits for the next onResume.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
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
import com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner.AddPartnerActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailActivity;
import com.garbedor.ui.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.ui.pulltorefreshswipemenulistview.util.RefreshTime;
import com.garbedor.util.MyCustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

/**
 * 伙伴管理
 */

public class PartnerListActivity extends BaseActivity implements PartnerListView {
    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right)
    TextView base_title_right;
    @Bind(R.id.list_partners)
    PullToRefreshSwipeMenuListView list_partners;
    @Bind(R.id.error_content)
    FrameLayout error_content;
    PartnerListPresenter mPartnerListPresenter;
    PartnerListAdapter mPartnerListAdapter;
    /**
     * Page number of the most recent request; every refresh or retry resets it to 1.
     */
    private int mPageNo = 1;
    /**
     * Guards onLoadMore, so a load-more gesture is ignored once the have* helpers decide no
     * further page should be fetched.
     */
    private boolean mCanLoadMore = true;
    Observable<String> mObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_list);
        initUI();
        initData();
    }

    private void initUI() {

        base_title_title.setText("伙伴管理");
        base_title_title.setVisibility(View.VISIBLE);
        base_title_right.setText("添加伙伴");
        base_title_right.setVisibility(View.VISIBLE);

        list_partners.setPullRefreshEnable(true);
        // Load-more starts disabled and is enabled only when a page result reaches haveMoreData.
        list_partners.setPullLoadEnable(false);
        mPartnerListAdapter = new PartnerListAdapter();
        list_partners.setAdapter(mPartnerListAdapter);

        list_partners.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                // Records the current time in month-day hour:minute form through RefreshTime
                // before reloading page 1.
                final SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                refreshData();
            }

            @Override
            public void onLoadMore() {
                if (mCanLoadMore) {
                    loadMoreData();
                }
            }
        });

        list_partners.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Log.i("onItemClick", "onItemClick: pos =" + pos);
                // Adapter rows are read at pos - 1, so a tap reported at pos 1 opens row 0. That
                // row's ids and member type go to the detail screen.
                PartnerListBean.PartnerSummaryInfo item = mPartnerListAdapter.getItem(pos - 1);
                Intent intent = new Intent(mActivity, PartnershipDetailActivity.class);
                intent.putExtra("shopId", item.shopId);
                intent.putExtra("partnerId", item.partnerId);
                intent.putExtra("accountId", item.accountId);
                intent.putExtra("memberType", item.memberType);
                startActivity(intent);
            }
        });
        // Registered under the same tag that onDestroy unregisters. An event only sets the stale
        // flag, so no request runs until the screen resumes.
        mObserver = RxBus.get().register("refresh_partner_list", String.class);
        mObserver.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mNeedRefreshDataWhenResume = true;
            }
        });
    }

    /**
     * Set by the bus event and consumed by onResume, which reloads page 1 once and then clears it.
     */
    boolean mNeedRefreshDataWhenResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedRefreshDataWhenResume) {
            refreshData();
            mNeedRefreshDataWhenResume = false;
        }
    }

    private void initData() {
        mPartnerListPresenter = new PartnerListPresenterImpl(this);
        refreshData();
    }

    @OnClick({R.id.base_title_back, R.id.base_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_title_back:
                mActivity.finish();
                break;
            case R.id.base_title_right:
                start2Activity(AddPartnerActivity.class);
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        mPageNo = 1;
        mPartnerListPresenter.getPartnerList(mPageNo);
    }

    private void loadMoreData() {
        // The page number is bumped before the request, so page 2 is asked for after the first
        // load.
        mPageNo++;
        mPartnerListPresenter.getPartnerList(mPageNo);
    }

    @Override
    public void setPartnerListData(int pageNo, ArrayList<PartnerListBean.PartnerSummaryInfo> list) {
        // Page 1 replaces the rows and later pages append them. Each branch first ends the
        // matching pull gesture.
        if (pageNo == 1) {
            list_partners.stopRefresh();
            if (list == null) {
                haveNoPartner();
            } else {
                // The row count picks the state. A null list or exactly 1 row shows the no-partner
                // panel, 2 to 9998 rows disable load-more, and 9999 or more enable it. For
                // example, 20 rows on page 1 land in haveNoMoreData. Any non-null list is still
                // handed to the adapter, including a single row.
                if (list.size() == 1) {
                    haveNoPartner();
                } else if (list.size() < 9999) {
                    haveNoMoreData();
                } else {
                    haveData();
                }
                mPartnerListAdapter.setDatas(list);
            }
        } else {
            list_partners.stopLoadMore();
            // A later page keeps load-more on only with 9999 or more rows. A null list passes to
            // addData, which ignores it.
            if (list != null && list.size() >= 9999) {
                haveData();
            } else {
                haveNoMoreData();
            }
            mPartnerListAdapter.addData(list);
        }
    }

    //没有伙伴
    public void haveNoPartner() {
        // The list stays visible under the no-partner panel, and load-more is switched off both in
        // the flag and on the list.
        list_partners.setVisibility(View.VISIBLE);
        error_content.setVisibility(View.VISIBLE);
        mCanLoadMore = false;
        list_partners.setPullLoadEnable(false);
        list_partners.haveNoMoreData();
        // Clearing first keeps repeated calls from stacking copies of the panel.
        error_content.removeAllViews();
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_no_partner, null);
        error_content.addView(ll);
        TextView tv_tips = (TextView) ll.findViewById(R.id.no_data_tips);
        // The tip text comes from the inflated layout, so the link range depends on that layout's
        // wording.
        setAgreementText(tv_tips);
    }

    //还有更多
    private void haveData() {
        haveMoreData();
    }

    //没有更多了
    private void haveNoMoreData() {
        list_partners.setVisibility(View.VISIBLE);
        error_content.setVisibility(View.GONE);
        mCanLoadMore = false;
        list_partners.setPullLoadEnable(false);
        list_partners.haveNoMoreData();
    }

    private void haveMoreData() {
        list_partners.setVisibility(View.VISIBLE);
        error_content.setVisibility(View.GONE);
        mCanLoadMore = true;
        list_partners.setPullLoadEnable(true);
        list_partners.haveMoreData();
    }

    //服务器错误
    @Override
    public void serverError() {
        // Any earlier panel is replaced. The retry button reloads page 1 like a pull-to-refresh
        // does, but without recording a refresh time.
        error_content.removeAllViews();
        error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null));
        Button bt_refresh = (Button) error_content.findViewById(R.id.bt_refresh);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                mPartnerListPresenter.getPartnerList(mPageNo);
            }
        });
        list_partners.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
    }

    //无网络
    @Override
    public void noNet() {
        // Same pattern as serverError, using the no-network layout and its retry button.
        error_content.removeAllViews();
        error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null));
        Button btn_request = (Button) error_content.findViewById(R.id.btn_request);
        btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                mPartnerListPresenter.getPartnerList(mPageNo);
            }
        });
        list_partners.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initUI under the same tag.
        RxBus.get().unregister("refresh_partner_list", mObserver);
    }

    @Override
    public void showRequestDialog() {
        //判断刷新的状态-是否正在刷新数据
        if (list_partners.getPullRefreshState()) {
            // During a pull-to-refresh the blocking progress dialog is skipped; hideRequestDialog
            // still hides it unconditionally.
            return;
        }
        showProgressDialog();
    }

    @Override
    public void hideRequestDialog() {
        hideProgressDialog();
    }


    /**
     * 设置点击内容功能
     */
    private void setAgreementText(TextView tv) {
        String info = tv.getText().toString();
        // The link covers the first '4' through the first '1', so the tip must contain a '4' with
        // a '1' at or after it. For example, in "ab4c1" start is 2 and end is 5.
        int start = info.indexOf("4");
        int end = info.indexOf("1") + 1;
        SpannableStringBuilder wordSpan = new SpannableStringBuilder(info);
        wordSpan.setSpan(new MyURLSpan("tel:4005550100"), start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The same range also gets a fixed text colour, and both spans are inclusive at each end.
        wordSpan.setSpan(new ForegroundColorSpan(0xFF56BA22), start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(wordSpan);
        // LinkMovementMethod is what routes taps on the span to MyURLSpan.onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Keeps the link styling without an underline. On tap it opens MyCustomDialog with the number,
     * because onClick is overridden without calling super.
     */
    private class MyURLSpan extends URLSpan {

        public MyURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            new MyCustomDialog(mActivity, "4005550100", null);
        }
    }
}
