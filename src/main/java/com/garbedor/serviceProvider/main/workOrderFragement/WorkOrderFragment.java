/*
 * Shows a paged, pull-to-refresh list of work orders with two status tabs and their counts, as the
 * view side of a presenter. Every load starts in refreshData, which resets to page 1. Depending on
 * the stored user type, it asks the presenter for either the regular or the merchant list and
 * counts, and the presenter answers later through the WorkOrderView callbacks. The shared state is
 * label (the status filter), pageNo and the adapter's can-load-more flag. Tab clicks change label,
 * scrolling to the last row advances pageNo, and setData uses pageNo to choose between replacing
 * and appending rows.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseFragment;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.appointmentFragment.AppointCountBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.List;

public class WorkOrderFragment extends BaseFragment implements WorkOrderView {
    @Bind(R.id.frame)
    PtrClassicFrameLayout frame;
    @Bind(R.id.list)
    RecyclerView orderList;
    @Bind(R.id.working)
    RadioButton working;
    @Bind(R.id.all)
    RadioButton all;
    @Bind(R.id.error_content)
    FrameLayout errorContent;
    @Bind(R.id.iv_add_order)
    ImageView ivAddOrder;
    /**
     * Status filter sent with each list request. It starts at 13, the value the working tab
     * selects, and onClick switches it between 13 and 0.
     */
    private int label = 13;
    /**
     * Last page requested. refreshData resets it to 1, the scroll listener advances it, and
     * setData reads it to tell a first page from a later one.
     */
    private int pageNo = 1;
    /**
     * Read in init from the stored USER_TYPE. Only 8 and 2 trigger requests; any other value loads
     * nothing.
     */
    private int userType;
    private WorkOrderPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root of fragment_work_order are
        // not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_work_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops old rows and ends any refresh indicator still showing, then loads page 1 after 100
        // ms. The delayed post on frame runs on the main thread.
        recyclerAdapter.clear();
        frame.refreshComplete();
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 100);
    }

    OrderRecyclerAdapter recyclerAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Must run before onResume's refresh, because it creates the adapter and the presenter that
     * refreshData uses.
     */
    private void init() {
        identityType();
        LinearLayout loadingHead = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.pull_to_refresh_loading_head, null);
        frame.setHeaderView(loadingHead);
        // Associates the header's last-update time with this fragment.
        frame.setLastUpdateTimeRelateObject(this);

        recyclerAdapter = new OrderRecyclerAdapter();

        linearLayoutManager = new LinearLayoutManager(mActivity);
        orderList.setLayoutManager(linearLayoutManager);

        orderList.setAdapter(recyclerAdapter);

        presenter = new WorkOrderPresenterImp(this);

        // A pull can only start when the list is scrolled to its top. A completed pull reloads
        // page 1 through refreshData.
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        // Only the reset callback acts: once the header has returned after a refresh, the tabs
        // become tappable again, undoing setTabClickable(false) from onClick.
        frame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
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
            }
        });

    }

    /**
     * Turns paging back on and returns to page 1 before requesting, so the answer replaces the
     * list. For user type 8 it fetches the list for the current label and both tab counts (13 and
     * 0) as separate calls. For type 2 it fetches the merchant list and one combined count.
     */
    public void refreshData() {
        recyclerAdapter.setIsCanLoadMore(true);
        pageNo = 1;
        if (userType == 8) {
            presenter.getOrderList(label, pageNo);
            presenter.workOrderCount(13);
            presenter.workOrderCount(0);
        } else if (userType == 2) {
            presenter.getMerchantWorkList(label, pageNo);
            presenter.workMerchantOrderCount();
        }
    }

    private void identityType() {
        // Defaults to 8 when nothing is stored. For type 8 the add button shows only when
        // identityType is 2 (also its default) and hides when it is 1. For any other identityType
        // it keeps the visibility set in the layout.
        userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        if (userType == 8) {
            int identityType = ServiceProviderApplication.getValueByKey("identityType", 2);
            if (identityType == 1) {
                ivAddOrder.setVisibility(View.GONE);
            } else if (identityType == 2) {
                ivAddOrder.setVisibility(View.VISIBLE);
            }
        } else {
            ivAddOrder.setVisibility(View.GONE);
        }


    }

    private void initListeners() {
        // Opens the detail screen for the tapped row, passing its worksheetCode under the key
        // ordercode.
        recyclerAdapter.setOnItemClickListener(new OrderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("ordercode", recyclerAdapter.getBean(position).worksheetCode);
                startActivity(intent);
            }
        });

        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the last row visible. For example,
                // with 10 rows, findLastVisibleItemPosition returning 9 moves pageNo from 1 to 2
                // and requests page 2. Nothing is requested once setData has turned paging off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerAdapter.isCanLoadMore()) {
                        int count = recyclerAdapter.getItemCount();
                        if (count - 1 == linearLayoutManager.findLastVisibleItemPosition()) {
                            pageNo++;
                            if (userType == 8) {
                                presenter.getOrderList(label, pageNo);
                            } else if (userType == 2) {
                                presenter.getMerchantWorkList(label, pageNo);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references taken in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(List<OrderListBean.Data.Order> list) {
        setTabClickable(true);
        orderList.setVisibility(View.VISIBLE);
        errorContent.setVisibility(View.GONE);
        if (pageNo == 1) {
            if (list.size() < 10) {
                recyclerAdapter.setIsCanLoadMore(false);
            }
            recyclerAdapter.setData(list);
        } else {
            recyclerAdapter.append(list);
        }
    }

    @Override
    public void showMessage(String msg) {
        setTabClickable(true);
        frame.refreshComplete();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void pullToRefreshFinish() {
        setTabClickable(true);
        // Covers a response that arrives after unbind has set frame to null.
        if (frame != null) {
            frame.refreshComplete();
        }
    }

    @Override
    public void showNoContent() {
        setTabClickable(true);
        orderList.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        errorContent.removeAllViews();
        errorContent.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_content, null));
    }

    @Override
    public void showServerError() {
        setTabClickable(true);
        orderList.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        errorContent.removeAllViews();
        errorContent.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null));
        // The retry button exists only in the newly inflated failure layout, so its listener is
        // attached on every error. Tapping it starts an animated pull refresh, which reaches
        // refreshData through onRefreshBegin.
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
        // Shows the no-network layout in place of the list, replacing any earlier state layout.
        setTabClickable(true);
        orderList.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        errorContent.removeAllViews();
        errorContent.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null));
    }

    @Override
    public void showCount(int status, String msg) {
        // Called with every count, zero included, so the label always shows the current count.
        if (status == 13) {
            // Puts the count in parentheses after the tab text. Status values other than 13 and 0
            // change nothing.
            working.setText("施工中(" + msg + ")");
        } else if (status == 0) {
            all.setText("全部(" + msg + ")");
        }
    }

    @Override
    public void workSheetCount(AppointCountBean bean) {
        if (bean != null && bean.data.statusList != null && bean.data.statusList.size() > 0) {
            for (int i = 0; i < bean.data.statusList.size(); i++) {
                if (bean.data.statusList.get(i).status == 0) {
                    if (bean.data.statusList.get(i).count != 0) {
                        all.setText("所有工单(" + bean.data.statusList.get(i).count + ")");
                    } else {
                        all.setText("所有工单");
                    }
                }
                if (bean.data.statusList.get(i).status == 13) {
                    if (bean.data.statusList.get(i).count != 0) {
                        working.setText("施工中(" + bean.data.statusList.get(i).count + ")");
                    } else {
                        working.setText("施工中");
                    }
                }
            }
        }
    }

    @OnClick({R.id.all, R.id.iv_add_order, R.id.working})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                if (label != 0) {
                    label = 0;
                    pageNo = 1;
                    setTabClickable(false);
                    recyclerAdapter.clear();
                    refreshData();
                }
                break;
            case R.id.iv_add_order:
                Intent intent = new Intent(getActivity(), AddWorkOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.working:
                if (label != 13) {
                    label = 13;
                    setTabClickable(false);
                    recyclerAdapter.clear();
                    refreshData();
                }
                break;
        }
    }

    /**
     * Toggles both tabs together so no second tab switch can start while a load is pending.
     */
    private void setTabClickable(boolean isClick) {
        working.setClickable(isClick);
        all.setClickable(isClick);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            recyclerAdapter.clear();
            frame.refreshComplete();
            frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 100);
        }
    }
}
