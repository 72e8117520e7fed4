/*
 * Shows the result of one diagnosis: car info, a list of checked items, an optional remark, and a
 * three-page pager of appearance images with marked spots. onCreate builds the views and pager,
 * hooks up the listeners, and then asks a presenter to load the detail by the "diagnosisId" intent
 * extra. The presenter calls back diagnoseDetail, which fills the texts and the item list and
 * scales the spot coordinates to this screen. It then hands those coordinates to the pager
 * adapter. The scaling factor rate is computed in initView and must exist before the data arrives.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.NoScrollListView;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseBean;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the presenter's view and the click listener for the back button.
 */
public class CheckDiagnoseActivity extends BaseActivity implements CheckDiagnoseView,View.OnClickListener{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.tv_car_license)
    TextView tvCarLicense;
    @Bind(R.id.tv_travel_km)
    TextView tvTravelKm;
    @Bind(R.id.tv_oil)
    TextView tvOil;
    @Bind(R.id.diagnosis_list)
    NoScrollListView diagnosisList;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_dot1)
    ImageView ivDot1;
    @Bind(R.id.iv_dot2)
    ImageView ivDot2;
    @Bind(R.id.iv_dot3)
    ImageView ivDot3;
    @Bind(R.id.iv_car_logo)
    OdyImageView ivCarLogo;
    @Bind(R.id.ll_result)
    LinearLayout ll_result;
    @Bind(R.id.ll_remark)
    LinearLayout ll_remark;
    @Bind(R.id.ll)
    LinearLayout ll;
    private CheckDiagnoseAdapter mAdapter;
    CheckDiagnosePresenter mCheckDiagnosePresenter;
    private List<View> listViews;
    /**
     * Screen width divided by 375, used to turn design coordinates into pixels.
     */
    private float rate ;
    private CheckApparenceAdapter adapter;
    /**
     * Read from application settings; it decides which endpoint getData calls.
     */
    public int userType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView right after uses the bound fields, so they must be set by the time
        // super.onCreate returns.
        setContentView(R.layout.activity_check_diagnose);
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        getData();
    }

    @Override
    public void initView() {
        // Defaults to 8 when the key is absent; getData handles only 8 and 2.
        userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        title.setText("诊断结果");
        right.setVisibility(View.GONE);
        listViews = new ArrayList<>();
        int width=OdyUtil.getScreenWidth(mActivity);
        // For example, a 1080 px wide screen gives a 486 px pager height and a rate of 2.88.
        int height= (int) (width*0.45);
        rate= width/375.0F;
        // This params type assumes the pager's parent is a RelativeLayout.
        RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
        viewpager.setLayoutParams(rlp);
        // The page order must match the label array in CheckApparenceAdapter: page 0 holds type 12
        // spots, page 1 type 10, page 2 type 11.
        for (int i=0;i<3;i++){
            // Inflated without a parent, because the adapter adds each view to the pager when the
            // page is built.
            View view= LayoutInflater.from(this).inflate(R.layout.item_diagnose_surface,null);
            ImageView img = (ImageView) view.findViewById(R.id.iv_surfaces);
            if(i==0){
                img.setBackgroundResource(R.drawable.public_img_detection_m);
            }
            if(i==1){
                img.setBackgroundResource(R.drawable.public_img_detection_tb);
            }
            if(i==2){
                img.setBackgroundResource(R.drawable.public_img_detection_lr);
            }
            listViews.add(view);
        }
        adapter=new CheckApparenceAdapter(this);
        adapter.setViews(listViews);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Highlights the indicator of the selected page; only the three existing pages are
                // handled.
                if (i==0){
                    ivDot1.setImageResource(R.drawable.gongdan_ico_carousel_c);
                    ivDot2.setImageResource(R.drawable.gongdan_ico_carousel_n);
                    ivDot3.setImageResource(R.drawable.gongdan_ico_carousel_n);
                }else if (i==1){
                    ivDot1.setImageResource(R.drawable.gongdan_ico_carousel_n);
                    ivDot2.setImageResource(R.drawable.gongdan_ico_carousel_c);
                    ivDot3.setImageResource(R.drawable.gongdan_ico_carousel_n);
                }else if (i==2){
                    ivDot1.setImageResource(R.drawable.gongdan_ico_carousel_n);
                    ivDot2.setImageResource(R.drawable.gongdan_ico_carousel_n);
                    ivDot3.setImageResource(R.drawable.gongdan_ico_carousel_c);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void getData() {
        mCheckDiagnosePresenter = new CheckDiagnosePresenterImpl(this);
        // Any user type other than 8 or 2 sends no request, so the screen stays unfilled.
        if (userType == 8){
            mCheckDiagnosePresenter.checkDiagnoseDetail(getIntent().getStringExtra("diagnosisId"));
        }else if (userType == 2){
            mCheckDiagnosePresenter.checkMerchantDiagnoseDetail(getIntent().getStringExtra("diagnosisId"));
        }

    }

    @Override
    public void diagnoseDetail(DiagnoseBean diagnoseBean) {
        ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(
                diagnoseBean.data.carInfo.carLogo, ivCarLogo, ImageLoaderFactory.DEFAULT_LENGTH_100), ivCarLogo,
                ImageLoaderFactory.getDefaultImageOptions(R.drawable.ic_launcher));
        tvCarLicense.setText(diagnoseBean.data.carInfo.carLicense);
        // The distance is shown as is, with " Km" appended.
        tvTravelKm.setText(diagnoseBean.data.carInfo.travelDistance+" Km");
        tvOil.setText(diagnoseBean.data.carInfo.oilGauge);
        mAdapter = new CheckDiagnoseAdapter(this,diagnoseBean.data.items);
        diagnosisList.setAdapter(mAdapter);

        // The remark block is hidden when the remark is empty, so no blank label is shown.
        if (!OdyUtil.isEmpty(diagnoseBean.data.remark)){
            tv_remark.setText(diagnoseBean.data.remark);
            ll_remark.setVisibility(View.VISIBLE);
        }else {
            ll_remark.setVisibility(View.GONE);
        }
        if (diagnoseBean.data.appearanceGrids!=null && diagnoseBean.data.appearanceGrids.size()>0){
            // scale design coordinates (375 wide) to the screen width
            for (int i=0;i<diagnoseBean.data.appearanceGrids.size();i++){
                // The grid entries are changed in place and cut to whole pixels; for example, x =
                // 100 with a rate of 2.88 becomes 288.
                diagnoseBean.data.appearanceGrids.get(i).x= (int) (diagnoseBean.data.appearanceGrids.get(i).x*rate);
                diagnoseBean.data.appearanceGrids.get(i).y= (int) (diagnoseBean.data.appearanceGrids.get(i).y*rate);
            }
            // When there are no grid entries, setDots is not called and the pages show no dots.
            adapter.setDots(diagnoseBean.data.appearanceGrids);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so this is the only case.
        switch (v.getId()){
            case R.id.back:
                this.finish();
                break;
        }
    }
}
