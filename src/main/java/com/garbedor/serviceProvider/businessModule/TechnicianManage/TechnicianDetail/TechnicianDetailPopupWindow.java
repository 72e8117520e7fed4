/*
 * Full-screen popup with an edit row and an unbind row, each wired straight to the listener the
 * caller passes in. The popup does not dismiss itself on those clicks, so the listeners must do it
 * if needed.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garbedor.serviceProvider.R;

public class TechnicianDetailPopupWindow extends PopupWindow {
    public TechnicianDetailPopupWindow(Context ctx,View.OnClickListener EditClickListener,View.OnClickListener UnbindClickListener){
        View mainView = LayoutInflater.from(ctx).inflate(R.layout.popwindow_technician_detail, null);
        RelativeLayout rl_edit = (RelativeLayout) mainView.findViewById(R.id.rl_edit);
        RelativeLayout rl_unbind = (RelativeLayout) mainView.findViewById(R.id.rl_unbind);
        rl_edit.setOnClickListener(EditClickListener);
        rl_unbind.setOnClickListener(UnbindClickListener);
        setContentView(mainView);
        // Outside taps are enabled, and the background is set below; together they let touches
        // outside the content close the popup.
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Black at alpha 0x4D, roughly 30% opacity, which dims the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0x4D000000);
        setBackgroundDrawable(dw);
    }
}
