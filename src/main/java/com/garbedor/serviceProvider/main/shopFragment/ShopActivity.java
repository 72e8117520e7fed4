/*
 * Hosts a web page in a WebView and connects it to native UI. The page sends title-bar JSON and
 * address data through the RxBus tags "setTitle" and "getAddress". The activity draws a native
 * title bar whose back and menu taps run the page's own JavaScript, and it sends address picks
 * back through a selectedPro call. File inputs on the page go through CustomChromeClient, which
 * stores the WebView's callback and opens a photo popup. The gallery or camera result returns
 * through onActivityResult, where large images are shrunk before their Uri is handed to the stored
 * callback. Subscriptions made in onCreate are released in onDestroy.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.js.InjectedChromeClient;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.library.widget.selectphoto.PhotoSelectAndTakePopup;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView.ShowCityAddressPopupWindow;
import com.garbedor.util.BitmapUtil;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class ShopActivity extends BaseActivity implements ShopView {

    @Bind(R.id.wv_shop)
    WebView wv_shop;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.rl_big_back)
    RelativeLayout rl_big_back;
    @Bind(R.id.tv_menu)
    TextView tv_menu;
    @Bind(R.id.tv_title)
    TextView tv_title;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Target file of the last camera capture, set by takePhoto and read in onActivityResult when
     * the camera returns no Uri in its result data.
     */
    private String photoPath;
    private String url;
    /**
     * Phone number of the signed-in user, read at creation and used as the prefix of the stored
     * address-code keys.
     */
    private String currentUser;
    public static final int REQUEST_CERTIFICATE = 1;


    public static final int UPDATE_TITLE = 3;
    /**
     * Page titles keyed by the WebView's original URL, filled by onReceivedTitle for every
     * non-empty title.
     */
    private Map<String, String> titleMap = new HashMap<String, String>();
    private Context mContext;
    /**
     * True once the user picks gallery or camera in the photo popup, so dismissing the popup does
     * not answer the file callback before the picked file arrives; onActivityResult resets it.
     */
    private boolean clickFlag = false;
    private PhotoSelectAndTakePopup popup;
    private CustomChromeClient mCustomChromeClient;
    private double nLenStart = 0.0D;
    /**
     * Last title-bar description parsed from a "setTitle" message; null means no bar is shown.
     */
    private HtmlTitleBean titleBean;
    private ShopPresenterImpl mPresenter;
    Observable titleObservable;
    Observable payObservable;
    Observable getAddressObservable;


    /**
     * A Handler built this way is bound to the looper of the thread that creates the activity, so
     * title-bar changes requested from the RxBus subscriber run there as messages.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TITLE:
                    // If parsing produced null, the bar is hidden; otherwise it shows the
                    // page-supplied title and menu label.
                    if (titleBean != null) {
                        rl_title.setVisibility(View.VISIBLE);
                        tv_title.setText(titleBean.title);
                        tv_menu.setText(titleBean.menuName);
                    } else {
                        rl_title.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // Read before any address message can arrive, because the getAddress subscriber uses it in
        // its key names.
        currentUser= ServiceProviderApplication.getValueByKey("phoneNumber","");
        mContext = this;
        url = getIntent().getStringExtra("url");


        WebSettings ws = wv_shop.getSettings();
        // JavaScript must be on for the injected bridge and for the javascript: URLs that the
        // title bar and address popup load.
        ws.setJavaScriptEnabled(true);
        mPresenter = new ShopPresenterImpl(this);

        // Always loads from the network and never from the WebView cache, so every visit gets
        // fresh shop pages.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持缩放
        ws.setBuiltInZoomControls(true);

        // The superclass receives the name and class to inject into the page; the subclass adds
        // alert, title and file-chooser handling.
        mCustomChromeClient = new CustomChromeClient("OcOrAndroidModel", HostJsScope.class);

        wv_shop.setWebChromeClient(mCustomChromeClient);
        wv_shop.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with a bad certificate is not
                // shown.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with "http" (https included) stay in this WebView. Every other
                // scheme, for example a tel: link, is swallowed: returning true means nothing is
                // loaded.
                if (url.startsWith("http")) {
                    return false;
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend,
                                           Message resend) {
                // Re-sends the form data at once without asking the user.
                resend.sendToTarget();
            }

        });
        wv_shop.loadUrl(url);
        wv_shop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes long presses so the WebView's default long-press handling does not run.
                return true;
            }
        });
        // The page drives the native title bar: a JSON string on "setTitle" is parsed into
        // titleBean and applied through the handler.
        titleObservable = RxBus.get().register("setTitle", String.class);
        titleObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Gson gson = new Gson();
                titleBean = gson.fromJson(s, HtmlTitleBean.class);
                // The view update is sent to the handler rather than done inline, so it runs on
                // the handler's thread.
                handler.sendEmptyMessage(UPDATE_TITLE);
            }
        });
        // A JSON string on "getAddress" carries province, city and area objects. Their codes are
        // stored per user, for user U under the keys U+"provincecode", U+"citycode" and
        // U+"areacode".
        getAddressObservable = RxBus.get().register("getAddress", String.class);
        getAddressObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Gson gson = new Gson();
                ToJsAddressBean bean = gson.fromJson(s, ToJsAddressBean.class);
                if (bean != null) {
                    ServiceProviderApplication.putValueByKey(currentUser + "provincecode", bean.provinceData.code);
                    ServiceProviderApplication.putValueByKey(currentUser + "citycode", bean.cityData.code);
                    ServiceProviderApplication.putValueByKey(currentUser + "areacode", bean.areaData.code);
                }
                // Runs whether or not the JSON was parsed, so the presenter always fetches
                // provinces after an address message.
                mPresenter.getProvinces();
            }
        });
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the page-supplied backEvent script instead of native back navigation; it
                // depends on a "setTitle" message having set titleBean.
                wv_shop.loadUrl("javascript:" + titleBean.backEvent);
            }
        });
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the page-supplied menuEvent script from the same titleBean.
                wv_shop.loadUrl("javascript:" + titleBean.menuEvent);
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    // 同步Cookies的方法
    private void synCookies(String url) {
        // Turns cookies on, removes session cookies and then syncs the cookie store; the url
        // argument is not used.
        CookieSyncManager.createInstance(mActivity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public Context getViewContext() {
        return ShopActivity.this;
    }

    @Override
    public void showAddressPop() {
        // Shows the city picker at the bottom of the screen and hands the chosen address back to
        // the page.
        ShowCityAddressPopupWindow popupWindow = new ShowCityAddressPopupWindow(ShopActivity.this);
        popupWindow.showAtLocation(wv_shop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAddressInfo(new ShowCityAddressPopupWindow.AddressInfo() {
            @Override
            public void setAddressInfo(String addressInfo) {
                // The address string goes inside single quotes in the script, so for an address
                // info value "X" the page runs selectedPro('X').
                wv_shop.loadUrl("javascript:selectedPro('" + addressInfo + "')");
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and closes the activity only when there
        // is no earlier page.
        if (wv_shop.canGoBack()) {
            wv_shop.goBack();
            return;
        }
        finish();
    }


    /**
     * Receives file requests from the WebView and keeps the callback that must later receive the
     * chosen file. Older WebViews use the single-Uri callback, and onShowFileChooser uses the
     * Uri-array callback.
     */
    public class CustomChromeClient extends InjectedChromeClient {

        /**
         * One request code serves the system chooser, the gallery and the camera, so
         * onActivityResult tells them apart by resultCode and data, not by request code.
         */
        public static final  int REQUEST_FILE_PICKER = 1;
        public ValueCallback<Uri> mFilePathCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;

        public CustomChromeClient(String injectedName, Class injectedCls) {
            super(injectedName, injectedCls);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows the alert message as a short toast before the superclass handles the alert.
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!OdyUtil.isEmpty(title)) {
                // Pages with no original URL are stored under a null key, since HashMap accepts
                // one.
                titleMap.put(view.getOriginalUrl(), title);
            }
            super.onReceivedTitle(view, title);
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Returning true tells the WebView that this client handles the prompt, whatever the
            // superclass returned.
            super.onJsPrompt(view, url, message, defaultValue, result);
            return true;
        }

        /**
         * This overload opens the system content chooser for any file type, not the photo popup.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            ((Activity) mContext).startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
            mFilePathCallback = filePathCallback;
            // The raw ValueCallback is stored in the typed field; when the result arrives it
            // receives a single Uri.
            showPhotoPop();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            mFilePathCallback = filePathCallback;
            showPhotoPop();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            // Returning true tells the WebView the request is taken; the array callback must later
            // be answered exactly once.
            showPhotoPop();
            return true;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every outcome of the gallery, camera or system chooser arrives here under
        // REQUEST_FILE_PICKER, and the matching callback is answered and cleared.
        if (requestCode == CustomChromeClient.REQUEST_FILE_PICKER) {
            if (mCustomChromeClient.mFilePathCallback != null) {
                // A resultCode of 1 is the gallery's reply, which carries the picked file under
                // "single_path"; other codes are handled as camera or system-chooser results.
                if (resultCode==1){
                    switch (requestCode){
                        case CustomChromeClient.REQUEST_FILE_PICKER:
                            String path = data.getStringExtra("single_path");
                            if(!OdyUtil.isEmpty(path)){
                                Bitmap bitmap=BitmapUtil.getBitmap(path);
                                Uri uri;
                                // Images whose larger side exceeds 1000 pixels are shrunk to a
                                // quarter before upload. For example, a 4000x3000 photo is
                                // requested at 1000x750 and saved to a new file, while an 800x600
                                // photo is sent from its own path unchanged.
                                if(Math.max(bitmap.getWidth(),bitmap.getHeight())>1000) {

                                    Bitmap bitmapScan=BitmapUtil.getSmallBitmap(path,bitmap.getWidth()/4,bitmap.getHeight()/4);
                                    String pathScan= BitmapUtil.saveBitmapFile(bitmapScan);
                                    bitmap.recycle();
                                    bitmapScan.recycle();
                                    uri = Uri.fromFile(new File(pathScan));
                                }else{
                                    uri = Uri.fromFile(new File(path));
                                    bitmap.recycle();
                                }
                                mCustomChromeClient.mFilePathCallback.onReceiveValue(uri);
                                // Clearing the callback after answering keeps a later result from
                                // answering it a second time.
                                mCustomChromeClient.mFilePathCallback = null;
                            }
                            break;
                    }


                }else{
                    // RESULT_OK comes from the camera or the system chooser. A returned Uri, such
                    // as a system-chooser pick, is passed on directly; otherwise the camera file
                    // at photoPath is used.
                    if (resultCode == RESULT_OK) {
                        String path=photoPath;
                        if (data != null && data.getData() != null) {
                            mCustomChromeClient.mFilePathCallback.onReceiveValue(data.getData());
                            mCustomChromeClient.mFilePathCallback = null;
                        } else if(!OdyUtil.isEmpty(path)){
                            Bitmap bitmap=BitmapUtil.getBitmap(path);
                            Uri uri;
                            if(Math.max(bitmap.getWidth(),bitmap.getHeight())>1000) {
                                Bitmap bitmapScan=BitmapUtil.getSmallBitmap(path,bitmap.getWidth()/4,bitmap.getHeight()/4);
                                String pathScan= BitmapUtil.saveBitmapFile(bitmapScan);
                                bitmap.recycle();
                                bitmapScan.recycle();
                                uri = Uri.fromFile(new File(pathScan));
                            }else{
                                uri = Uri.fromFile(new File(path));
                                bitmap.recycle();
                            }
                            mCustomChromeClient.mFilePathCallback.onReceiveValue(uri);
                            mCustomChromeClient.mFilePathCallback = null;
                        }
                    }
                }
            }

            // Same gallery and camera handling for the array callback, but the camera branch reads
            // only photoPath, and the single Uri is wrapped in a one-element array.
            if (mCustomChromeClient.mFilePathCallbacks != null) {
                if (resultCode==1){
                    switch (requestCode){
                        case CustomChromeClient.REQUEST_FILE_PICKER:
                            String path = data.getStringExtra("single_path");
                            if(!OdyUtil.isEmpty(path)){
                                Bitmap bitmap=BitmapUtil.getBitmap(path);
                                Uri uri;
                                if(Math.max(bitmap.getWidth(),bitmap.getHeight())>1000) {
                                    Bitmap bitmapScan=BitmapUtil.getSmallBitmap(path,bitmap.getWidth()/4,bitmap.getHeight()/4);
                                    String pathScan= BitmapUtil.saveBitmapFile(bitmapScan);
                                    bitmap.recycle();
                                    bitmapScan.recycle();
                                    uri = Uri.fromFile(new File(pathScan));
                                }else{
                                    uri = Uri.fromFile(new File(path));
                                    bitmap.recycle();
                                }
                                mCustomChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                                mCustomChromeClient.mFilePathCallbacks = null;
                            }
                            break;
                    }


                }else{
                    if (resultCode == RESULT_OK) {
                        String path=photoPath;
                        if(!OdyUtil.isEmpty(path)){
                            Bitmap bitmap=BitmapUtil.getBitmap(path);
                            Uri uri;
                            if(Math.max(bitmap.getWidth(),bitmap.getHeight())>1000) {
                                Bitmap bitmapScan=BitmapUtil.getSmallBitmap(path,bitmap.getWidth()/4,bitmap.getHeight()/4);
                                String pathScan= BitmapUtil.saveBitmapFile(bitmapScan);
                                bitmap.recycle();
                                bitmapScan.recycle();
                                uri = Uri.fromFile(new File(pathScan));
                            }else{
                                uri = Uri.fromFile(new File(path));
                                bitmap.recycle();
                            }
                            mCustomChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                            mCustomChromeClient.mFilePathCallbacks = null;
                        }
                    }
                }
            }
            // On RESULT_CANCELED with no data or no Uri, the pending callback is answered with an
            // empty Uri and cleared. The array callback is checked first.
            if (resultCode==0){
                if (data==null){
                    if (mCustomChromeClient.mFilePathCallbacks != null) {
                        Uri uri=Uri.parse("");
                        mCustomChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                        mCustomChromeClient.mFilePathCallbacks = null;
                    }else if(mCustomChromeClient.mFilePathCallback!=null){
                        Uri uri=Uri.parse("");
                        mCustomChromeClient.mFilePathCallback.onReceiveValue(uri);
                        mCustomChromeClient.mFilePathCallback = null;
                    }
                }else if(data.getData()==null){
                    if (mCustomChromeClient.mFilePathCallbacks != null) {
                        Uri uri=Uri.parse("");
                        mCustomChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                        mCustomChromeClient.mFilePathCallbacks = null;
                    }else if(mCustomChromeClient.mFilePathCallback!=null){
                        Uri uri=Uri.parse("");
                        mCustomChromeClient.mFilePathCallback.onReceiveValue(uri);
                        mCustomChromeClient.mFilePathCallback = null;
                    }
                }

            }
            // Resets the flag so the next popup dismissal without a choice answers the callback
            // again.
            clickFlag=false;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tags used in onCreate so the bus stops delivering to this
        // activity.
        RxBus.get().unregister("setTitle", titleObservable);
        RxBus.get().unregister("getAddress", getAddressObservable);
    }

    /**
     * 功能描述：使用系统相机照相
     */
    private void takePhoto(int requestCode) {
        // Without mounted external storage no photo can be written, so the user only gets a toast.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            showToast("没有外部存储");
        } else {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String path = OdyUtil.getAppFIlePath();
                File photoDir = new File(path);
                if (!photoDir.exists()) {
                    photoDir.mkdirs();// 创建照片的存储目录
                }
                // The name joins the app folder, the current time in milliseconds and "ody.jpg",
                // so each capture gets a new file.
                photoPath = path + System.currentTimeMillis() + "ody.jpg";
                File file = new File(photoPath);
                Uri mPhotoUri = Uri.fromFile(file);
                // The camera writes the full-size image to this file, which is why
                // onActivityResult reads photoPath rather than the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showPhotoPop() {
        // Hides the soft keyboard first so it does not cover the popup.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(wv_shop.getWindowToken(), 0);
        }
        // The popup is built once and reused, but its dismiss and dialog listeners are set again
        // on every call.
        if (popup == null) {
            popup = new PhotoSelectAndTakePopup(mActivity, 2);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissed without a gallery or camera choice: the waiting callback gets an empty
                // Uri and is cleared, with the array callback tried first.
                if (!clickFlag) {
                    if (mCustomChromeClient.mFilePathCallbacks != null) {
                        Uri uri = Uri.parse("");
                        mCustomChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                        mCustomChromeClient.mFilePathCallbacks = null;
                    } else if (mCustomChromeClient.mFilePathCallback != null) {
                        Uri uri = Uri.parse("");
                        mCustomChromeClient.mFilePathCallback.onReceiveValue(uri);
                        mCustomChromeClient.mFilePathCallback = null;
                    }
                }
            }
        });
        popup.showAtLocation(wv_shop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
            @Override
            public void onChoosePhoto() {
                clickFlag = true;
                Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                // Asks the gallery for a single image; its reply returns as resultCode 1 with
                // "single_path".
                intent.putExtra("isMultiplePick", false);
                intent.putExtra("image_size",1);
                startActivityForResult(intent, CustomChromeClient.REQUEST_FILE_PICKER);
            }

            @Override
            public void onTakePhoto() {
                clickFlag = true;
               // Uses the same request code as the gallery, so the camera result also reaches the
               // REQUEST_FILE_PICKER branch of onActivityResult.
               takePhoto(CustomChromeClient.REQUEST_FILE_PICKER);
            }

            @Override
            public void onTakeVideo() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

}
