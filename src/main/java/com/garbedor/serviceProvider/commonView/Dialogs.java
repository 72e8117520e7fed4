/*
 * A centred Dialog shows one of several layouts chosen by constructor: a cancel-appointment pair
 * of buttons, a plain non-cancellable notice, a titled two-button prompt, or a titled one-button
 * notice. Each constructor sets its content view and then calls init, which stretches the window
 * to the screen width and records the screen size as strings.
 */
package com.garbedor.serviceProvider.commonView;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;

public class Dialogs extends Dialog {

    /**
     * Reads the default display through the dialog's own window, so it can run as soon as the
     * super constructor has returned.
     */
    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用  
        screenheight = (d.getHeight()) + "";
        screenwidth = (d.getWidth()) + "";
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值  
        // The ratio cancels out, so the width equals the screen width: a 1080-pixel screen gives
        // 2.25 and 480 * 2.25 = 1080.
        double rote = d.getWidth()/480.0;
        p.width = (int) (480 * rote); // 宽度设置为屏幕宽度  
        dialogWindow.setAttributes(p);

    }

    /**
     * Both buttons go straight to the caller's listener, which must dismiss the dialog itself and
     * can use the view id to tell the buttons apart.
     */
    public Dialogs(final Context context, final View.OnClickListener listener) {
        super(context, R.style.massage_dialog);
        setContentView(R.layout.layout_cancel_appoint_dialog);
        init();
        TextView lefttextview = (TextView) findViewById(R.id.tv_left);
        TextView righttextview = (TextView) findViewById(R.id.tv_right);
        lefttextview.setOnClickListener(listener);
        righttextview.setOnClickListener(listener);
    }

    /**
     * Touching outside does not close this dialog, so it closes only through code or the back key.
     */
    public Dialogs(final Context context) {
        super(context, R.style.massage_dialog);
        setContentView(R.layout.layout_cancel);
        init();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Each button dismisses first and then forwards the click, so the listener sees the dialog
     * already closed.
     */
    public Dialogs(final Context context, String title, String left, String right,
                   final View.OnClickListener listener) {
        super(context, R.style.massage_dialog);
        setContentView(R.layout.layout_common_dialog);
        init();
        TextView lefttextview = (TextView) findViewById(R.id.tv_left);
        TextView righttextview = (TextView) findViewById(R.id.tv_right);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        lefttextview.setText(left);
        righttextview.setText(right);
        tv_title.setText(title);
        lefttextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.this.dismiss();
                listener.onClick(v);
            }
        });
        righttextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.this.dismiss();
                listener.onClick(v);
            }
        });
    }

    /**
     * Hides the two-button row and shows a single "确定" button that only dismisses.
     */
    public Dialogs(final Context context, String title) {
        super(context, R.style.massage_dialog);
        setContentView(R.layout.layout_common_dialog);
        init();
        LinearLayout ll_response = (LinearLayout) findViewById(R.id.ll_response);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_single = (TextView) findViewById(R.id.tv_single);
        ll_response.setVisibility(View.GONE);
        tv_single.setVisibility(View.VISIBLE);
        tv_single.setText("确定");
        tv_title.setText(title);
        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.this.dismiss();
            }
        });
    }

    /**
     * Filled by init in every constructor; they hold pixel counts as text.
     */
    public String screenheight;
    public String screenwidth;
}
