package com.garbedor.library.widget.selectphoto;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom popup offering 拍照 / 从相册选择 (and 拍摄视频 when type is above 2) / 取消. It only reports
 * the choice: the caller starts the camera or CustomGalleryActivity from its OnDialogListener.
 * The listener is called before the popup is dismissed.
 */
public class PhotoSelectAndTakePopup extends PopupWindow {
    private OnDialogListener mListener;

    /**
     * type is the number of choices: 2 for photo/gallery, 3 adds video.
     */
    public PhotoSelectAndTakePopup(Activity activity, int type) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F1F1F1"));

        addItem(root, "拍照", density, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTakePhoto();
                dismiss();
            }
        });
        addItem(root, "从相册选择", density, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChoosePhoto();
                dismiss();
            }
        });
        if (type > 2) {
            addItem(root, "拍摄视频", density, 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onTakeVideo();
                    dismiss();
                }
            });
        }
        addItem(root, "取消", density, 8, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancel();
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets outside touches and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F1F1F1")));
    }

    private void addItem(LinearLayout root, String text, float density, int marginTopDp, View.OnClickListener listener) {
        TextView item = new TextView(root.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (marginTopDp * density);
        root.addView(item, lp);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mListener = listener;
    }

    public interface OnDialogListener {
        void onChoosePhoto();

        void onTakePhoto();

        void onCancel();

        void onTakeVideo();
    }
}
