package com.garbedor.request;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片: 七牛缩略图地址 (imageView2), 以及用Universal Image Loader显示
 */
public class ImageLoaderFactory {
    /** 七牛 imageView2 模式2: 限定宽度等比缩放 */
    public static final int TYPE_QINIU_BASE_WIDTH = 2;
    public static final int DEFAULT_LENGTH_50 = 50;
    public static final int DEFAULT_LENGTH_100 = 100;
    public static final int DEFAULT_LENGTH_200 = 200;
    public static final int DEFAULT_LENGTH_300 = 300;
    public static final int DEFAULT_LENGTH_400 = 400;
    public static final int DEFAULT_LENGTH_700 = 700;

    public static void display(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void display(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static DisplayImageOptions getDefaultImageOptions(int defaultResId) {
        return getImageOptions(defaultResId, defaultResId, defaultResId);
    }

    public static DisplayImageOptions getImageOptions(int loadingResId, int emptyResId, int failResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(emptyResId)
                .showImageOnFail(failResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** type: 七牛imageView2的模式; length: 宽度(px) */
    public static String getQiNiuURL(String url, ImageView view, int type, int length) {
        return TextUtils.isEmpty(url) ? url : url + "?imageView2/" + type + "/w/" + length;
    }

    /** 居中裁剪为 length x length 的正方形 */
    public static String getQiNiuSquareURL(String url, ImageView view, int length) {
        return TextUtils.isEmpty(url) ? url : url + "?imageView2/1/w/" + length + "/h/" + length;
    }

    public static Uri getQiNiuURI(String url, ImageView view, int type, int length) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(getQiNiuURL(url, view, type, length));
    }

    public static Uri getQiNiuSquareURI(String url, ImageView view, int length) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(getQiNiuSquareURL(url, view, length));
    }
}
