/*
 * Bottom-anchored popup that lets the user pick one service station from a scrolling wheel of
 * station names. The constructor builds the whole view from the list it is given, and the wheel
 * shows five rows and does not wrap around. The wheel's selection callback records the chosen
 * index. The complete button dismisses the popup and passes the station at that index to the
 * listener set by setListener. Cancel, or a touch on the root layout, only dismisses the popup.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pickerview.LoopListener;
import com.garbedor.ui.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class StationPopWindow extends PopupWindow{

	private Context ctx;
	RelativeLayout rl_root;
	TextView tvCancel;
	TextView tvComplete;
	LoopView picker_loop;
	private FinishListener mListenerFinish;
	private List<StationBean.StationInfo> list;
	/**
	 * Index chosen on the wheel. It starts at 0, so completing without scrolling picks the first
	 * station.
	 */
	private int position;

	public void setListener(FinishListener listener) {
		this.mListenerFinish = listener;
	}

	public interface FinishListener {
		public void onPicked(StationBean.StationInfo info);
	}

	public StationPopWindow(Context ctx,List<StationBean.StationInfo> list) {
		this.ctx = ctx;
		this.list = list;
		initView();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		View root = LayoutInflater.from(ctx).inflate(R.layout.popwindow_type_choose_layout, null);
		rl_root = (RelativeLayout) root.findViewById(R.id.rl_root);
		// Any touch that reaches the root layout dismisses the popup and is consumed.
		rl_root.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				dismiss();
				return true;
			}
		});
		tvCancel = (TextView) root.findViewById(R.id.tv_cancel);
		tvComplete = (TextView) root.findViewById(R.id.tv_complete);
		picker_loop = (LoopView) root.findViewById(R.id.picker_loop);

		picker_loop.setItemCount(5);
		//禁止无限滚动
		picker_loop.setNotLoop();
		ArrayList<String> listStr = new ArrayList<>();
		// Names are added in list order, so a wheel index maps straight to the same index in list.
		for(int i = 0;i<list.size();i++){
			listStr.add(list.get(i).name);
		}
		picker_loop.setArrayList(listStr);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				// Guards against an index past the end of the list, such as position 0 with an
				// empty list, and against a null entry. setListener must have been called before
				// this runs.
				if(position < list.size() && list.get(position)!=null){
					mListenerFinish.onPicked(list.get(position));
				}
			}
		});
		picker_loop.setListener(new LoopListener() {
			@Override public void onItemSelect(int item) {
				position = item;
			}
		});

		// 设置弹出窗体的View
		this.setContentView(root);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setTouchable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.FadeInPopWin);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x4C000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}


	public void showPopWin() {
		// ctx must be an Activity, because its window's decor view anchors the popup at the bottom
		// of the screen.
		this.showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
