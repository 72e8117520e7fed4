/*
 * Application entry that sets up both image libraries at startup and offers static helpers: getUrl
 * builds every address from one base, and getSessionId returns a random id made once and then kept
 * through the base class's key-value storage.
 */
package com.garbedor.serviceProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garbedor.library.base.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.UUID;

/**
 * 应用入口: 初始化图片库, 提供接口地址和设备标识
 */
public class ServiceProviderApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before any of its views are inflated, so it happens here at
        // process start.
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 接口地址: 基础地址取系统属性backend.url, 没有时取R.string.base_url (以"/"结尾)
     */
    public static String getUrl(String key) {
        String base = System.getProperty("backend.url", getContext().getString(R.string.base_url));
        if ("baseH5Url".equals(key)) {
            return base + "h5/";
        } else if ("AgreementHtml".equals(key)) {
            return base + "h5/agreement";
        } else if ("AboutUS".equals(key)) {
            return base + "h5/about";
        }
        // Any other key becomes an API path, e.g. key "login" gives base + "api/login".
        return base + "api/" + key;
    }

    /** 设备标识, 首次生成后保存 */
    public static String getSessionId() {
        String id = getValueByKey("sessionId", "");
        // An empty result means nothing is stored yet, so the first call generates and saves an id
        // and later calls return that same id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            putValueByKey("sessionId", id);
        }
        return id;
    }
}
