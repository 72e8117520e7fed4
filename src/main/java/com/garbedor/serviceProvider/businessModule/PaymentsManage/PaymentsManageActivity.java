/*
 * Shows a month's payment summary followed by pages of daily payment rows, with pull-down refresh,
 * load-more paging, a swipe "撤销" (revoke) action and month selection. The presenter drives a fixed
 * sequence: getOperationMoneyOfMonth calls back showcomeData, which stores the month summary at
 * historylist index 0 and then requests history for nextDate. That request calls back
 * showPaymentsDetail, which appends one PaymentsHistoryBean.DataBean per non-empty page and takes
 * the page's nextDate as the cursor for the next load. Every reload path (month pick, revoke
 * success, retry, resume) clears historylist and resets nextDate before it restarts this sequence.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.CusPtrClassicFrameLayout;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords.PaymentsRecordsActivity;
import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.ui.pulltorefreshswipemenulistview.util.RefreshTime;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.PinnedHeaderExpandableListView;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.SwipeMenu;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.SwipeMenuExpandableCreator;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.SwipeMenuItem;
import com.garbedor.util.DateUtil;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.functions.Action1;

/**
 * The adapter reads historylist directly, so group position N in the list is historylist index N.
 * Index 0 is always the month summary, and later indexes are history pages.
 */
public class PaymentsManageActivity extends BaseActivity implements View.OnClickListener, PaymentsManageView, PaymentsManageExpandAdapter.TimeDateListener {

	@Bind(R.id.expand_payments_list)
	PinnedHeaderExpandableListView expand_payments_list;
	@Bind(R.id.base_title_title)
	TextView base_title_title;
	@Bind(R.id.base_title_back)
	ImageView base_title_back;
	@Bind(R.id.frame)
	CusPtrClassicFrameLayout frame;
	@Bind(R.id.fl_request_status)
	FrameLayout fl_request_status;
	@Bind(R.id.ll_botttom)
	LinearLayout ll_botttom;
	private final int NO_DATA_TYPE = 1;
	private PaymentsManageExpandAdapter paymentsManageExpandAdapter;
	private PaymentsMangePresenterImpl paymentsMangePresenter;
	/**
	 * Each presenter callback mutates the historylist that the adapter holds. addlist is
	 * initialised separately, so only historylist is set up in init.
	 */
	private ArrayList<Object> historylist, addlist = new ArrayList<Object>();

	private String currentDay;
	private String currentMonth;
	private String currentYear;

	private String selectedYear;
	private String selectedMonth;

	private TextView mHeaderTimeView;
	private RelativeLayout mHeaderViewContent;

	private String comeTime;
	private String nextDate;
	/**
	 * Set through setLoadMore. When it is false, onLoadMore does nothing, which stops paging once
	 * the server returns no nextDate.
	 */
	private boolean canLoadMore = true;

	public Observable<String> mObserver;
	/**
	 * Set by the RxBus event and consumed once in onResume, so a change made on another screen
	 * reloads this list only when the user comes back.
	 */
	public boolean mNeedRefreshDataWhenResume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payments_manage);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		base_title_title.setVisibility(View.VISIBLE);
		base_title_title.setText("收支管理");
		selectedYear = DateUtil.getCurrentYear();
		selectedMonth = DateUtil.getCurrentMonth();

		currentYear = DateUtil.getCurrentYear();
		currentMonth = DateUtil.getCurrentMonth();
		currentDay = DateUtil.getCurrentDay();

		paymentsMangePresenter = new PaymentsMangePresenterImpl(this);
		// Starts the summary-then-history chain. nextDate is still null here, so showcomeData
		// fills it with the last day of the current month.
		paymentsMangePresenter.getOperationMoneyOfMonth(currentYear, currentMonth);

		historylist = new ArrayList<Object>();
		// The adapter does not exist yet, so this call only installs the group-click blocker and
		// expands no groups.
		alwaysShowItem();// 展示所有的里面的view

		expand_payments_list.setOnHeaderUpdateListener(paymentsManageExpandAdapter, NO_DATA_TYPE);
		expand_payments_list.setPullLoadEnable(true);
		swipe();

		// Installs the pull-down handler. This does not trigger a refresh; the first data comes
		// from the call above.
		onRefreshBegin();

		// Registering under this tag must be matched by the unregister in onDestroy, which uses
		// the same tag and observable.
		mObserver = RxBus.get().register("refresh_paymentsmanage_list", String.class);
		mObserver.subscribe(new Action1<String>() {
			@Override
			public void call(String t) {
				mNeedRefreshDataWhenResume = true;
			}
		});
	}

	/**
	 * Builds the swipe menu: group rows get no items, and each child row gets a single revoke
	 * button.
	 */
	private void swipe() {

		expand_payments_list.setmMenuStickTo(0);
		SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

			@Override
			public void createGroup(SwipeMenu menu) {

			}

			@Override
			public void createChild(SwipeMenu menu) {
				// create "revoke" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());

				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x18, 0x5E)));

				// set item width

				deleteItem.setWidth(OdyUtil.dip2px(67));
				deleteItem.setBackground(getResources().getDrawable(R.color.revoke));

				deleteItem.setTitle("撤销");

				// set item title fontsize
				deleteItem.setTitleSize(13);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);

			}
		};
		// set creator
		expand_payments_list.setMenuCreator(creator);
		// listener item click event
		expand_payments_list.setOnMenuItemClickListener(new PinnedHeaderExpandableListView.OnMenuItemClickListenerForExpandable() {

			@Override
			public boolean onMenuItemClick(final int listviewPosition, final int childPostion, SwipeMenu menu, int index) {

				// Looks up the swiped row through historylist using the group position, which
				// relies on groups with rows mapping to PaymentsHistoryBean.DataBean entries.
				final PaymentsHistoryBean.DataBean childDataBean = (PaymentsHistoryBean.DataBean) historylist
						.get(listviewPosition);

				String incomeSourceId = childDataBean.detailList.get(childPostion).itemId;
				String expenditureSourceId = childDataBean.detailList.get(childPostion).sourceId;

				// Only a row with a non-"0" itemId and a sourceId of "0" may be revoked. Every
				// other row gets the "not supported" toast and no dialog.
				if(!"0".equals(incomeSourceId)&&"0".equals(expenditureSourceId)){
					View.OnClickListener onConfrimClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PaymentsHistoryBean.DataBean dataBean = (PaymentsHistoryBean.DataBean) historylist.get(listviewPosition);
							String date = dataBean.currentSearchDate;
							PaymentsDetailBean detailBean = dataBean.detailList.get(childPostion);
							detailBean.projectName = dataBean.detailList.get(childPostion).projectName;
							detailBean.remark = dataBean.detailList.get(childPostion).remark;
							detailBean.money = dataBean.detailList.get(childPostion).money;
							detailBean.flowId = dataBean.detailList.get(childPostion).flowId;
							paymentsMangePresenter.setFlowCancelStatus(detailBean,listviewPosition);
						}
					};
					// The dialog's confirm listener re-reads the row at confirm time and passes it
					// with its group position to setFlowCancelStatus. The result arrives in
					// cacelStatus or cacelError.
					new MyCustomDialog(mActivity, 1, "撤销此笔业务，将生成当前日期冲红记录，撤销后不支持修改，请确认是否撤销", null, onConfrimClickListener);
				}else{
					showToast("该业务不支持撤销");
				}
				
				// Returning false lets the list handle the menu click in its default way after
				// this.
				return false;
			}
		});

	}

	/**
	 * Keeps every group expanded. The group-click listener returns true, which consumes the click
	 * so a header tap cannot collapse its group. It then expands each group the adapter currently
	 * reports; a null adapter counts as zero groups.
	 */
	private void alwaysShowItem() {
		expand_payments_list.setOnGroupClickListener(
				new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						return true;
					}
				},
				false);

		int groupCount = paymentsManageExpandAdapter == null ? 0 : paymentsManageExpandAdapter.getGroupCount();
		for (int i = 0; i < groupCount; ++i) {
			expand_payments_list.expandGroup(i);
		}
	}

	/**
	 * Handles the month summary. A null response only ends the refresh animation and requests no
	 * history.
	 */
	@Override
	public void showcomeData(PaymentsMoneyOfMonthBean paymentsMoneyOfMonthBean) {
		if (paymentsMoneyOfMonthBean == null || paymentsMoneyOfMonthBean.data == null) {
			frame.refreshComplete();
		} else {
			// This must run on an emptied historylist, because every other method assumes the
			// summary sits at index 0. Each caller clears the list before it calls
			// getOperationMoneyOfMonth.
			historylist.add(paymentsMoneyOfMonthBean.data);

			// Only fills nextDate when no caller set it. The retry paths pass the current time
			// instead, and onResume sets it to null so the end of the month is used.
			if (OdyUtil.isEmpty(nextDate)) {
				if (!OdyUtil.isEmpty(selectedYear) && !OdyUtil.isEmpty(selectedMonth)) {
					// Builds "year-month-lastDay" from getDaySize. For example, year Y and month
					// "2" with getDaySize returning 28 give "Y-2-28", so history is fetched
					// backwards from the month's last day.
					nextDate = selectedYear + "-" + selectedMonth + "-"
							+ DateUtil.getDaySize(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
				} else {
					Date date = new Date(System.currentTimeMillis());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					nextDate = sdf.format(date);// 将系统的时间转化成固定的格式
				}

			}

			// The adapter is created once, on the first data, and afterwards only notified,
			// because it keeps a reference to historylist.
			if (paymentsManageExpandAdapter == null) {
				paymentsManageExpandAdapter = new PaymentsManageExpandAdapter(this, historylist, this);
				expand_payments_list.setAdapter(paymentsManageExpandAdapter);
			}
			paymentsManageExpandAdapter.notifyDataSetChanged();

			// A size of 1 means only the summary is present, so the load-more footer is hidden.
			if (historylist.size() > 1) {
				expand_payments_list.setOnHeaderUpdateListener(paymentsManageExpandAdapter, NO_DATA_TYPE);
				expand_payments_list.getFooterView().setVisibility(View.VISIBLE);
			} else {
				expand_payments_list.getFooterView().setVisibility(View.GONE);
			}

			// Chains straight into the first history page. showPaymentsDetail continues the
			// sequence from there.
			paymentsMangePresenter.getOperationMoneyFlowHistory(nextDate);
		}
	}

	/**
	 * Appends one page of history, or replaces all pages when isPullDown is true. A null response
	 * or null data changes nothing, including the refresh spinner.
	 */
	@Override
	public void showPaymentsDetail(PaymentsHistoryBean paymentsDetailBean, boolean isPullDown) {
		if (paymentsDetailBean != null && paymentsDetailBean.data != null) {
			ll_botttom.setVisibility(View.VISIBLE);
			frame.setVisibility(View.VISIBLE);
			fl_request_status.setVisibility(View.GONE);
			// Read before any clearing, so a pull-down can keep the summary and drop only the old
			// pages.
			PaymentsMoneyOfMonthBean.Data currentMonthDataBean = (PaymentsMoneyOfMonthBean.Data) historylist.get(0);
			if (isPullDown) {
				historylist.clear();
				historylist.add(currentMonthDataBean);
			}

			// The server's nextDate becomes the cursor for the next onLoad. A missing one means
			// there are no older pages, so load-more is switched off.
			if (!OdyUtil.isEmpty(paymentsDetailBean.data.nextDate)) {
				nextDate = paymentsDetailBean.data.nextDate;
			} else {

				setLoadMore(false);
			}

			// An empty page adds no entry, so the list can stay at size 1 and show the empty state
			// below.
			if (paymentsDetailBean.data.detailList != null && paymentsDetailBean.data.detailList.size() > 0) {
				historylist.add(paymentsDetailBean.data);
				if (paymentsManageExpandAdapter == null) {
					paymentsManageExpandAdapter = new PaymentsManageExpandAdapter(this, historylist, this);
					expand_payments_list.setAdapter(paymentsManageExpandAdapter);
				}
			}

			// When nothing but the summary is present, setEmpty(true) makes the adapter render its
			// empty state and the footer is hidden.
			if (historylist.size() > 1) {
				paymentsManageExpandAdapter.setEmpty(false);
				expand_payments_list.setOnHeaderUpdateListener(paymentsManageExpandAdapter, NO_DATA_TYPE);
				expand_payments_list.getFooterView().setVisibility(View.VISIBLE);
			} else {
				paymentsManageExpandAdapter.setEmpty(true);
				expand_payments_list.getFooterView().setVisibility(View.GONE);
			}

			paymentsManageExpandAdapter.notifyDataSetChanged();
			// Re-expands after each change, because newly added groups start collapsed.
			alwaysShowItem();
			// Reinstalls the load-more listener on every page; the new listener replaces the old
			// one.
			initListener();
			frame.refreshComplete();

		}

	}

	// 撤销结果回调
	@Override
	public void cacelStatus(CancelStatusBean.DataBean canceldataBean, PaymentsDetailBean paymentsDetailBean, int listviewposition) {
		// A null bean or empty result counts as failure. Only the exact text "true" counts as
		// success.
		if (canceldataBean == null || OdyUtil.isEmpty(canceldataBean.result)) {
			showToast("撤销失败");
		} else {
			if (canceldataBean.result.equals("true")) {
				Toast toast = Toast.makeText(this, "撤销成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, OdyUtil.dip2px(50));
				toast.show();

				// After a successful revoke, the list reloads only when the current month is
				// selected. For another month the toast shows but the list is not refreshed.
				if (selectedYear.equals(currentYear) && selectedMonth.equals(currentMonth)){
					historylist.clear();
					nextDate = DateUtil.getCurrentTime();
					paymentsMangePresenter.getOperationMoneyOfMonth(selectedYear, selectedMonth);
				}
			} else {
				showToast("撤销失败");
			}
		}
	}

	@Override
	public void cacelError() {
		showToast("撤销失败");
	}

	@OnClick({ R.id.ll_botttom, R.id.base_title_back })
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_botttom:
			Intent paymentsRecordsIntent = new Intent();
			paymentsRecordsIntent.setClass(this, PaymentsRecordsActivity.class);
			startActivity(paymentsRecordsIntent);
			break;
		case R.id.base_title_back:
			finish();
			break;
		default:
			break;
		}

	}

	// time的选择 日历选择
	@Override
	public void setTimeDate(String selectedYear, String selectedMonth) {
		this.selectedYear = selectedYear;
		this.selectedMonth = selectedMonth;
		historylist.clear();

		// Same end-of-month cursor as in showcomeData, set before the reload so that showcomeData
		// keeps it rather than recomputing it.
		nextDate = this.selectedYear + "-" + this.selectedMonth + "-"
				+ DateUtil.getDaySize(Integer.valueOf(this.selectedYear), Integer.valueOf(this.selectedMonth));
		paymentsMangePresenter.getOperationMoneyOfMonth(selectedYear, selectedMonth);
	}

	/**
	 * The list's own onRefresh is empty because pull-down refresh is handled by the frame's
	 * PtrHandler in onRefreshBegin.
	 */
	public void initListener() {

		expand_payments_list.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				if (canLoadMore) {
					onLoad();
				}
			}
		});
	}

	/**
	 * Fetches the next older page with the cursor from the last response; that page is appended
	 * because it is not a pull-down.
	 */
	private void onLoad() {
		expand_payments_list.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
		paymentsMangePresenter.getOperationMoneyFlowHistory(nextDate);

	}

	@Override
	public void setLoadMore(boolean canLoadMore) {
		if (canLoadMore) {
			expand_payments_list.havaData();

		} else {
			expand_payments_list.havaNoData();

		}
		// havaData and havaNoData change the list footer, and the flag gates onLoadMore.
		this.canLoadMore = canLoadMore;
	}

	@Override
	public void loadFinish() {
		// The callback may arrive after the activity was destroyed or the views were unbound, so
		// it returns early instead of touching a released list.
		if (bDestroyed) {
			return;
		}
		if (expand_payments_list == null) {
			return;
		}
		expand_payments_list.stopRefresh();
		expand_payments_list.stopLoadMore();
	}
	@Override
	public void refresFinish() {
		frame.refreshComplete();
	}

	@Override
	public void serverErrorView() {
		// The retry button resets state the same way as a fresh load. Using the current time as
		// nextDate means history starts from now rather than from the end of the month.
		showServerErrorView(fl_request_status, frame, 0, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				historylist.clear();
				nextDate = DateUtil.getCurrentTime();
				paymentsMangePresenter.getOperationMoneyOfMonth(selectedYear, selectedMonth);
			}
		});
		// The content is hidden so that only the error view in fl_request_status is visible.
		// showPaymentsDetail makes the content visible again on success.
		ll_botttom.setVisibility(View.GONE);
		frame.setVisibility(View.GONE);
		frame.refreshComplete();
	}

	@Override
	public void onNetworkError() {
		// Same reset and retry as serverErrorView, but shows the no-network view.
		showNoNetView(fl_request_status, frame, 0, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				historylist.clear();
				nextDate = DateUtil.getCurrentTime();
				paymentsMangePresenter.getOperationMoneyOfMonth(selectedYear, selectedMonth);
			}
		});
		ll_botttom.setVisibility(View.GONE);
		frame.setVisibility(View.GONE);
		frame.refreshComplete();
	}

	/**
	 * Installs the pull-down header and handler on the frame. The handler allows a refresh only
	 * when the content is scrolled to the top.
	 */
	public void onRefreshBegin() {
		final LinearLayout header = (LinearLayout) LayoutInflater.from(mActivity)
				.inflate(R.layout.pull_to_refresh_loading_head, null);
		frame.setHeaderView(header);
		frame.setLastUpdateTimeRelateObject(PaymentsManageActivity.this);
		frame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// This local variable shadows the field, so a pull-down does not move the paging
				// cursor; the next page's nextDate sets it instead.
				String nextDate = "";
				// For the current month, history starts from now. For another month, the list is
				// trimmed to the summary and history starts from that month's last day.
				if (currentYear.equals(selectedYear) && currentMonth.equals(selectedMonth)) {
					nextDate = DateUtil.getCurrentTime();
				} else {
					// Assumes index 0 holds the summary, so a pull-down before the first
					// successful showcomeData would find no entry here.
					PaymentsMoneyOfMonthBean.Data currentMonthDataBean = (PaymentsMoneyOfMonthBean.Data) historylist.get(0);
					historylist.clear();
					historylist.add(currentMonthDataBean);
					nextDate = selectedYear + "-" + selectedMonth + "-"
							+ DateUtil.getDaySize(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
				}
				paymentsMangePresenter.getOperationMoneyFlowHistory(nextDate);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resets the view to the current month, including the adapter's own selected time, then
		// reloads. The flag is cleared so the reload happens once per event.
		if (mNeedRefreshDataWhenResume) {
			historylist.clear();
			// Null makes showcomeData recompute the cursor as the last day of the current month.
			nextDate = null;
			selectedYear = currentYear;
			selectedMonth = currentMonth;
			if (paymentsManageExpandAdapter!=null) {
				paymentsManageExpandAdapter.resetSelectedTime();
			}
			paymentsMangePresenter.getOperationMoneyOfMonth(selectedYear, selectedMonth);
			mNeedRefreshDataWhenResume = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the subscription so that later events no longer reach this destroyed activity.
		RxBus.get().unregister("refresh_paymentsmanage_list", mObserver);
	}

}
