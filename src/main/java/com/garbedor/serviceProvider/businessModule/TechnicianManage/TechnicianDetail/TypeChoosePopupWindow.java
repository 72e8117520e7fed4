/*
 * Full-screen popup with a non-looping wheel picker over the given type names, plus cancel and
 * complete buttons. Scrolling the wheel records the selected index, and complete dismisses the
 * popup and passes the string at that index to the registered TypePickInterface. The listener must
 * be set through onItemOnClicker before complete is tapped, and showPopWin requires that the
 * context is an Activity.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pickerview.LoopListener;
import com.garbedor.ui.pickerview.LoopView;

import java.util.ArrayList;

public class TypeChoosePopupWindow extends PopupWindow {
    private Context ctx;
    TextView tvCancel;
    TextView tvComplete;
    LoopView picker_loop;
    private TypePickInterface typePickInterface;
    private ArrayList<String> types;
    /**
     * Index into types of the current wheel selection; it starts at 0, so tapping complete without
     * scrolling returns types.get(0).
     */
    private int position;
    public TypeChoosePopupWindow(Context ctx,ArrayList<String> types){
        this.ctx = ctx;
        this.types = types;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(ctx).inflate(R.layout.popwindow_type_choose_layout, null);
        tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
        tvComplete = (TextView)view.findViewById(R.id.tv_complete);
        picker_loop = (LoopView) view.findViewById(R.id.picker_loop);
        // Sets how many items the wheel shows at once.
        picker_loop.setItemCount(3);
        // With looping off, the wheel stops at the first and last type instead of wrapping around.
        picker_loop.setNotLoop();
        picker_loop.setArrayList(types);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TypeChoosePopupWindow.this.dismiss();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TypeChoosePopupWindow.this.dismiss();
                // The popup is dismissed first and the chosen string is passed on afterwards; a
                // null listener here throws after the popup has closed.
                typePickInterface.onPickItemOnClicker(types.get(position));
            }
        });
        picker_loop.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Only the index is stored; the string is looked up when complete is tapped.
                position = item;
            }
        });

        setTouchable(true);
        setFocusable(true);
        // A background drawable is set so that focus and outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(view);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
    }
    public void showPopWin() {
        // The popup is anchored to the Activity's decor view at the bottom with no offset; because
        // the popup is full-screen, the layout decides where the picker actually sits.
        showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    public void onItemOnClicker(TypePickInterface typePickInterface){
        this.typePickInterface = typePickInterface;
    }
    public interface TypePickInterface{
        void onPickItemOnClicker(String type);
    }
}
