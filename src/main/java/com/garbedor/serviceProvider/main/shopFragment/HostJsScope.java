/*
 * Static entry points for web page calls into the app. Each receives the WebView first and uses
 * its context to open screens, finish the hosting activity or show a dialog. Some hand data back,
 * such as the token as ut or strings through a JsCallback, while setTitle and addressSelection
 * only post RxBus events. jumpToPay decodes a URL-encoded JSON payment string and runs the Alipay
 * PayTask on a new thread. It posts the result on RxBus and then loads a success or failure page
 * on the WebView's thread. Methods that cast the context need an Activity host.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.js.JsCallback;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardManageActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.FundAccountManageActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerListActivity;
import com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsManageActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.util.MyCustomDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Descrption:网页和app交互类
 */

public class HostJsScope {

    public static String TAG = "HostJsScope";
    //标记JsCallback对象,用于数据交互
    public static JsCallback jsCallback;
    /**
     * 以json形式把ut返回给网页
     *
     * @return
     */
    public static JsonObject outPutCmsPlatform(WebView webView) {
        // Property ut holds the saved token, or an empty string when none is stored.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ut", ServiceProviderApplication.getValueByKey("token", ""));
        Log.e(TAG, "outPutCmsPlatform");
        return jsonObject;
    }

    /**
     * 把参数通过回调返回给网页
     *
     * @param webView
     * @param params
     */
    public static void callActionShoppingCarAdd(WebView webView, String params,JsCallback callback) {
        try {
                // params goes back unchanged; if the callback throws JsCallbackException it is
                // only printed and the page gets nothing.
                callback.apply(params);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both page addresses are built once when the class loads, from the baseH5Url value at that
     * moment.
     */
    public static String successUrl = ServiceProviderApplication.getUrl("baseH5Url") + "paysuccess";
    public static String errorUrl = ServiceProviderApplication.getUrl("baseH5Url") + "payfailed";

    /**
     * The WebView's context must be an Activity for PayTask; the blocking pay call runs on its own
     * thread instead of the caller's.
     */
    public static void jumpToPay(final WebView webView,final String params) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) webView.getContext());
                String payParams = "";
                try {
                    // If decoding fails, payParams stays an empty string.
                    payParams = URLDecoder.decode(params, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // Expected shape is {"data":{"od":...}}; only data.od goes to the pay call.
                PayBean bean = gson.fromJson(payParams, PayBean.class);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(bean.data.od, true);
                // The same PayResult goes to RxBus subscribers of payResult and to the page choice
                // below.
                final PayResult payResult = new PayResult(result);
                RxBus.get().post("payResult", payResult);
                // the page that asked for the payment shows its outcome (9000: paid)
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted back to the WebView, since loadUrl must run on the view's thread
                        // and not on payThread.
                        webView.loadUrl("9000".equals(payResult.getResultStatus()) ? successUrl : errorUrl);
                    }
                });
            }
        };
        // A plain thread per payment; nothing joins or cancels it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void toMainActivity(WebView webView) {
        Intent intent = new Intent();
        intent.setClass(webView.getContext(), HomeActivity.class);
        // 2 matches SHOP_TYPE; the hosting activity is finished right after launching home.
        intent.putExtra("loginType", 2);
        webView.getContext().startActivity(intent);
        ((Activity) webView.getContext()).finish();
    }
    /**
     * 去商家登录/重新登录
     * @param webView
     */
    public static void toLogin(WebView webView) {
        Intent intent = new Intent();
        intent.setClass(webView.getContext(), LoginActivity.class);
        // Unlike toMainActivity, the current activity stays open under the login screen.
        webView.getContext().startActivity(intent);
    }

    /**
     * 企业认证页面返回到角色选择页面
     * @param webView
     */
    public static void enterpriseCertificationBackChooseRole(WebView webView) {
       ((Activity)webView.getContext()).finish();
    }

    /**
     * 拨打电话
     * @param webView
     * @param phoneNum
     */
    public static void makeCallNumber(WebView webView,String phoneNum) {
        // What happens with phoneNum is left to MyCustomDialog; its confirm callback is empty.
        MyCustomDialog customDialog = new MyCustomDialog(webView.getContext(), phoneNum, new MyCustomDialog.ConfirmCall() {
            @Override
            public void confirmCall() {
            }
        });
    }

    public static void setTitle(WebView webView, String title) {
        // Only posts the title under setTitle; whatever subscribes to that tag applies it.
        RxBus.get().post("setTitle",title);
    }

    public static void addressSelection(WebView webView, String code) {
        // Posts the code under getAddress for RxBus subscribers.
        RxBus.get().post("getAddress",code);
    }

    /**
     * params is ignored here and in the three methods below; each of the four opens one management
     * screen from the WebView's context.
     */
    public static void toBankCardManage(WebView webView, String params) {
        Log.e(TAG, "toBankCardManage: ");
        Intent intent = new Intent();
        intent.setClass(webView.getContext(), BankCardManageActivity.class);
        webView.getContext().startActivity(intent);
    }

    public static void toAccountManage(WebView webView, String params) {
        Log.e(TAG, "toAccountManage: ");
        Intent intent = new Intent();
        intent.setClass(webView.getContext(), FundAccountManageActivity.class);
        webView.getContext().startActivity(intent);
    }

    public static void toPartnerManage(WebView webView, String params) {
        Log.e(TAG, "toPartnerManage: ");
        Intent intent = new Intent();
        intent.setClass(webView.getContext(), PartnerListActivity.class);
        webView.getContext().startActivity(intent);
    }

    public static void toBookKeepManage(WebView webView, String params) {
        Log.e(TAG, "toBookKeepManage: ");
        Intent intent = new Intent();
        intent.setClass(webView.getContext(), PaymentsManageActivity.class);
        webView.getContext().startActivity(intent);
    }
}
