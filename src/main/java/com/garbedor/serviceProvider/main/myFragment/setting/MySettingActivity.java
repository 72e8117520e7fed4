/*
 * Settings screen for the service provider: shows the app version and cache size, switches push
 * messages on or off, clears image and data caches, opens the advice and about pages, and logs the
 * user out. Every click lands in onClick, which branches on the view ID. Logout goes through the
 * presenter, which makes two server calls and then calls exit back here to wipe the stored login
 * and return to the login screen.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.util.DataClean;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;
import com.garbedor.util.callUtil.AlertPopupWindow;

public class MySettingActivity extends BaseActivity implements MySettingView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.tv_version_num)
    TextView tvVersionNum;
    @Bind(R.id.rl_advice)
    RelativeLayout rlAdvice;
    @Bind(R.id.rl_about_zhuge)
    RelativeLayout rlAboutZhuge;
    @Bind(R.id.go_icon)
    ImageView goIcon;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.rl_clear_memory)
    RelativeLayout rlClearMemory;
    @Bind(R.id.btn_out_login)
    Button btnOutLogin;
    @Bind(R.id.cb_checked)
    CheckBox cbChecked;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Set in initView and used only when the user confirms logout; it calls exit back on this
     * activity.
     */
    private MySettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_setting);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        title.setText("设置");
        right.setVisibility(View.GONE);
        tvVersionNum = findView(R.id.tv_version_num);
        tvCacheSize = findView(R.id.tv_cache_size);
        presenter = new MySettngPresenterImpl(this);
        try {
            tvVersionNum.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        // The checkbox starts from the push SDK's current state, so it is checked unless push has
        // been stopped.
        if (JPushInterface.isPushStopped(this)) {  //如果是stop状态
            cbChecked.setChecked(false);
        } else {
            cbChecked.setChecked(true);
        }
        // Attached after the initial setChecked so that setting the starting state does not call
        // resumePush or stopPush.
        cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(MySettingActivity.this);
                } else {
                    JPushInterface.stopPush(MySettingActivity.this);
                }
            }
        });
        setMemorySize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setMemorySize();
        try {
            String cache = DataClean.getTotalCacheSize(mActivity);
            boolean needClean = false;
            // Only sizes written with a GB or MB suffix can trigger the prompt; any GB value does,
            // so "1.20GB" asks without parsing, while sizes in other units never ask.
            if (cache != null && cache.endsWith("GB")) {  //如果大于1G，提示清理
                needClean = true;
            } else if (cache != null && cache.endsWith("MB")) {
                // For "350.00MB" the suffix is removed, 350.0 is parsed and compared with
                // DataClean.DATA_CLEAN_SIZE; at or above that threshold the prompt is shown.
                float size = StringUtils.parseFloat(cache.replace("MB", ""));
                if (size >= DataClean.DATA_CLEAN_SIZE) {
                    needClean = true;
                }
            }
            if (needClean) {
                // Confirming clears both image loader caches and the app cache, then rereads the
                // size into the label; a failure while rereading leaves the old text and still
                // shows the toast.
                new MyCustomDialog(mActivity, "清理缓存？",
                        "缓存文件过多，是否进行清理？清理缓存后可能影响页面的加载速度。",
                        "暂时不清理", "清理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageLoader.getInstance().clearDiskCache(); // 清除缓存
                        ImageLoader.getInstance().clearMemoryCache();
                        DataClean.clearAllCache(mActivity);
                        try {
                            tvCacheSize.setText(DataClean.getTotalCacheSize(mActivity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        OdyUtil.showToast(mActivity, "缓存已清除");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current total cache size into the label; if reading it throws, the label shows
     * "0M" instead.
     */
    private void setMemorySize() {
        try {
            tvCacheSize.setText(DataClean.getTotalCacheSize(this));
        } catch (Exception e) {
            tvCacheSize.setText("0M");
            e.printStackTrace();
        }
    }

    /**
     * Handles the six views given click listeners by the binder; the cb_checked case does nothing
     * because push is toggled by the checked-change listener.
     */
    @OnClick({R.id.rl_advice, R.id.rl_about_zhuge, R.id.rl_clear_memory,
            R.id.btn_out_login, R.id.back, R.id.cb_checked})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.rl_advice:
                Intent intent1 = new Intent(mActivity, AdviceActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_about_zhuge:
                StaticWebViewActivity.startActivity(mActivity,
                        "关于我们", ServiceProviderApplication.getUrl("AboutUS"));
                break;
            case R.id.rl_clear_memory:
                // Unlike the prompt in onResume, this dialog refreshes the label through
                // setMemorySize, which falls back to "0M" when the size cannot be read.
                new MyCustomDialog(mActivity, 0, "确定清除缓存吗？", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageLoader.getInstance().clearDiskCache(); // 清除缓存
                        ImageLoader.getInstance().clearMemoryCache();
                        DataClean.clearAllCache(mActivity);
                        setMemorySize();
                        OdyUtil.showToast(mActivity, "缓存已清除");

                    }
                });
                break;
            case R.id.btn_out_login:
                // Nothing is cleared until the user confirms in the popup, which is centered over
                // ll_root; confirming starts the presenter's server-side logout.
                AlertPopupWindow popupWindow = new AlertPopupWindow(this, "退出当前帐户",
                        "确认退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.exit();
                    }
                });
                popupWindow.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                break;
            case R.id.cb_checked:

                break;
        }
    }

    @Override
    public void exit() {
        // The token is overwritten with an empty string rather than removed, while the two
        // user-type keys are removed outright.
        BaseApplication.putValueByKey("token", "");
        BaseApplication.removeValueByKey("USER_TYPE");
        BaseApplication.removeValueByKey("identityType");
        start2Activity(LoginActivity.class);
        // Posts the names of screens to close on the "finish" event so listeners elsewhere can
        // close the home screen too; this activity also finishes itself directly.
        String[] acts = {"HomeActivity", "MySettingActivity"};
        RxBus.get().post("finish", acts);
        mActivity.finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

}
