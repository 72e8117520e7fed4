/*
 * Full-screen popup that lets the user pick one technician from a scrolling wheel of names. The
 * constructor builds the view from the given list. Callers then register a TechnicianListener and
 * call showPopWin. Scrolling only records the chosen index. Confirming closes the window and
 * reports the TechnicianPO at that index, while cancelling or touching the background closes it
 * without reporting.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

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

public class StationTechnicianPopWindow extends PopupWindow {

    private Context ctx;
    private ArrayList<TechnicianPO> list;
    // PopupWindow布局中的View
    RelativeLayout rl_root;
    TextView tvCancel;
    TextView tvComplete;
    LoopView picker_loop;

    /**
     * Index of the picked row, updated by the picker's listener. It stays 0 until the user
     * scrolls, so confirming without scrolling picks the first technician.
     */
    private int position;

    // PopupWindow 回调监听接口
    private TechnicianListener technicianListener;

    public StationTechnicianPopWindow(Context ctx, ArrayList<TechnicianPO> list) {
        super();
        this.ctx = ctx;
        this.list = list;
        initView();
    }

    public void setListener(TechnicianListener technicianListener) {
        this.technicianListener = technicianListener;
    }

    private void initView() {

        View view = LayoutInflater.from(ctx).inflate(R.layout.popwindow_type_choose_layout, null);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        // Touches that reach the full-screen root without being taken by a child dismiss the
        // window; returning true consumes them.
        rl_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });

        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvComplete = (TextView) view.findViewById(R.id.tv_complete);

        picker_loop = (LoopView) view.findViewById(R.id.picker_loop);
        picker_loop.setItemCount(5);
        picker_loop.setNotLoop();

        ArrayList<String> listStr = new ArrayList<String>();
        // Labels are built in list order, so picker index i matches list.get(i), which the confirm
        // button relies on.
        final int len = list.size();
        for (int i = 0; i < len; i++) {
            listStr.add(list.get(i).name);
        }
        picker_loop.setArrayList(listStr);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The window is dismissed first, then the listener receives the technician at
                // position. setListener must have been called and the list must be non-empty, or
                // this call throws.
                technicianListener.onPicked(list.get(position));
            }
        });

        picker_loop.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                position = item;
            }
        });

        setTouchable(true);
        // A focusable popup receives key events, so the back key can close it.
        setFocusable(true);
        // 设置弹窗的背景
        setBackgroundDrawable(new ColorDrawable(0x4c000000));

        // 设置动画
        setAnimationStyle(R.style.FadeInPopWin);

        // 设置弹窗的View
        setContentView(view);

        // 设置弹窗的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹窗的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示PopupWindow
     */
    public void showPopWin() {
        // ctx must be an Activity, since its window's decor view anchors the popup. The window
        // fills the screen and is placed at the bottom.
        showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 自定义PopupWindow回调监听器
     */
    public interface TechnicianListener {
        void onPicked(TechnicianPO technician);
    }

}
