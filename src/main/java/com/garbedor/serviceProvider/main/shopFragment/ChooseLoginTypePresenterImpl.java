/*
 * Presenter behind the role-choice screen: each request method makes one call through the shared
 * HTTP client. The bean replies move on only when their code is "0"; auth info is parsed from the
 * raw JSON instead. Changing the role chains into the merchant step query for role 2, or into the
 * view's technician callback, which re-enters getAuthInfo. getProvinces chains into getCities and
 * then getAreas using the first entry of each list, saving each reply as JSON under provinces,
 * cities and areas. Errors show a toast, and only getAuthInfo also routes the view onward on
 * failure.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLoginTypePresenterImpl implements ChooseLoginTypePresenter {


    /**
     * Every navigation decision goes back through this reference.
     */
    private ChooseLoginTypeView mChooseLoginTypeView;

    public ChooseLoginTypePresenterImpl(ChooseLoginTypeView mChooseLoginTypeView) {
        this.mChooseLoginTypeView = mChooseLoginTypeView;
    }

    @Override
    public void changeLoginType(final int userType, String jumpUrl) {
        RequestParams params = new RequestParams();
        params.put("userType", userType);
        params.put("url", jumpUrl);
        ODYHttpClient.getInstance().getStep(ServiceProviderApplication.getUrl("changeUserType"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);

                // Only a "0" code moves on; any other code is dropped with no toast and no
                // navigation.
                if (data != null && data.code.equals("0")) {
                    //区分商家和服务商
                    if (userType == 2) {
                        // Shop role: the next screen depends on the merchant step the server
                        // reports.
                        findMerhcnatSetp();
                    } else {
                        // Any role value other than 2 takes the technician route.
                        mChooseLoginTypeView.toTechActivity();
                    }
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // On failure the message is shown and the user stays on the role screen to try
                // again.
                OdyUtil.showToast(msg);
            }

            @Override
            public void finish() {
                super.finish();
            }
        });

    }

    @Override
    public void getProvinces() {
        RequestParams params = new RequestParams();
        // ut carries the saved login token, or null when none is stored.
        params.put("ut", BaseApplication.getValueByKey("token", null));
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("provincesforapp"), params, AddressBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                if (data != null) {
                    AddressBean bean = (AddressBean) data;
                    if (bean.code.equals("0")) {
                        // Seeds the city lookup with the first province's code; for a list [A, B]
                        // it fetches A's cities, so get(0) needs a non-empty list.
                        getCities(bean.data.get(0).code);
                        Gson gson = new Gson();
                        // The whole reply bean is saved as JSON and can be read back into
                        // AddressBean with Gson.
                        BaseApplication.putValueByKey("provinces", gson.toJson(bean, AddressBean.class));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }

    /**
     * Asks which merchant step the account is at; the int in StepBean.data reaches toStepActivity
     * unchanged, where 1, 2 and other values choose the screen.
     */
    public void findMerhcnatSetp() {
        RequestParams params = new RequestParams();
        ODYHttpClient.getInstance().getStep(ServiceProviderApplication.getUrl("queryMerchantStep"), params, StepBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                if (data != null) {
                    StepBean bean = (StepBean) data;
                    if (bean.code.equals("0")) {
                        mChooseLoginTypeView.toStepActivity(bean.data);
                    }

                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
            }
        });
    }

    @Override
    public void getAuthInfo() {
        // Uses the String form of onSuccess, so the raw body is parsed here rather than read from
        // a bean.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("authInfo"), BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    // A missing data object raises JSONException and takes the pre-account route
                    // below; missing fields inside it read as 0 or false through optInt and
                    // optBoolean.
                    JSONObject dataJson = new JSONObject(data).getJSONObject("data");
                    int identityType = dataJson.optInt("identityType");
                    // identityType is saved before the decision, whichever way it goes.
                    ServiceProviderApplication.putValueByKey("identityType", identityType);
                    boolean hasJoinMerchant = dataJson.optBoolean("hasJoinMerchant");
                    boolean hasIdentityAuth = dataJson.optBoolean("hasIdentityAuth");
                    int merchantAuditStatus = dataJson.optInt("merchantAuditStatus");
                    int identityAuthStatus = dataJson.optInt("identityAuthStatus");
                    // Home needs all four checks to pass; for example merchantAuditStatus 1 with
                    // everything else passing still goes to pre-account.
                    if (hasJoinMerchant && hasIdentityAuth && merchantAuditStatus == 2 && identityAuthStatus == 1) {
                        mChooseLoginTypeView.toHomeActivity();
                    } else {
                        mChooseLoginTypeView.toPreAccountActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is treated like an account that has not finished setup.
                    mChooseLoginTypeView.toPreAccountActivity();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
                // A failed request also sends the user to pre-account, so the technician path
                // always leaves the role screen.
                mChooseLoginTypeView.toPreAccountActivity();
            }


        });
    }


    @Override
    public void getCities(String code) {
        RequestParams params = new RequestParams();
        params.put("ut", BaseApplication.getValueByKey("token", null));
        params.put("code", code);
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("citiesforapp"), params, AddressBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                if (data != null) {
                    AddressBean bean = (AddressBean) data;
                    if (bean.code.equals("0")) {
                        // Same chaining one level down: the first city's code feeds the area
                        // lookup.
                        getAreas(bean.data.get(0).code);
                        Gson gson = new Gson();
                        BaseApplication.putValueByKey("cities", gson.toJson(bean, AddressBean.class));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }

    @Override
    public void getAreas(String code) {
        RequestParams params = new RequestParams();
        params.put("ut", BaseApplication.getValueByKey("token", null));
        params.put("code", code);
        // Last link in the chain; it stores the areas and makes no further request.
        ODYHttpClient.getInstance().postAddress(ServiceProviderApplication.getUrl("regionsforapp"), params, AddressBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                if (data != null) {
                    AddressBean bean = (AddressBean) data;
                    if (bean.code.equals("0")) {
                        Gson gson = new Gson();
                        BaseApplication.putValueByKey("areas", gson.toJson(bean, AddressBean.class));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                OdyUtil.showToast(msg);
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }

    /**
     * Reply for the merchant step query, whose data is a bare step number instead of a list.
     */
    public class StepBean extends BaseRequestBean {
        public int data;
    }
}
