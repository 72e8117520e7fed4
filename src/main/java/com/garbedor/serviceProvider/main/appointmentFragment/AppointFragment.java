/*
 * Shows a paged, pull-to-refresh list of appointments filtered by a status tab, and hands every
 * network request to AppointmentPresenterImpl, which answers through the AppointmentView callbacks
 * below. A refresh resets pageNo to 1 and loads the first page plus per-status counts; scrolling
 * the footer into view while idle loads the next page, until setLoadStatus(false) clears loadMore.
 * The status tabs are disabled while a tab-triggered load runs and re-enabled by most callbacks. A
 * Handler ticks once a second to count down items awaiting confirmation, and a broadcast with
 * action "appoint.list" forces a pull-to-refresh.
 */
package com.garbedor.serviceProvider.main.appointmentFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseFragment;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 预约
 */
public class AppointFragment extends BaseFragment implements AppointmentView {
    @Bind(R.id.frame)
    PtrClassicFrameLayout frame;
    @Bind(R.id.pre_list)
    ListView preList;
    @Bind(R.id.waite_confirm)
    RadioButton waiteConfirm;
    @Bind(R.id.waite_come)
    RadioButton waiteCome;
    @Bind(R.id.all)
    RadioButton all;
    @Bind(R.id.error_content)
    FrameLayout errorContent;
    private AppointmentPresenter appointmentPresenter;
    private AppointAdapter adapter;
    private View footerView;
    /**
     * Page requested last; 1 means the list is being replaced rather than appended to.
     */
    private int pageNo = 1;
    /**
     * Status filter sent with every list request: 1 for the confirm tab, 2 for the come tab, 0 for
     * all.
     */
    private int status = 1;
    private BroadcastReceiver receiver;
    /**
     * Read in init; 8 selects the appointmentList and appointNum requests, 2 selects the merchant
     * ones in refreshData, and any value other than 8 uses the merchant list when paging.
     */
    private int userType;
    private TextView tvFooter;
    /**
     * Cleared by setLoadStatus(false) once a short or empty page arrives, and set again only by
     * refreshData, so paging stops until the next refresh.
     */
    private boolean loadMore = true;
    //计时器倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers by one second the countdown of every item with status 1, canGrab 0
            // and a positive countdown, then schedules the next tick; removing before sending
            // keeps a single pending message. When no item qualifies nothing is rescheduled, so
            // ticking stops until appointmentListResult starts it again. Example: countdowns 5 and
            // 0 become 4 and 0, and another tick follows in 1000 ms.
            if (msg.what == 1) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).status == 1 && adapter.getItem(i).canGrab == 0 && adapter.getItem(i).autoCancelCountdownSec > 0) {
                        adapter.getItem(i).autoCancelCountdownSec = adapter.getItem(i).autoCancelCountdownSec - 1;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                        adapter.notifyDataSetChanged();
                    }

                }

            }
        }

    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

            // Every return to the foreground empties the list, ends any pull-refresh in progress
            // and, 100 ms later on the frame's message queue, reloads page 1 and the counts.
            adapter.clear();
            frame.refreshComplete();
            frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 100);


    }

    private void init() {
        userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        appointmentPresenter = new AppointmentPresenterImpl(this);
        //接受广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adapter.clear();
                frame.refreshComplete();
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.autoRefresh(true);
                    }
                }, 100);


            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("appoint.list");
        // Registered with the activity here and unregistered in onDestroyView, so each view
        // creation pairs with one removal.
        getActivity().registerReceiver(receiver, filter);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.loading_status);
        tvFooter.setText("加载中...");
        LinearLayout header = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pull_to_refresh_loading_head, null);
        frame.setHeaderView(header);
        frame.setLastUpdateTimeRelateObject(this);
        adapter = new AppointAdapter(appointmentPresenter);
        // Added before setAdapter and not selectable; it sits at index adapter.getCount(), which
        // the scroll listener compares against.
        preList.addFooterView(footerView, null, false);
        preList.setAdapter(adapter);
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The refresh header only starts when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        frame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // Tabs become usable again whenever the header returns to rest.
                setTabClickable(true);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                Log.d("ptrStatus", "" + status);
            }
        });
        preList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                // Loads the next page when scrolling stops with the footer as the last visible
                // row. Example: with 10 items the footer is at position 10, so
                // getLastVisiblePosition() == 10 triggers a request for page 2. Unlike
                // refreshData, any user type other than 8 takes the merchant list here.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && loadMore == true && adapter.getCount() == preList.getLastVisiblePosition()) {
                    pageNo++;
                    if (userType == 8) {
                        appointmentPresenter.appointmentList(status, pageNo);
                    } else {
                        appointmentPresenter.getMerchantAppointList(status, pageNo);
                    }


                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        preList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AppointDetailActivity.class);
                // The detail screen receives only the appointment's code.
                intent.putExtra("appointCode", adapter.getItem(position).appointCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets paging and requests page 1 of the current status plus the per-tab counts; for a
     * userType other than 8 or 2 it sends nothing.
     */
    public void refreshData() {
        pageNo = 1;
        loadMore = true;
        if (userType == 8) {
            appointmentPresenter.appointmentList(status, pageNo);
            appointmentPresenter.appointNum();
        } else if (userType == 2) {
            appointmentPresenter.getMerchantAppointList(status, pageNo);
            appointmentPresenter.getMerchantNum();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the same way as onResume each time the fragment becomes visible again.
        if (!hidden) {

                adapter.clear();
                frame.refreshComplete();
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 100);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound views, drops any pending countdown tick so the handler no longer touches
        // the adapter, and removes the receiver registered in init.
        ButterKnife.unbind(this);
        handler.removeMessages(1);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 预约列表数据
     */

    @Override
    public void appointmentListResult(AppMentbean appMentbean) {
        setTabClickable(true);
        preList.setVisibility(View.VISIBLE);
        // Page 1 replaces the adapter's data and ends the pull-refresh; later pages are appended.
        // The error area is hidden only when page 1 has items, and the footer text reset here can
        // be overwritten right after by setLoadStatus(false) for a short page.
        if (pageNo == 1) {
            if (appMentbean.data.appointList.size() > 0)
                errorContent.setVisibility(View.GONE);
            frame.refreshComplete();
            tvFooter.setText("加载中...");
            adapter.setData(appMentbean.data.appointList);

        } else {
            adapter.append(appMentbean.data.appointList);

        }

        // Restarts the countdown tick one second after every page arrives.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 各个状态数量
     */
    @Override
    public void appointNum(AppointCountBean bean) {
        // Only statuses 1, 2 and 0 update a tab; a zero count shows the bare label. Example:
        // status 2 with count 3 sets the come tab to "待进店(3)".
        if (bean != null && bean.data.statusList != null
                && bean.data.statusList.size() > 0) {
            for (int i = 0; i < bean.data.statusList.size(); i++) {
                if (bean.data.statusList.get(i).status == 1) {
                    if (bean.data.statusList.get(i).count != 0) {
                        waiteConfirm.setText("待确认" + "(" + bean.data.statusList.get(i).count + ")");
                    } else {
                        waiteConfirm.setText("待确认");
                    }
                }
                if (bean.data.statusList.get(i).status == 2) {
                    if (bean.data.statusList.get(i).count != 0) {
                        waiteCome.setText("待进店" + "(" + bean.data.statusList.get(i).count + ")");
                    } else {
                        waiteCome.setText("待进店");
                    }
                }
                if (bean.data.statusList.get(i).status == 0) {
                    if (bean.data.statusList.get(i).count != 0) {
                        all.setText("全部" + "(" + bean.data.statusList.get(i).count + ")");
                    } else {
                        all.setText("全部");
                    }

                }
            }
        }

    }

    @Override
    public void showMessage(String message) {
        setTabClickable(true);
        // Only page 1 uses the pull header, so only then is the refresh ended; a failed later page
        // just shows the message.
        if (pageNo == 1)
            frame.refreshComplete();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showNoContent() {
        setTabClickable(true);
        if (pageNo == 1)
            frame.refreshComplete();
        // Hides the list and replaces whatever sits in errorContent with the empty-list layout.
        preList.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        if (errorContent != null)
            errorContent.removeAllViews();
        errorContent.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_appoint_list, null));

    }

    @Override
    public void showServerError() {
        if (pageNo == 1)
            frame.refreshComplete();
        preList.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        if (errorContent != null)
            errorContent.removeAllViews();
        errorContent.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null));
        // The retry button comes from the request-fail layout just added; tapping it starts a
        // pull-refresh after 100 ms, which calls refreshData.
        Button bt_refresh = (Button) errorContent.findViewById(R.id.bt_refresh);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.autoRefresh(true);
                    }
                }, 100);


            }
        });
    }

    @Override
    public void showNoNet() {
        setTabClickable(true);
        if (pageNo == 1)
            frame.refreshComplete();
        preList.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        if (errorContent != null)
            errorContent.removeAllViews();
        errorContent.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null));

    }

    @Override
    public void loadFinish() {
        setTabClickable(true);
        // Called from each list request's finish callback, so the header closes and tabs re-enable
        // whatever the outcome.
        if (frame != null)
            frame.refreshComplete();
    }

    @Override
    public void setLoadStatus(boolean loadMore) {
        setTabClickable(true);
        // Only false changes the loadMore field; true just restores the footer text, so loadMore
        // goes back to true only in refreshData.
        if (!loadMore) {
            tvFooter.setText("没有更多内容了");
            this.loadMore = false;
        } else {
            tvFooter.setText("加载中...");
        }
    }


    @OnClick({R.id.waite_confirm, R.id.waite_come, R.id.all})
    public void onClick(View view) {
        // Clears any empty or error layout before the new load.
        errorContent.removeAllViews();
        // Each tab sets the status filter, disables all tabs until a response callback re-enables
        // them, empties the list and reloads page 1.
        switch (view.getId()) {
            case R.id.waite_confirm:
                status = 1;
                setTabClickable(false);
                adapter.clear();
                refreshData();
                break;
            case R.id.waite_come:
                status = 2;
                setTabClickable(false);
                adapter.clear();
                refreshData();
                break;
            case R.id.all:
                status = 0;
                setTabClickable(false);
                adapter.clear();
                refreshData();
                break;
            default:
                break;
        }

    }

    /**
     * 是否可点击
     */
    private void setTabClickable(boolean isClickable) {
        // Enables or disables the three status tabs together.
        waiteConfirm.setEnabled(isClickable);
        waiteCome.setEnabled(isClickable);
        all.setEnabled(isClickable);

    }

}
