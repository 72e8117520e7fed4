/*
 * Handle for a page function passed through the bridge: apply runs that function in the page with
 * the given arguments.
 */
package com.garbedor.library.js;

import android.webkit.WebView;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * 网页传入的JS函数：apply把结果交回网页中的这个函数
 */
public class JsCallback {
    private static final Gson GSON = new Gson();

    private final WeakReference<WebView> mWebViewRef;
    private final String mInjectedName;
    private final String mCallbackId;

    public JsCallback(WebView view, String injectedName, String callbackId) {
        // Held weakly, so a JsCallback kept by Java code does not keep the WebView alive; once it
        // has been collected, apply throws.
        mWebViewRef = new WeakReference<>(view);
        mInjectedName = injectedName;
        mCallbackId = callbackId;
    }

    /**
     * 以args为参数调用网页中的函数
     */
    public void apply(Object... args) throws JsCallbackException {
        WebView view = mWebViewRef.get();
        if (view == null) {
            throw new JsCallbackException("the WebView of this JsCallback is gone");
        }
        // The arguments travel as one JSON array that the injected callback spreads into the
        // function. For example, apply("ok", 2) with id 1 loads
        // javascript:name.callback('1',["ok",2]);
        view.loadUrl("javascript:" + mInjectedName + ".callback('" + mCallbackId + "'," + GSON.toJson(args) + ");");
    }

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String msg) {
            super(msg);
        }
    }
}
