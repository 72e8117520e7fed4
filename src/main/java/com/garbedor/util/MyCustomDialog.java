/*
 * Each constructor builds and shows an AlertDialog at once, through the shared show helper. The
 * constructors differ only in title, message, button texts and whether the dialog can be
 * dismissed. The phone variant opens the dialer with the number and then calls the optional
 * callback.
 */
package com.garbedor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 通用对话框：构造即显示（拨打电话、确认、提示、版本更新）
 */
public class MyCustomDialog {

    public interface ConfirmCall {
        void confirmCall();
    }

    /**
     * 拨打电话：显示号码，点"呼叫"打开拨号界面并回调confirmCall（可为null）
     */
    public MyCustomDialog(Context context, String phone, ConfirmCall confirmCall) {
        // The short form is cancelable.
        this(context, true, phone, confirmCall);
    }

    /**
     * 拨打电话，flag为false时只能点按钮关闭
     */
    public MyCustomDialog(final Context context, boolean flag, final String phone, final ConfirmCall confirmCall) {
        // With no phone number, a toast is shown instead of a dialog.
        if (OdyUtil.isEmpty(phone)) {
            OdyUtil.showToast(context, "暂无联系电话");
            return;
        }
        show(context, "确认拨打电话", phone, "取消", "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in, so the user still has to
                // start the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                if (confirmCall != null) {
                    confirmCall.confirmCall();
                }
            }
        }, flag);
    }

    /**
     * 版本更新，type为1时强制更新（没有取消，不能关闭）
     */
    public MyCustomDialog(Context context, String content, int type, View.OnClickListener listener) {
        // Type 1 has no negative button and isn't cancelable, so only the update button closes the
        // dialog.
        show(context, "发现新版本", content, type == 1 ? null : "以后再说", "立即更新", listener, type != 1);
    }

    /**
     * 确认/提示：type为2时只有"确定"按钮，否则有"取消"和"确定"；content为null时title就是全部内容
     */
    public MyCustomDialog(Context context, int type, String title, String content, View.OnClickListener listener) {
        // When content is null there is no title, and the title text becomes the message.
        show(context, content == null ? null : title, content == null ? title : content,
                type == 2 ? null : "取消", "确定", listener, true);
    }

    public MyCustomDialog(Context context, String title, String content, String cancelText, String confirmText,
                          View.OnClickListener listener) {
        show(context, title, content, cancelText, confirmText, listener, true);
    }

    private static void show(Context context, String title, String message, String cancelText, String confirmText,
                             final View.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The listener gets the positive Button view, not the dialog.
                            listener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
        if (cancelText != null) {
            // The negative button has no listener, so it only dismisses.
            builder.setNegativeButton(cancelText, null);
        }
        builder.show();
    }
}
