/*
 * Runs a two-tab picker for brands (label 1) and systems (label 2). Both fragments sit in one
 * container, and the tab views switch which one is shown. Typing in the search box is debounced,
 * then either sent to the presenter as a search or used to reset the fragment that is showing,
 * depending on label. The chosen lists are replaced by broadcasts with actions chexi and xitong,
 * and they grow through the presenter's search callbacks, which add results whose ids match the
 * ids stored in the application. Each tab label shows its list's count. Done returns both lists as
 * the result, and back writes the stored ids and closes the screen.
 */
package com.garbedor.serviceProvider.account.certification;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SkilledChooseActivity extends BaseActivity implements SkillChooseView {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;
    @Bind(R.id.tv_chexi)
    TextView tvChexi;
    @Bind(R.id.tv_xitong)
    TextView tvXitong;
    @Bind(R.id.classify_cearch)
    LinearLayout classifyCearch;
    @Bind(R.id.et_search)
    EditText et_search;
    /**
     * 1 means the brand tab and fragment are active, 2 the system tab. The search handler and the
     * tab clicks read and write this value.
     */
    private int label = 1;
    private XiTongFragment xitongFragment;
    private CheXiFragment chexiFragment;

    /**
     * Stays null until a chexi broadcast or a brand search result arrives, so done can return null
     * extras.
     */
    private ArrayList<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> brandlist;
    private ArrayList<XiTongBean.DataEntity.ModuleListEntity> modulelist;

    private SkillChoosePresenter skillChoosePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs and before the receiver is registered
        // and the views are set up.
        setContentView(R.layout.skilled_layout);
        super.onCreate(savedInstanceState);
        //动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("chexi");
        filter.addAction("xitong");
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(receiver, filter);

        initViews();
    }

    private void initViews() {
        title.setText("擅长选择");
        right.setText("完成");
        // The presenter gets this activity as its SkillChooseView, so search results come back
        // through searchBrandResult and searchXitongResult.
        skillChoosePresenter = new SkillChoosePresenterImpl(this);
        skillChoosePresenter.requestXitongInfo();


        // Debounce sends only the text left after 500 ms without typing. Because that delivery is
        // posted later on the main thread, the two fragments assigned further down in this method
        // already exist when the subscriber first runs.
        RxTextView.textChanges(et_search).subscribeOn(AndroidSchedulers.mainThread())
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // An empty box does not search. It makes the active fragment show its full
                        // list again.
                        if (charSequence.length() == 0) {
                            if (label == 1) {
                                chexiFragment.reSetData();
                            } else if (label == 2) {
                                xitongFragment.resetData();
                            }

                        } else {
                            if (label == 1) {
                                skillChoosePresenter.searchCarBrand(charSequence.toString());
                            } else if (label == 2) {
                                skillChoosePresenter.searchXitong(charSequence.toString());
                            }
                        }
                    }
                });

        // Both fragments are added to fl_content in one transaction with the system one hidden, so
        // the brand tab matches the starting label of 1.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        chexiFragment = new CheXiFragment();
        xitongFragment = new XiTongFragment();
        transaction.add(R.id.fl_content, chexiFragment);
        transaction.add(R.id.fl_content, xitongFragment);
        transaction.hide(xitongFragment);
        transaction.show(chexiFragment);
        transaction.commit();
    }


    @OnClick({R.id.back, R.id.right, R.id.tv_chexi, R.id.tv_xitong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // These are the field values read when the activity was constructed, so any change
                // made to the four keys while the screen was open is overwritten.
                ServiceProviderApplication.putValueByKey("brand_id_1",brand_id_1);
                ServiceProviderApplication.putValueByKey("brand_id_2",brand_id_2);
                ServiceProviderApplication.putValueByKey("xitong_id_1",xitong_id_1);
                ServiceProviderApplication.putValueByKey("xitong_id_2",xitong_id_2);
                finish();
                break;
            case R.id.right:
                //点击完成回传车系和系统
                Intent intent = new Intent();
                intent.putExtra("chexi", brandlist);
                intent.putExtra("xitong", modulelist);
                // -1 is Activity.RESULT_OK. The extras carry the two lists as Serializable
                // ArrayLists under the keys chexi and xitong.
                setResult(-1, intent);
                OdyUtil.closeKeyboard(mActivity);
                finish();
                break;
            case R.id.tv_chexi:
                // Switching tabs changes only label, the hint, the tab colours and which fragment
                // is visible. The search text is kept, and it does not run again until the text
                // changes.
                label = 1;
                et_search.setHint("请输入品牌");
                tvChexi.setBackgroundColor(getResources().getColor(R.color.white));
                tvXitong.setTextColor(getResources().getColor(R.color.black));
                tvXitong.setBackgroundColor(getResources().getColor(R.color.sys_bg));
                tvChexi.setTextColor(getResources().getColor(R.color.system_color));
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (xitongFragment != null) {
                    transaction.hide(xitongFragment);
                }
                if (chexiFragment != null) {
                    transaction.show(chexiFragment);
                }
                transaction.commit();
                break;
            case R.id.tv_xitong:
                label = 2;
                et_search.setHint("请输入系统");
                tvChexi.setBackgroundColor(getResources().getColor(R.color.sys_bg));
                tvChexi.setTextColor(getResources().getColor(R.color.black));
                tvXitong.setBackgroundColor(getResources().getColor(R.color.white));
                tvXitong.setTextColor(getResources().getColor(R.color.system_color));
                FragmentManager fm1 = getFragmentManager();
                FragmentTransaction transaction1 = fm1.beginTransaction();
                if (chexiFragment != null) {
                    transaction1.hide(chexiFragment);
                }
                if (xitongFragment != null) {
                    transaction1.show(xitongFragment);
                }
                transaction1.commit();
                break;
        }
    }


    /**
     * Field initialisers run while the instance is constructed, before onCreate, so these hold the
     * stored ids as they were when the screen opened.
     */
    private String brand_id_1 = ServiceProviderApplication.getValueByKey("brand_id_1", "");
    private String brand_id_2 = ServiceProviderApplication.getValueByKey("brand_id_2", "");
    private String xitong_id_1 = ServiceProviderApplication.getValueByKey("xitong_id_1", "");
    private String xitong_id_2 = ServiceProviderApplication.getValueByKey("xitong_id_2", "");



    //    接收xitongFragment和chexiFragment发送的值
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast replaces the whole list with the one in its extra. It does not merge
            // into the list.
            if (intent.getAction().equals("chexi")) {
                brandlist = (ArrayList<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity>) intent.getSerializableExtra("chexiList");
                // For example, a list of 3 brands makes the brand tab read its label followed by
                // (3), and an empty list shows the bare label.
                int num = brandlist.size();
                if (num != 0) {
                    tvChexi.setText("品牌" + "(" + num + ")");
                } else {
                    tvChexi.setText("品牌");
                }


            } else if (intent.getAction().equals("xitong")) {
                modulelist = (ArrayList<XiTongBean.DataEntity.ModuleListEntity>) intent.getSerializableExtra("xitongList");
                int num = modulelist.size();
                if (num != 0) {
                    tvXitong.setText("系统" + "(" + num + ")");
                } else {
                    tvXitong.setText("系统");
                }

            }
        }


    };

    /**
     * Rebuilds brandlist from the search results, keeping only entries whose id equals one of the
     * two stored ids. An empty stored id never matches. Entries already picked are kept, and
     * matches not yet in the list are added.
     */
    @Override
    public void searchBrandResult(SearchBrandBean bean) {
        //获得车系本地保存的id
        String brand_id_1 = ServiceProviderApplication.getValueByKey("brand_id_1", "");
        // These locals hide the fields of the same names, so the match uses the stored values as
        // they are now, not the ones captured at construction.
        String brand_id_2 = ServiceProviderApplication.getValueByKey("brand_id_2", "");

        // The list is created here so that hasBrand can iterate it.
        if (brandlist == null) {
            brandlist = new ArrayList<>();
        }
        // Existing entries are never removed; only matches are appended. For example, with stored
        // ids 12 and empty and results 12 and 15, only 12 is added, and only if it is not already
        // present.
        if (bean != null && bean.data != null && bean.data.brandList != null) {
            for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity entity : bean.data.brandList) {
                // The else-if means one entity is added at most once even when both stored ids
                // equal its id.
                if (!OdyUtil.isEmpty(brand_id_1) && brand_id_1.equals(entity.id) && !hasBrand(brand_id_1)) {
                    brandlist.add(entity);
                } else if (!OdyUtil.isEmpty(brand_id_2) && brand_id_2.equals(entity.id) && !hasBrand(brand_id_2)) {
                    brandlist.add(entity);
                }
            }

        }

        int num = brandlist.size();
        if (num != 0) {
            tvChexi.setText("品牌" + "(" + num + ")");
        } else {
            tvChexi.setText("品牌");
        }

        // The fragment shows all search results, whether or not they were added to brandlist.
        chexiFragment.theSearchResult(bean);
    }

    @Override
    public void searchXitongResult(XiTongBean bean) {
        //获得系统本地保存的id
        String xitong_id_1 = ServiceProviderApplication.getValueByKey("xitong_id_1", "");
        String xitong_id_2 = ServiceProviderApplication.getValueByKey("xitong_id_2", "");

        // Same rule as the brand search: the results whose id matches xitong_id_1 or
        // xitong_id_2 are added to the selection.
        if (modulelist == null) {
            modulelist = new ArrayList<>();
        }
        // A null bean, data or moduleList skips the matching but still refreshes the tab count and
        // hands the bean to the fragment.
        if (bean != null && bean.data != null&&  bean.data.moduleList != null) {
            for (XiTongBean.DataEntity.ModuleListEntity entity : bean.data.moduleList) {
                if (!OdyUtil.isEmpty(xitong_id_1) && xitong_id_1.equals(entity.id) && !hasModule(xitong_id_1)) {
                    modulelist.add(entity);
                } else if (!OdyUtil.isEmpty(xitong_id_2) && xitong_id_2.equals(entity.id) && !hasModule(xitong_id_2)) {
                    modulelist.add(entity);
                }
            }

        }

        int num = modulelist.size();
        if (num != 0) {
            tvXitong.setText("系统" + "(" + num + ")");
        } else {
            tvXitong.setText("系统");
        }

        xitongFragment.theSearchResult(bean);

    }

    /**
     * Linear scan by id over brandlist, which must not be null. searchBrandResult creates it
     * before calling this.
     */
    private boolean hasBrand(String id) {
        for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity e : brandlist) {
            if (id.equals(e.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan over modulelist, which searchXitongResult creates before calling this.
     */
    private boolean hasModule(String id) {
        for (XiTongBean.DataEntity.ModuleListEntity e : modulelist) {
            if (id.equals(e.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registerReceiver call in onCreate.
        super.onDestroy();
        //最后一定要将广播取消注册
        unregisterReceiver(receiver);
    }


}
