/*
 * Shows a bottom popup with three linked wheels for province, city and district, and returns the
 * chosen trio as JSON through the AddressInfo callback. It first fills the wheels from lists
 * cached under "provinces", "cities" and "areas". It then asks ShowAddressPopImpl to refresh
 * cities and districts for the user's saved province, and the update methods replace each wheel's
 * data and reselect the saved code. Scrolling a wheel disables OK until the scroll ends, then
 * reloads the levels below it. Saved codes are keyed by the current user's phone number followed
 * by "provincecode", "citycode" or "areacode".
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.shopFragment.AddressBean;
import com.garbedor.serviceProvider.main.shopFragment.ToJsAddressBean;
import com.garbedor.ui.ganged.adapters.ArrayWheelAdapter;
import com.garbedor.ui.ganged.widget.OnWheelScrollListener;
import com.garbedor.ui.ganged.widget.WheelView;
import com.garbedor.util.OdyUtil;

public class ShowCityAddressPopupWindow extends PopupWindow implements OnWheelScrollListener, ShowAddressPopView {

    private Context context;
    private String currentUser;

    private View mMenuView;
    private TextView TxtCancel;
    private TextView TxtOk;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;

    /**
     * Receiver of the OK result; setAddressInfo must be called before OK is tapped.
     */
    private AddressInfo addressInfo;
    private String cityCode;

    /**
     * Last list shown on each wheel; the OK and scroll handlers index into these by the wheel's
     * current item, so each must match its adapter.
     */
    private AddressBean provincesBean;
    private AddressBean citiesBean;
    private AddressBean areasBean;

    private ArrayWheelAdapter provinceAdapter;
    private ArrayWheelAdapter cityAdapter;
    private ArrayWheelAdapter areaAdapter;

    private ShowAddressPopPresenter mShowPresenter;
    private boolean mIsShow = true;
    int provinceItem = -1;
    int cityItem = -1;
    int districtItem = -1;

    public ShowCityAddressPopupWindow(final Context context) {
        super(context);
        this.context = context;
        this.currentUser = ServiceProviderApplication.getValueByKey("phoneNumber", "");
        mIsShow = true;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);

        TxtCancel = (TextView) mMenuView.findViewById(R.id.TxtCancel);
        TxtOk = (TextView) mMenuView.findViewById(R.id.TxtOk);
        mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) mMenuView.findViewById(R.id.id_district);

        // Only the province and city wheels are watched; the district wheel has no level beneath
        // it to reload.
        mViewProvince.addScrollingListener(this);
        mViewCity.addScrollingListener(this);
        // The presenter calls back into this window, so the update methods run after construction,
        // whenever each request returns.
        mShowPresenter = new ShowAddressPopImpl(this);

        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);

        TxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        TxtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reads all three wheels at tap time, using each wheel's current item as an index
                // into its own bean, so all three lists must be loaded and non-empty.
                ToJsAddressBean adressBean = new ToJsAddressBean();
                adressBean.provinceData = provincesBean.data.get(mViewProvince.getCurrentItem()) ;
                adressBean.cityData = citiesBean.data.get(mViewCity.getCurrentItem()) ;
                adressBean.areaData = areasBean.data.get(mViewDistrict.getCurrentItem()) ;
                Gson gson = new Gson();
                String address = gson.toJson(adressBean, ToJsAddressBean.class);
                addressInfo.setAddressInfo(address);
                dismiss();
            }
        });

        mViewProvince.setViewAdapter(provinceAdapter);

        Gson gson = new Gson();
        provincesBean = gson.fromJson(BaseApplication.getValueByKey("provinces", "{}"), AddressBean.class);
        citiesBean = gson.fromJson(BaseApplication.getValueByKey("cities", "{}"), AddressBean.class);
        areasBean = gson.fromJson(BaseApplication.getValueByKey("areas", "{}"), AddressBean.class);

        if(provincesBean!=null){
            provinceAdapter = new ArrayWheelAdapter<AddressBean.Data>(context, provincesBean.data.toArray(new AddressBean.Data[provincesBean.data.size()]));
            mViewProvince.setViewAdapter(provinceAdapter);
            // Selects the saved province, or the first entry when no code is saved or the code is
            // not in the list.
            mViewProvince.setCurrentItem(getProvinceItem(ServiceProviderApplication.getValueByKey(currentUser + "provincecode", "")));
        }

        if(citiesBean!=null){
            cityAdapter = new ArrayWheelAdapter<AddressBean.Data>(context, citiesBean.data.toArray(new AddressBean.Data[citiesBean.data.size()]));
            mViewCity.setViewAdapter(cityAdapter);
            // With a saved province, queue 0 makes the presenter reload that province's cities and
            // then the districts of the saved city, each reselected by code in the update methods;
            // without one the cached city list starts at its first entry.
            if(!OdyUtil.isEmpty(ServiceProviderApplication.getValueByKey(currentUser + "provincecode", "")) ) {
                mShowPresenter.getCities(ServiceProviderApplication.getValueByKey(currentUser+"provincecode", ""), 0);
            } else {
                mViewCity.setCurrentItem(0);
            }
        }

        if(areasBean!=null){
            areaAdapter = new ArrayWheelAdapter<AddressBean.Data>(context, areasBean.data.toArray(new AddressBean.Data[areasBean.data.size()]));
            mViewDistrict.setViewAdapter(areaAdapter);
            // When an area code is saved, the selection is left to updateRegions instead of being
            // set here.
            if(OdyUtil.isEmpty(ServiceProviderApplication.getValueByKey(currentUser + "areacode", "")) ){
                mViewDistrict.setCurrentItem(0);
            }
        }

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x4d000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the visible panel within the popup; an ACTION_UP above it counts as
                // a tap outside the picker and dismisses, and returning true consumes every touch
                // on this view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void updateProvinces(AddressBean addressData) {
        provincesBean = addressData;
        provinceAdapter = new ArrayWheelAdapter<AddressBean.Data>(context, provincesBean.data.toArray(new AddressBean.Data[provincesBean.data.size()]));
        mViewProvince.setViewAdapter(provinceAdapter);
    }

    @Override
    public void updateCities(AddressBean addressData) {
        citiesBean = addressData;
        cityAdapter = new ArrayWheelAdapter<AddressBean.Data>(context, citiesBean.data.toArray(new AddressBean.Data[citiesBean.data.size()]));
        mViewCity.setViewAdapter(cityAdapter);
        // If the saved city code is not in the new list, getCityItem returns 0, which matches the
        // first-city districts requested when queue is 1.
        mViewCity.setCurrentItem(getCityItem(ServiceProviderApplication.getValueByKey(currentUser + "citycode", "")));
    }

    @Override
    public void updateRegions(AddressBean addressData) {
        areasBean = addressData;
        areaAdapter = new ArrayWheelAdapter<AddressBean.Data>(context, areasBean.data.toArray(new AddressBean.Data[areasBean.data.size()]));
        mViewDistrict.setViewAdapter(areaAdapter) ;
        mViewDistrict.setCurrentItem(getAreaItem(ServiceProviderApplication.getValueByKey(currentUser + "areacode", "")));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Re-enables OK as soon as the wheel stops; the lists below are refreshed only when the
        // request started here returns.
        TxtOk.setClickable(true);
        switch (wheel.getId()){
            case R.id.id_province:
                // A new province reloads its cities with queue 1, which then loads the districts
                // of the first city.
                mShowPresenter.getCities(provincesBean.data.get(mViewProvince.getCurrentItem()).code,1);
                break;
            case R.id.id_city:
                // A new city only reloads its districts; the province wheel is unaffected.
                mShowPresenter.getRegions(citiesBean.data.get(mViewCity.getCurrentItem()).code);
                break;
        default:
            break;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // Blocks OK while a wheel is moving, so the result is not read from a wheel in mid-scroll.
        TxtOk.setClickable(false);
        provinceItem = mViewProvince.getCurrentItem();
        cityItem = mViewCity.getCurrentItem();
        districtItem = mViewDistrict.getCurrentItem();
    }

    /**
     * Receives the selection as ToJsAddressBean JSON holding provinceData, cityData and areaData.
     */
    public interface AddressInfo {
        void setAddressInfo(String address);
    }
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Linear search for the index of the first entry whose code equals the given one, falling back
     * to 0; with codes "11", "12", "13", the code "12" gives 1 and "99" gives 0. getCityItem and
     * getAreaItem follow the same rule.
     */
    public int getProvinceItem(String provinceCode) {
        int provinceItem = 0;
        for(int i=0; i<provincesBean.data.size(); i++) {
            if(provinceCode.equals(provincesBean.data.get(i).code)) {
                provinceItem = i;
                break;
            }
        }
        return provinceItem;
    }

    public int getCityItem(String cityCode) {
        int cityItem = 0;
        for(int i=0; i<citiesBean.data.size(); i++) {
            if(cityCode.equals(citiesBean.data.get(i).code)) {
                cityItem = i;
                break;
            }
        }
        return cityItem;
    }

    public int getAreaItem(String areaCode) {
        int areaItem = 0;
        for(int i=0; i<areasBean.data.size(); i++) {
            if(areaCode.equals(areasBean.data.get(i).code)) {
                areaItem = i;
                break;
            }
        }
        return areaItem;
    }
}
