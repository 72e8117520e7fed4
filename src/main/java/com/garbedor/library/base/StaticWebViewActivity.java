/*
 * Shows one web page in a WebView, taking the title and URL from intent extras, usually set by the
 * static startActivity helper. The back icon finishes the screen, the right-hand text is hidden,
 * and the header changes to the page's own title once it loads. JavaScript is enabled, and a
 * chrome client injects HostJsScope under the name "OcOrAndroidModel". Its callbacks check the
 * inherited bDestroyed flag, so events that arrive after destruction do nothing.
 */
package com.garbedor.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garbedor.library.R;
import com.garbedor.library.js.InjectedChromeClient;
import com.garbedor.serviceProvider.main.shopFragment.HostJsScope;
import com.garbedor.util.OdyUtil;

public class StaticWebViewActivity extends BaseActivity {
    public String mTitleStr = "";
    public String mUrl = "";

    public ImageView back;
    public TextView mTitle;
    public TextView right;

    public WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_static_webview);
        super.onCreate(savedInstanceState);

        back = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        right = (TextView) findViewById(R.id.right);
        webview = (WebView) findViewById(R.id.webview);

        // Either extra may be null; a null URL makes initWebView close the screen.
        mTitleStr = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        mTitle.setText(mTitleStr);
        right.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, detached from its chrome client and destroyed before the base
        // teardown, so no page callbacks arrive after this point.
        if (webview != null) {
            webview.stopLoading();
            webview.setWebChromeClient(null);
            webview.destroy();
        }
        super.onDestroy();
    }

    private void initWebView() {
        WebSettings ws = webview.getSettings();
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        webview.setWebChromeClient(new CustomChromeClient("OcOrAndroidModel", HostJsScope.class));
        if (mUrl != null && mUrl.startsWith("http")) {
            webview.loadUrl(mUrl);
        } else {
            finish();
        }
    }

    /**
     * Declared as an inner class so it can read the activity's bDestroyed and mTitle.
     */
    public class CustomChromeClient extends InjectedChromeClient {

        public CustomChromeClient(String injectedName, Class injectedCls) {
            super(injectedName, injectedCls);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Once the activity is destroyed, the alert is reported as handled without showing a
            // toast.
            if (bDestroyed) {
                return true;
            }
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (bDestroyed) {
                return;
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (bDestroyed) {
                return;
            }
            // An empty or null page title leaves the title from the intent in place.
            if (!OdyUtil.isEmpty(title)) {
                mTitle.setText("" + title);
            }
            Log.d("debug", "onReceivedTitle = " + title);
            super.onReceivedTitle(view, "" + title);
        }

        /**
         * Always reports the prompt as handled; the inherited injection handling runs only while
         * the activity is alive.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (!bDestroyed) {
                super.onJsPrompt(view, url, message, defaultValue, result);
            }
            return true;
        }

    }

    /**
     * Puts the title and URL into the extras that onCreate reads; the activity is started from the
     * caller's context.
     */
    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, StaticWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
