/*
 * Started service that downloads the file at the "url" extra with an asynchronous HTTP client into
 * update.apk in the cache directory. It shows a toast on success or failure and stops itself for
 * that start request; nothing here installs the file.
 */
package com.garbedor.serviceProvider.main.applicationUpdate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 下载新版本安装包: extra "url" 指向的文件下载到应用缓存目录 (update.apk)
 */
public class ApplicationUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is handled like a missing url.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null || url.trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "下载失败！", Toast.LENGTH_SHORT).show();
            // stopSelf(startId) stops the service only when startId is the latest start, so with
            // several downloads running the service stays alive until the last one ends.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // loopj downloads on its own thread and calls back on this (main) thread.
        new AsyncHttpClient().get(url.trim(), new FileAsyncHttpResponseHandler(new File(getCacheDir(), "update.apk")) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Toast.makeText(getApplicationContext(), "下载完成", Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Toast.makeText(getApplicationContext(), "下载失败！", Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }
}
