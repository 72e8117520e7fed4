/*
 * Hosts the home screen: a bottom tab bar whose selection swaps one of four lazily created
 * fragments in R.id.container through HomePresenter. The tab badges show counts that the presenter
 * fetches on every tab click and every resume. The starting tab depends on the loginType intent
 * extra, and an upgrade extra can force the shop tab. A JSON title message on the RxBus "setTitle"
 * channel toggles the bottom bar through the handler, and an update reply can offer a download
 * through ApplicationUpdateService. While the shop tab is current the back key goes to the shop
 * fragment; elsewhere it takes a second press within two seconds to exit.
 */
package com.garbedor.serviceProvider.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.applicationUpdate.ApplicationUpdateInfoBean;
import com.garbedor.serviceProvider.main.applicationUpdate.ApplicationUpdatePresenter;
import com.garbedor.serviceProvider.main.applicationUpdate.ApplicationUpdatePresenterImpl;
import com.garbedor.serviceProvider.main.applicationUpdate.ApplicationUpdateService;
import com.garbedor.serviceProvider.main.appointmentFragment.AppointFragment;
import com.garbedor.serviceProvider.main.myFragment.MyFragment;
import com.garbedor.serviceProvider.main.myFragment.setting.MySettingActivity;
import com.garbedor.serviceProvider.main.shopFragment.HtmlTitleBean;
import com.garbedor.serviceProvider.main.shopFragment.ShopFragment;
import com.garbedor.serviceProvider.main.workOrderFragement.WorkOrderFragment;
import com.garbedor.util.DataClean;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.StringUtils;

import rx.Observable;
import rx.functions.Action1;

public class HomeActivity extends BaseActivity implements HomeView {

    /**
     * These are the HtmlTitleBean.hastab values that hide ("0") or show ("1") the bottom bar; any
     * other value leaves it unchanged.
     */
    public static final String NO_TAB = "0";
    public static final String HAS_TAB = "1";
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Kept so onDestroy can unregister the same observable from RxBus.
     */
    private Observable titleObservable;
    private HtmlTitleBean titleBean;

    /**
     * Overwritten from the intent in identityType(). A value of 2 starts on the shop tab, 8 starts
     * on the work order tab, and anything else adds no fragment.
     */
    private int loginType = 8;

    @Bind(R.id.rl_work_order)
    RelativeLayout rl_work_order;

    @Bind(R.id.rl_appointment)
    RelativeLayout rl_appointment;

    @Bind(R.id.v_appointment_count)
    View v_appointment_count;

    @Bind(R.id.v_work_order_count)
    View v_work_order_count;

    @Bind(R.id.rl_shop)
    RelativeLayout rl_shop;

    @Bind(R.id.rl_my)
    RelativeLayout rl_my;

    @Bind(R.id.v_my_count)
    View v_my_count;

    @Bind(R.id.bottom)
    LinearLayout bottom;

    private HomePresenter presenter;

    /**
     * Current tab: 0 shop, 1 work order, 2 appointment, 3 my, and -1 until a tab is chosen.
     * onKeyDown and starUpgraded test it for 0.
     */
    private int position = -1;

    /**
     * Each fragment is created on first use and reused afterwards, so switching tabs hides and
     * shows the same instance.
     */
    private WorkOrderFragment workOrderFragment;
    private AppointFragment appointFragment;
    private MyFragment myFragment;
    private ShopFragment shopFragment;

    private ApplicationUpdatePresenter applicationUpdatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);

        init();

        //提醒用户清理缓存
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after onCreate on the handler's thread. Only sizes ending in GB or
                // MB can trigger the prompt: for example "120.5MB" becomes 120.5 and prompts when
                // it is at least DataClean.DATA_CLEAN_SIZE, while a size in KB never does. Any
                // exception is only printed.
                try {
                    String cacheSize = DataClean.getTotalCacheSize(mActivity);
                    boolean needClean = false;
                    if (cacheSize != null && cacheSize.endsWith("GB")) {
                        needClean = true;
                    } else if (cacheSize != null && cacheSize.endsWith("MB")) {
                        float _cacheSize = StringUtils.parseFloat(cacheSize.replace("MB", ""));
                        if (_cacheSize >= DataClean.DATA_CLEAN_SIZE) {//提示用户清理
                            needClean = true;
                        }
                    }
                    if (needClean) {
                        MyCustomDialog dialog = new MyCustomDialog(mActivity, "清理缓存？", "缓存文件过多，是否进行清理？清理缓存后可能影响页面的加载速度。", "暂时不清理", "去清理", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start2Activity(MySettingActivity.class);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Order matters here. identityType must run first so that loginType holds the intent value
     * before the branch below, and both presenters must exist before tabSelectChanged is called.
     */
    private void init() {

        identityType();

        presenter = new HomePresenterImpl(this);
        applicationUpdatePresenter = new ApplicationUpdatePresenterImpl(this);


        // Only the initial fragment is added here. It is committed but not yet executed, so it may
        // not appear in getFragments when starUpgraded runs at the end of init.
        if (loginType == 2) {
            position = 0;
            rl_shop.setVisibility(View.VISIBLE);
            shopFragment = new ShopFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, shopFragment).commit();
            presenter.tabSelectChanged(mActivity, R.id.rl_shop);
        } else if (loginType == 8) {
            position = 1;
            rl_shop.setVisibility(View.GONE);
            workOrderFragment = new WorkOrderFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, workOrderFragment).commit();
            presenter.tabSelectChanged(mActivity, R.id.rl_work_order);

        }

        //检测版本
        applicationUpdatePresenter.isUpdateAppliction();

        // Posts these activity names under the "finish" tag to any RxBus subscriber of that tag.
        String[] acts = {"LoginActivity", "RequestVerifiyActivity", "ResetPwdActivity", "ChooseLoginTypeActivity"};
        RxBus.get().post("finish", acts);

        //接受H5注册通知变化的bean
        titleObservable = RxBus.get().register("setTitle", String.class);
        // Each title message is a JSON string. It is parsed into titleBean, and message 3 then
        // asks the handler to apply it to the bottom bar.
        titleObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Gson gson = new Gson();
                titleBean = gson.fromJson(s, HtmlTitleBean.class);
                handler.sendEmptyMessage(3);
            }
        });

        // Handles the upgrade extra on the first launch; onNewIntent covers later intents.
        starUpgraded();
    }

    /** A notice opened while home is open brings its intent here (single task). */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because starUpgraded reads getIntent(), which would otherwise still
        // return the first intent.
        setIntent(intent);
        starUpgraded();
    }

    private void starUpgraded() {
        //started by upgraded
        String starUpgraded = getIntent().getStringExtra("star_upgraded");
        // Only the exact extra value "starUpgraded" switches tabs, and nothing happens if the shop
        // tab is already current.
        if ("starUpgraded".equals(starUpgraded)) {
            if (position != 0) {
                position = 0;
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                }
                // the first tab's fragment is only committed yet: changeFragment hides the added ones
                getSupportFragmentManager().executePendingTransactions();
                presenter.tabSelectChanged(mActivity, R.id.rl_shop);
                presenter.changeFragment(getSupportFragmentManager(), shopFragment);
            }
        }
    }

    /**
     * 身份类型
     */
    private void identityType() {
        // The stored identityType defaults to 2. A value of 1 hides the appointment tab, 2 shows
        // it, and other values keep the layout's setting. The loginType default of 8 matches the
        // field's initial value.
        int identityType = ServiceProviderApplication.getValueByKey("identityType", 2);
        loginType = getIntent().getIntExtra("loginType", 8);

        if (identityType == 1) {
            rl_appointment.setVisibility(View.GONE);
        } else if (identityType == 2) {
            rl_appointment.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper and is
     * ready before onCreate posts to it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 3, sent by the setTitle subscriber, is handled, and only once a bean
            // with a hastab value has been parsed.
            if (msg.what == 3 && titleBean != null && titleBean.hastab != null) {
                if (titleBean.hastab.equals(NO_TAB)) {
                    bottom.setVisibility(View.GONE);

                } else if (titleBean.hastab.equals(HAS_TAB)) {
                    bottom.setVisibility(View.VISIBLE);
                }

            }

        }
    };

    @OnClick({R.id.rl_work_order, R.id.rl_appointment, R.id.rl_my, R.id.rl_shop})
    protected void onClick(View v) {
        presenter.tabSelectChanged(mActivity, v.getId());

        // Each case sets position, creates that tab's fragment once, and lets changeFragment hide
        // the others and show or add it. Icons were already restyled above for the clicked id.
        switch (v.getId()) {
            case R.id.rl_shop:
                position = 0;

                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                }

                presenter.changeFragment(getSupportFragmentManager(), shopFragment);

                break;
            case R.id.rl_work_order:
                position = 1;
                if (workOrderFragment == null) {
                    workOrderFragment = new WorkOrderFragment();
                }

                presenter.changeFragment(getSupportFragmentManager(), workOrderFragment);
                break;
            case R.id.rl_appointment:
                position = 2;
                if (appointFragment == null) {
                    appointFragment = new AppointFragment();
                }

                presenter.changeFragment(getSupportFragmentManager(), appointFragment);
                break;
            case R.id.rl_my:
                position = 3;
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }

                presenter.changeFragment(getSupportFragmentManager(), myFragment);
                break;
        }

        //获取待预约单数量
        presenter.appointNum();
        //获取消息数量
        presenter.messageNum();

        // Badges are refreshed on each tab click, the same way as in onResume. USER_TYPE values
        // other than 8 and 2 skip the work order count.
        int userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        if (userType == 8) {// 普服人员
            presenter.workOrderCount(13);
        } else if (userType == 2) {// 普服商家
            presenter.workMerchantOrderCount();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key always returns true, so the event is consumed. On the shop tab the fragment
        // handles it and the activity never exits. Elsewhere, a press at time t shows the toast
        // and sets mExitTime = t; a press at t+1500 ms finishes, while one at t+2500 ms shows the
        // toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (position == 0 && shopFragment != null) {
                shopFragment.goBack();
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();

                } else {
                    finish();
                }
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the shop fragment, whatever the request code, once that
        // fragment exists.
        if (shopFragment != null) {
            shopFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void workOrderNum(int num) {
        // The badges here are only visible or gone, so zero and negative counts both hide them.
        if (num <= 0) {
            v_work_order_count.setVisibility(View.GONE);
        } else {
            v_work_order_count.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appointNum(int num) {
        if (num <= 0) {
            v_appointment_count.setVisibility(View.GONE);
        } else {
            v_appointment_count.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void messageNum(int num) {
        if (num <= 0) {
            v_my_count.setVisibility(View.GONE);
        } else {
            v_my_count.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appUpdateDialog(ApplicationUpdateInfoBean updateInfoBean) {
        // Only a reply whose data.isLatest equals 1 leads to the dialog.
        if (updateInfoBean != null && updateInfoBean.data != null && updateInfoBean.data.isLatest == 1) {
            // The trimmed path is captured for the click listener. A null or blank path makes the
            // click show a failure toast instead of starting ApplicationUpdateService with the url
            // extra.
            final String url = updateInfoBean.data.path != null ? updateInfoBean.data.path.trim() : null;

            MyCustomDialog dialog = new MyCustomDialog(this, updateInfoBean.data.content, updateInfoBean.data.type, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url != null && !"".equals(url)) {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, ApplicationUpdateService.class);
                        intent.putExtra("url", url);
                        startService(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "下载失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate, so the badges are fetched on first display too.
        super.onResume();
        //获取待预约单数量
        presenter.appointNum();
        //获取消息数量
        presenter.messageNum();

        int userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        if (userType == 8) {// 普服人员
            presenter.workOrderCount(13);
        } else if (userType == 2) {// 普服商家
            presenter.workMerchantOrderCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observable registered under "setTitle" in init.
        RxBus.get().unregister("setTitle", titleObservable);
    }
}
