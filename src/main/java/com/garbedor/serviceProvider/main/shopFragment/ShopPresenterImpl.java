/*
 * Loads the region hierarchy as a chain. getProvinces posts the token, picks a province code and
 * calls getCities; getCities picks a city code and calls getAreas; getAreas asks the view to show
 * the address popup. Each step saves its whole response as JSON under "provinces", "cities" or
 * "areas", but only when the response code is "0". Every request shows the loading dialog on
 * start, hides it in finish and toasts the message on error, all through the view's Context.
 * getCode maps a list entry's id to its code.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.util.List;

public class ShopPresenterImpl implements ShopPresenter {

    /**
     * Supplies the Context for dialogs and toasts, and receives showAddressPop once the areas have
     * loaded.
     */
    private ShopView view;

    public ShopPresenterImpl(ShopView view) {
        this.view = view;
    }

    /**
     * 获取省份
     */
    @Override
    public void getProvinces() {
        RequestParams params = new RequestParams();
        // The token is sent as "ut" and is read with null as the default.
        String ut = BaseApplication.getValueByKey("token", null);
        params.put("ut", ut);
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("provincesforapp"), params, AddressBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean model) {
                super.onSuccess(model);
                if (model != null) {
                    AddressBean data = (AddressBean) model;
                    // Only code "0" continues the chain; any other code stops it with nothing
                    // saved and no popup.
                    if (data.code.equals("0")) {
                        // The province code is the value saved under the phone number plus
                        // "provincecode", falling back to the first returned entry's code. For
                        // example, with phoneNumber "p1" the key is "p1provincecode"; with no
                        // saved value and an empty list the code is null and no city request is
                        // made.
                        String code = ServiceProviderApplication.getValueByKey(ServiceProviderApplication.getValueByKey("phoneNumber", "") + "provincecode", data.data.isEmpty() ? null : data.data.get(0).code);
                        // 根据省份获取城市
                        if (code != null) {
                            // The city request is issued before this response is stored below.
                            getCities(code);
                        }
                        Gson gson = new Gson();
                        BaseApplication.putValueByKey("provinces", gson.toJson(data, AddressBean.class));
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Each chained request opens its own dialog on start and closes it in finish.
                OdyUtil.showLoadingDialog(view.getViewContext());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(view.getViewContext(), msg);
            }

            @Override
            public void finish() {
                super.finish();
                OdyUtil.hideLoadingDialog(view.getViewContext());
            }
        });
    }

    /**
     * 根据省份获取城市
     */
    @Override
    public void getCities(String pValue) {
        RequestParams params = new RequestParams();
        String ut = BaseApplication.getValueByKey("token", null);
        params.put("ut", ut);
        // The parent province code is sent as "code".
        params.put("code", pValue);
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("citiesforapp"), params, AddressBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean model) {
                super.onSuccess(model);
                if (model != null) {
                    AddressBean data = (AddressBean) model;
                    if (data.code.equals("0")) {
                        // Chosen the same way as the province, keyed by phone number plus
                        // "citycode"; a null code ends the chain before areas, so the popup is
                        // never shown.
                        String code = ServiceProviderApplication.getValueByKey(ServiceProviderApplication.getValueByKey("phoneNumber", "") + "citycode", data.data.isEmpty() ? null : data.data.get(0).code);
                        if (code != null) {
                            getAreas(code);
                        }
                        Gson gson = new Gson();
                        BaseApplication.putValueByKey("cities", gson.toJson(data, AddressBean.class));
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                OdyUtil.showLoadingDialog(view.getViewContext());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(view.getViewContext(), msg);
            }

            @Override
            public void finish() {
                super.finish();
                OdyUtil.hideLoadingDialog(view.getViewContext());
            }
        });
    }

    /**
     * 根据城市获取区域
     */
    @Override
    public void getAreas(String cValue) {
        RequestParams params = new RequestParams();
        String ut = BaseApplication.getValueByKey("token", null);
        params.put("ut", ut);
        params.put("code", cValue);
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("regionsforapp"), params, AddressBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean model) {
                super.onSuccess(model);
                if (model != null) {
                    AddressBean data = (AddressBean) model;

                    if (data.code.equals("0")) {
                        Gson gson = new Gson();
                        BaseApplication.putValueByKey("areas", gson.toJson(data, AddressBean.class));
                        // Reached only when all three levels returned code "0" and both a province
                        // code and a city code were found.
                        view.showAddressPop();
                        // 跳转到选择地址的弹框
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                OdyUtil.showLoadingDialog(view.getViewContext());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(view.getViewContext(), msg);
            }

            @Override
            public void finish() {
                super.finish();
                OdyUtil.hideLoadingDialog(view.getViewContext());
            }
        });
    }

    /**
     * Scans the list and returns the code of the first entry whose id equals id, or null when none
     * match or the list is empty. For example, ids [3, 5] with id 5 returns the second entry's
     * code.
     */
    public String getCode(List<AddressBean.Data> list, int id) {
        String code = null;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).id) {
                code = list.get(i).code;
                break;
            }
        }
        return code;
    }
}
