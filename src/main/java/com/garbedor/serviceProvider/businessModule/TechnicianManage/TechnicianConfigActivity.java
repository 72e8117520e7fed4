/*
 * Shows the technicians in a list, and shows an empty, server-error or no-network panel in its
 * place when needed; the screen acts as the view half of a presenter pair. onCreate binds the
 * views and sets up the title bar, the adapter and item clicks, then creates the presenter.
 * onResume asks the presenter for the list each time the screen comes back. The presenter answers
 * through the TechnicianConfigView callbacks, and these toggle list_technician and error_content
 * so that one of them is visible. Item taps open the detail screen, and the right title action
 * opens the invite screen.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail.TechnicianDetailActivity;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianInvite.TechnicianInviteActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class TechnicianConfigActivity extends BaseActivity implements TechnicianConfigView {
	@Bind(R.id.base_title_back)
	ImageView base_title_back;
	@Bind(R.id.base_title_title)
	TextView base_title_title;
	@Bind(R.id.base_title_right)
	TextView base_title_right;
	@Bind(R.id.list_technician)
	ListView list_technician;
	@Bind(R.id.error_content)
	FrameLayout error_content;

	TechnicianConfigAdapter mTechnicianConfigAdapter;
	TechnicianConfigPresenter mTechnicianConfigPresenter;

	Observable<String> mObserver;
	boolean mNeedRefreshDataWhenResume = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_technician_config);
		// Binding must come before initUI, because initUI reads the bound title and list fields at
		// once.
		ButterKnife.bind(this);
		initUI();
		// initData runs before onResume, so the presenter exists when refreshData first calls it.
		initData();
	}

	private void initUI() {
		base_title_title.setText("技师配置");
		base_title_title.setVisibility(View.VISIBLE);

		base_title_right.setText("邀请技师");
		base_title_right.setVisibility(View.VISIBLE);

		mTechnicianConfigAdapter = new TechnicianConfigAdapter();
		list_technician.setAdapter(mTechnicianConfigAdapter);

		list_technician.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("onItemClick", "onItemClick: pos =" + position);
				// The tapped row's bean is looked up by position, and its technicianId, record id
				// and auditStatus go to the detail screen as extras.
				TechnicianConfigBean.DataBean.MerchantTechnician item =
					mTechnicianConfigAdapter.getItem(position);

				Intent intent = new Intent(mActivity, TechnicianDetailActivity.class);
				intent.putExtra("technicianId",item.technicianId);
				intent.putExtra("id",item.id);
				intent.putExtra("auditStatus", item.auditStatus);
				startActivity(intent);
			}
		});

		// The observable is kept so that onDestroy can unregister it under the same tag.
		mObserver = RxBus.get().register("refresh_technician_list", String.class);
		mObserver.subscribe(new Action1<String>() {
			@Override public void call(String s) {
				mNeedRefreshDataWhenResume = true;
			}
		});
	}



	private void initData() {
		mTechnicianConfigPresenter = new TechnicianConfigPresenterImpl(this);
	}

	private void refreshData() {
		mTechnicianConfigPresenter.getTechnicianList();
	}


	@Override protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate, so returning from the
		// detail or invite screen fetches the list again.
		refreshData();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister("refresh_technician_list", mObserver);
	}



	@Override public void setTechnicianList(ArrayList<TechnicianConfigBean.DataBean.MerchantTechnician> list) {
		// A null or empty list shows the no-technician panel; in both cases the list is still
		// handed to the adapter.
		if(list==null||list.isEmpty()){
			haveNoTechnician();
		}else{
			list_technician.setVisibility(View.VISIBLE);
			error_content.setVisibility(View.GONE);
		}

		mTechnicianConfigAdapter.setData(list);
	}

	@OnClick({R.id.base_title_back, R.id.base_title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.base_title_back:
				mActivity.finish();
				break;
			case R.id.base_title_right:
				start2Activity(TechnicianInviteActivity.class);
				break;
		}
	}

	@Override public void showRequestDialog() {
		showProgressDialog();
	}

	@Override public void hideRequestDialog() {
		hideProgressDialog();
	}

	public void haveNoTechnician() {
		list_technician.setVisibility(View.GONE);

		error_content.setVisibility(View.VISIBLE);
		// The container is cleared before each inflate, so repeated calls or an earlier error
		// panel don't stack layouts.
		error_content.removeAllViews();
		LinearLayout ll =
			(LinearLayout) LayoutInflater.from(mActivity).
				inflate(R.layout.layout_no_technician, null);
		error_content.addView(ll);
	}

	@Override public void serverError() {
		error_content.removeAllViews();
		error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null));
		// The retry button lives in the inflated layout, so it can be found only after addView;
		// tapping it runs the same request again.
		Button bt_refresh = (Button) error_content.findViewById(R.id.bt_refresh);
		bt_refresh.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				refreshData();
			}
		});
		list_technician.setVisibility(View.GONE);
		error_content.setVisibility(View.VISIBLE);
	}

	@Override public void noNet() {
		error_content.removeAllViews();
		error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null));
		// Same pattern as serverError, with the no-network layout and its own retry button id.
		Button btn_request = (Button) error_content.findViewById(R.id.btn_request);
		btn_request.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				refreshData();
			}
		});
		list_technician.setVisibility(View.GONE);
		error_content.setVisibility(View.VISIBLE);
	}
}
