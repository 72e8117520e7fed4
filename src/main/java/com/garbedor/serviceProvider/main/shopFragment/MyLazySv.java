/*
 * ScrollView that classifies each scroll change as reaching the bottom, sitting at the top, or in
 * between. It reports each result to one listener through a Handler rather than calling it
 * directly. The first child is looked up and cached on the first scroll, and nothing is sent until
 * both it and a listener exist.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Descrption:自定义ScrollView, 对onScrollChanged()方法进行监听,包括滚动到顶部,滚动到底部和中间滚动
 */
public class MyLazySv extends ScrollView {

    private static final String TAG = "MyLazySv";
    /**
     * 滚动到顶部
     */
    public final static int MSG_TOP = 0x01;
    /**
     * 中间滚动
     */
    public final static int MSG_SCROLL = 0x02;
    /**
     * 滚动到底部
     */
    public final static int MSG_BOTTOM = 0x03;

    private View childView;
    private OnScrollListener onScrollListener;

    public MyLazySv(Context context) {
        super(context);
        init();
    }

    public MyLazySv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLazySv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The listener is checked again on delivery, so clearing it drops messages already
                // queued.
                if (onScrollListener != null) {
                    switch (msg.what) {
                        case MSG_TOP:
                            onScrollListener.onTop();
                            break;
                        case MSG_SCROLL:
                            onScrollListener.onScroll();
                            break;
                        case MSG_BOTTOM:
                            onScrollListener.onBottom();
                            break;
                    }
                }
            }
        };
    }

    /**
     * 监听ScrollView滚动数据
     *
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (childView == null) {
            // Only the first child is measured, and its reference is kept after the first lookup.
            childView = getChildAt(0);
        }
        if (childView != null && onScrollListener != null) {
            // Bottom is checked before top: content 1000 tall, view 600 and scrollY 400 give 400 +
            // 600 >= 1000, so MSG_BOTTOM; content shorter than the view reports bottom even at
            // scrollY 0.
            if (childView.getMeasuredHeight() <= getScrollY() + getHeight()) {
                sendMessage(MSG_BOTTOM); // 滚动到底部
            } else if (getScrollY() == 0) {
                sendMessage(MSG_TOP); // 滚动到顶部
            } else {
                sendMessage(MSG_SCROLL); // 中间滚动
            }
        }
    }

    private Handler mHandler;

    /**
     * 发送消息,不是滚动消息时先移除未处理的同类消息
     *
     * @param msg
     */
    private void sendMessage(int msg) {
        // Top and bottom keep at most one pending message each, so repeated edge hits collapse
        // into one call, while every scroll message is queued.
        if (msg != MSG_SCROLL) {
            mHandler.removeMessages(msg);
        }
        mHandler.sendEmptyMessage(msg);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onTop();

        void onScroll();

        void onBottom();
    }

}
