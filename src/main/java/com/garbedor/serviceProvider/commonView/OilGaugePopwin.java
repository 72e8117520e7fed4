/*
 * A bottom-anchored, full-screen popup wheel lists the oil gauge names from an OilGaugeBean and
 * returns the chosen entry through OilGaugePick when Complete is tapped. The list order follows
 * data.carOilGauges, so the wheel index is also the index of the returned entry.
 */
package com.garbedor.serviceProvider.commonView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.main.diagnose.OilGaugeBean;
import com.garbedor.ui.pickerview.LoopListener;
import com.garbedor.ui.pickerview.LoopView;

import java.util.ArrayList;

/**
 * 选择油量
 */
public class OilGaugePopwin extends PopupWindow {
    TextView tvCancel;
    TextView tvComplete;
    private Context ctx;
    /**
     * Starts at 0, so Complete without scrolling returns the first entry; with an empty list that
     * get throws IndexOutOfBoundsException.
     */
    private int position;
    private OilGaugePick oilGaugePick;
    LoopView picker_loop;
    private OilGaugeBean oilGaugeBean;

    public OilGaugePopwin(Context context, OilGaugeBean oilGaugeBean) {
        ctx = context;
        this.oilGaugeBean = oilGaugeBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(ctx).inflate(R.layout.popwindow_type_choose_layout, null);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvComplete = (TextView) view.findViewById(R.id.tv_complete);
        picker_loop = (LoopView) view.findViewById(R.id.picker_loop);
        picker_loop.setItemCount(5);
        picker_loop.setNotLoop();
        ArrayList<String> list = new ArrayList<>();

        // Names are copied in list order, which keeps position aligned with carOilGauges.
        for (int i = 0; i < oilGaugeBean.data.carOilGauges.size(); i++) {
            list.add(oilGaugeBean.data.carOilGauges.get(i).name);
        }
        picker_loop.setArrayList(list);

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
                // setListener must be called before the user taps Complete, because the pick is
                // delivered through oilGaugePick.
                oilGaugePick.onOilGuagePicked(oilGaugeBean.data.carOilGauges.get(position));
            }
        });

        picker_loop.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                position = item;
            }
        });

        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * ctx must be an Activity, because the popup is attached to its decor view.
     */
    public void showPopWin() {
        showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Can be set after construction and before showing; a later call replaces the earlier
     * receiver.
     */
    public void setListener(OilGaugePick oilGaugePick) {
        this.oilGaugePick = oilGaugePick;
    }

    public interface OilGaugePick {
        void onOilGuagePicked(OilGaugeBean.DataEntity.CarOilGaugesEntity carOilGauge);
    }
}
