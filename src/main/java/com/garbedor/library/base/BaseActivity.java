/*
 * Provides a common base for this app's screens: it locks portrait orientation, binds views and
 * tints the status bar whenever a layout is set, and wires three RxBus subscriptions. A "finish"
 * broadcast carries class-name suffixes and closes this activity when its local class name ends
 * with one of them. A per-activity channel keyed by the local class name sets a refresh flag. A
 * "session_unavailable" channel, held only between onResume and onPause, shows a toast and opens
 * the login action. Refresh keys travel down the launch chain in the "RefreshObservableKeys"
 * extra, so a later screen can signal every earlier one. It also wraps analytics and push
 * lifecycle calls, toasts and loading dialogs, and swaps a container between data, empty,
 * server-error and no-network views.
 */
package com.garbedor.library.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.garbedor.library.R;
import com.garbedor.library.event.RxBus;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 基础Activity
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Starts true and only becomes false in onCreate, so callbacks that check it treat a
     * not-yet-created activity the same as a destroyed one.
     */
    protected boolean bDestroyed = true;
    /**
     * True whenever the activity is outside the onResume to onPause window, including before the
     * first resume.
     */
    protected boolean bPaused = true;
    protected Activity mActivity;

    /**
     * Set only by this activity's own refresh channel, when a later screen calls
     * postRefreshObservable.
     */
    protected boolean mRefreshWhenResume = false;
    /**
     * Name of this activity's own refresh channel; it stays empty until registerRefreshObservable
     * sets it to getLocalClassName().
     */
    protected String mRefreshObservableKey = "";
    /**
     * Refresh channels of the screens earlier in the launch chain, copied from the incoming
     * intent; postRefreshObservable posts to each of them.
     */
    protected ArrayList<String> mRefreshPostKeys = new ArrayList<>();

    public Observable observable;
    public Observable mSessionStateObservable;
    public Observable mRefreshObservable;

    /**
     * ButterKnife binding needs the inflated views, so it runs after super.setContentView for
     * every layout a subclass sets.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
        setStatusBar();
    }

    /**
     * Subclasses can override this to use another colour or to skip tinting.
     */
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.system_color));
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the window is created in portrait from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mActivity = this;
        bDestroyed = false;

        Log.d("activity_created", getLocalClassName());
        // For example, posting {"LoginActivity"} finishes every live subclass whose local class
        // name ends with that text; a suffix such as "Activity" would match nearly all of them.
        observable = RxBus.get().register("finish", String[].class);
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] acts) {
                        for (String act : acts) {
                            if (mActivity != null && mActivity.getLocalClassName().endsWith(act)) {
                                mActivity.finish();
                            }
                        }
                    }
                });

        // This registers the activity's own channel first and then reads the inherited keys; both
        // must be done before it launches children, which forward both.
        registerRefreshObservable();
        getRefreshPostKeys();
    }

    /**
     * Copies the extra into the existing list. When the activity was started without the extra,
     * the list stays empty and postRefreshObservable posts nothing.
     */
    private void getRefreshPostKeys() {
        ArrayList<String> refreshPostKeys = (ArrayList<String>) getIntent().getSerializableExtra("RefreshObservableKeys");
        if (refreshPostKeys != null) {
            int size = refreshPostKeys.size();
            for (int i = 0; i < size; i++) {
                String refreshPostKey = refreshPostKeys.get(i);
                mRefreshPostKeys.add(refreshPostKey);
            }
        }
    }

    public void registerRefreshObservable() {
        mRefreshObservableKey = getLocalClassName();
        // Two activities with the same local class name share this key, so a post to it reaches
        // both.
        mRefreshObservable = RxBus.get().register(mRefreshObservableKey, String.class);
        mRefreshObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String act) {
                        mRefreshWhenResume = true;
                        Log.d("mRefreshObservableKey", "=== " + mRefreshObservableKey + ", " + mRefreshWhenResume);
                    }
                });
    }

    /**
     * Posts an empty string to every earlier screen's channel. Example: A starts B with
     * startActivityCheckRefresh, so B receives [A]; B starts C, so C receives [A, B]; when C calls
     * this method, A and B both set mRefreshWhenResume.
     */
    public void postRefreshObservable() {
        int size = mRefreshPostKeys.size();
        for (int i = 0; i < size; i++) {
            String refreshPostKey = mRefreshPostKeys.get(i);
            RxBus.get().post(refreshPostKey, "");
        }
    }

    /**
     * With CLEAR_TOP, if an instance of clazz is already in the task, every activity above it is
     * finished rather than a new copy being stacked.
     */
    public void start2Activity(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void startActivityCheckRefresh(Intent intent) {
        startActivityCheckRefresh(intent, null);
    }

    /**
     * With a null list, this forwards the inherited keys plus this activity's own key, so the
     * chain grows by one at each hop. With a non-null list, the list is sent unchanged and the own
     * key is not added. A null intent does nothing.
     */
    public void startActivityCheckRefresh(Intent intent, ArrayList<String> refreshObservableKeys) {
        if (intent != null) {
            if (refreshObservableKeys == null) {
                refreshObservableKeys = new ArrayList<>();
                for (int i = 0; i < mRefreshPostKeys.size(); i++) {
                    refreshObservableKeys.add(mRefreshPostKeys.get(i));
                }
                refreshObservableKeys.add(mRefreshObservableKey);
            }
            intent.putExtra("RefreshObservableKeys", refreshObservableKeys);
            startActivity(intent);
        }
    }

    public void startActivityForResultCheckRefresh(Intent intent, int requestCode) {
        startActivityForResultCheckRefresh(intent, requestCode, null);
    }

    /**
     * Follows the same key rules as startActivityCheckRefresh, but starts the activity with
     * startActivityForResult.
     */
    public void startActivityForResultCheckRefresh(Intent intent, int requestCode, ArrayList<String> refreshObservableKeys) {
        if (intent != null) {
            if (refreshObservableKeys == null) {
                refreshObservableKeys = new ArrayList<>();
                for (int i = 0; i < mRefreshPostKeys.size(); i++) {
                    refreshObservableKeys.add(mRefreshPostKeys.get(i));
                }
                refreshObservableKeys.add(mRefreshObservableKey);
            }
            intent.putExtra("RefreshObservableKeys", refreshObservableKeys);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bPaused = false;

        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);

        // Registered on every resume and unregistered on every pause, so only resumed activities
        // react to a session loss.
        mSessionStateObservable = RxBus.get().register("session_unavailable", String.class);
        mSessionStateObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String acts) {
                        // Prefixing with "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        OdyUtil.showToast("" + acts);
                        Intent intent = new Intent();
                        intent.setAction("com.garbedor.startActivity.LOGIN");

                        ArrayList<String> refreshObservableKeys = new ArrayList<>();
                        // Only this screen's key is sent, so the login screen can flag just this
                        // activity for refresh.
                        refreshObservableKeys.add(mRefreshObservableKey);
                        intent.putExtra("RefreshObservableKeys", refreshObservableKeys);

                        startActivity(intent);
                    }
                });

        if (mRefreshWhenResume) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bPaused = true;

        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        // Pairs with the registration in onResume; otherwise each resume would add another
        // subscriber.
        RxBus.get().unregister("session_unavailable", mSessionStateObservable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bDestroyed = true;
        // Cancels HTTP requests that were tagged with this activity, so their callbacks do not
        // reach a dead screen.
        ODYHttpClient.getInstance().cancelRequest(mActivity);
        RxBus.get().unregister("finish", observable);
        if (mRefreshObservable != null) {
            RxBus.get().unregister(mRefreshObservableKey, mRefreshObservable);
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment, not here.
     */
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    private void injectViews() {
        ButterKnife.bind(this);
    }

    public void showToast(int msgId) {
        OdyUtil.showToast(mActivity, msgId);
    }

    public void showToast(String msg) {
        OdyUtil.showToast(mActivity, msg);
    }

    public void showProgressDialog() {
        OdyUtil.showLoadingDialog(mActivity);
    }

    public void hideProgressDialog() {
        OdyUtil.hideLoadingDialog(mActivity);
    }

    public void onEventAgent(String eventId) {
        MobclickAgent.onEvent(mActivity, eventId);
    }

    public void onEventAgent(String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(mActivity, eventId, map);
    }

    /**
     * Empty hooks that subclasses override for the four request outcomes.
     */
    public void hasData() {

    }

    public void noData() {

    }

    public void serverError() {

    }

    public void noNet() {

    }


    /**
     * fl_container is dereferenced without a check, so it must not be null; data_container may be
     * null.
     */
    public final void showDataView(FrameLayout fl_container, View data_container) {
        if (data_container != null) {
            data_container.setVisibility(View.VISIBLE);
        }
        fl_container.setVisibility(View.GONE);
    }

    /**
     * A tip_img of 0 or less keeps the layout's default icon, and an empty tip keeps its default
     * text. Nothing happens when fl_container is null. Inflating with a null parent means the
     * root's layout_ attributes are not applied.
     */
    public final void showNoDataView(FrameLayout fl_container, View data_container, int tip_img, String tip_content) {
        if (fl_container != null) {
            fl_container.removeAllViews();
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_no_data, null);
            fl_container.addView(ll);
            if (tip_img > 0) {
                ImageView no_data_icon = (ImageView) ll.findViewById(R.id.no_data_icon);
                no_data_icon.setImageResource(tip_img);
            }
            if (!OdyUtil.isEmpty(tip_content)) {
                TextView tv_tips = (TextView) ll.findViewById(R.id.no_data_tips);
                tv_tips.setText("" + tip_content);
            }
            if (data_container != null) {
                data_container.setVisibility(View.GONE);
            }
            fl_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the request-fail layout. A null listener hides the retry button, and a non-null one
     * receives the clicked button.
     */
    public final void showServerErrorView(FrameLayout fl_container, View data_container, int tip_img, String tip_content, View.OnClickListener listner) {
        if (fl_container != null) {
            fl_container.removeAllViews();
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null);
            fl_container.addView(ll);
            if (tip_img > 0) {
                ImageView iv_icon = (ImageView) ll.findViewById(R.id.iv_icon);
                iv_icon.setImageResource(tip_img);
            }
            if (!OdyUtil.isEmpty(tip_content)) {
                TextView tv_tips = (TextView) ll.findViewById(R.id.tv_tips);
                tv_tips.setText("" + tip_content);
            }
            Button bt_refresh = (Button) ll.findViewById(R.id.bt_refresh);
            if (listner != null) {
                bt_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listner.onClick(v);
                    }
                });
            } else {
                bt_refresh.setVisibility(View.GONE);
            }
            if (data_container != null) {
                data_container.setVisibility(View.GONE);
            }
            fl_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showServerErrorView, but inflates the no-network layout, whose retry button has the
     * id btn_request.
     */
    public final void showNoNetView(FrameLayout fl_container, View data_container, int tip_img, String tip_content, View.OnClickListener listner) {
        if (fl_container != null) {
            fl_container.removeAllViews();
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null);
            fl_container.addView(ll);
            if (tip_img > 0) {
                ImageView iv_icon = (ImageView) ll.findViewById(R.id.iv_icon);
                iv_icon.setImageResource(tip_img);
            }
            if (!OdyUtil.isEmpty(tip_content)) {
                TextView tv_tips = (TextView) ll.findViewById(R.id.tv_tips);
                tv_tips.setText("" + tip_content);
            }
            Button btn_request = (Button) ll.findViewById(R.id.btn_request);
            if (listner != null) {
                btn_request.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listner.onClick(v);
                    }
                });
            } else {
                btn_request.setVisibility(View.GONE);
            }
            if (data_container != null) {
                data_container.setVisibility(View.GONE);
            }
            fl_container.setVisibility(View.VISIBLE);
        }
    }


}
