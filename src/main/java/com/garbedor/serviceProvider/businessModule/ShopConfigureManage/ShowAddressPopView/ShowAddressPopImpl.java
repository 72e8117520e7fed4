/*
 * Fetches the three levels of the address picker (provinces, cities by province code, and
 * districts by city code) from the server and hands each parsed AddressBean to the
 * ShowAddressPopView it was built with. Each request shows a loading dialog on the view's context
 * and hides it in finish. Only a response whose code is "0" reaches the view; any other code is
 * dropped without a message, while errors are shown as a toast. getCities can chain straight into
 * getRegions, so one province change refreshes both lower wheels.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.shopFragment.AddressBean;
import com.garbedor.util.OdyUtil;

public class ShowAddressPopImpl implements ShowAddressPopPresenter {
    /**
     * Receives the parsed lists and supplies the Context for dialogs and toasts; every request
     * dereferences it, so it must be non-null.
     */
    public ShowAddressPopView mView;
    public ShowAddressPopImpl(ShowAddressPopView mView){ this.mView = mView; }
    /**
     * 获取省列表
     *
     * */
    @Override
    public void getProvinces() {
        OdyUtil.showLoadingDialog(mView.getContext());
        RequestParams params = new RequestParams();
        // The value stored under "token" is sent as "ut" on all three requests; the parent code
        // for cities and districts goes in "code".
        params.put("ut",BaseApplication.getValueByKey("token", null));
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("provincesforapp"), params, AddressBean.class, new RequestBackListener(){

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // A null payload or a code other than "0" leaves the wheel showing its previous
                // list.
                if(data!=null){
                    AddressBean returnData = (AddressBean)data;
                    if(returnData.code.equals("0")){
                        mView.updateProvinces(returnData);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(mView.getContext(), msg);
            }

            @Override
            public void finish() {
                super.finish();
                OdyUtil.hideLoadingDialog(mView.getContext());
            }
        });
    }

    /**
     * 跟据省代码获取市列表
     *
     * queue为1时接着获取第一个市的县/区列表，为0时获取已保存的市代码对应的县/区列表
     *
     * */
    @Override
    public void getCities(String code,final int queue) {
        OdyUtil.showLoadingDialog(mView.getContext());
        RequestParams params = new RequestParams();
        params.put("ut",BaseApplication.getValueByKey("token", null));
        params.put("code", code);
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("citiesforapp"), params, AddressBean.class, new RequestBackListener(){

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                if(data!=null){
                    AddressBean returnData = (AddressBean)data;
                    if(returnData.code.equals("0")){
                        mView.updateCities(returnData);
                        // queue picks the follow-up request: 1 loads districts for the first city
                        // in the new list, which assumes that list is non-empty; 0 loads districts
                        // for the city code saved under the phone number plus "citycode"; any
                        // other value stops after the city list.
                        if(queue==1) {
                            getRegions(returnData.data.get(0).code);
                        } else if(queue==0) {
                            String phone = ServiceProviderApplication.getValueByKey("phoneNumber", "");
                            getRegions(ServiceProviderApplication.getValueByKey(phone+"citycode",""));
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(mView.getContext(), msg);
            }

            @Override
            public void finish() {
                super.finish();
                OdyUtil.hideLoadingDialog(mView.getContext());
            }
        });
    }

    /**
     * 跟据市代码获取县/区列表
     *
     * */
    @Override
    public void getRegions(String code) {
        OdyUtil.showLoadingDialog(mView.getContext());
        RequestParams params = new RequestParams();
        params.put("ut",BaseApplication.getValueByKey("token", null));
        params.put("code", code);
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("regionsforapp"), params, AddressBean.class, new RequestBackListener(){

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                if(data!=null){
                    AddressBean returnData = (AddressBean)data;
                    // Last step of the chain; no further request follows a district list.
                    if(returnData.code.equals("0")){
                        mView.updateRegions(returnData);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(mView.getContext(), msg);
            }

            @Override
            public void finish() {
                super.finish();
                OdyUtil.hideLoadingDialog(mView.getContext());
            }
        });
    }
}
