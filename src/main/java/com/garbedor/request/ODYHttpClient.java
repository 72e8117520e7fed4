package com.garbedor.request;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.event.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 网络请求: 每个请求带上登录token(参数"ut"), 按返回的code回调RequestBackListener
 * (回调在发起请求的线程的Looper上执行). 请求属于发出时最后创建或恢复且未暂停的页面, cancelRequest(页面)后其回调不再执行
 */
public class ODYHttpClient {
    private static ODYHttpClient instance;
    private final AsyncHttpClient client = new AsyncHttpClient();
    private final Gson gson = new Gson();
    private final Map<Context, List<Answer>> requests = new WeakHashMap<>();
    private Application application;
    /** The screen created or resumed last, until it pauses (a result reaches the screen below before it resumes). */
    private Activity screen;
    private final Application.ActivityLifecycleCallbacks screens = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle state) { screen = activity; }
        public void onActivityResumed(Activity activity) { screen = activity; }
        public void onActivityStarted(Activity activity) { }
        public void onActivityPaused(Activity activity) { screen = activity == screen ? null : screen; }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        public void onActivityDestroyed(Activity activity) { }
    };

    static {
        // loopj's pooled connection can be shut down under a request ("Connection has been shut down"): send it again
        AsyncHttpClient.allowRetryExceptionClass(InterruptedIOException.class);
    }

    {
        // only that exact exception is sent again; its subclasses (timeouts, aborts) are not
        final DefaultHttpClient http = (DefaultHttpClient) client.getHttpClient();
        final HttpRequestRetryHandler retries = http.getHttpRequestRetryHandler();
        http.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {
            @Override
            public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
                return (!(exception instanceof InterruptedIOException) || exception.getClass() == InterruptedIOException.class)
                        && retries.retryRequest(exception, executionCount, context);
            }
        });
    }

    public static synchronized ODYHttpClient getInstance() {
        if (instance == null) {
            instance = new ODYHttpClient();
        }
        Context app = BaseApplication.getContext();
        if (app instanceof Application && app != instance.application) {
            instance.application = (Application) app;
            instance.application.registerActivityLifecycleCallbacks(instance.screens);
        }
        return instance;
    }

    /** 不解析, 原始字节交给onSuccess(byte[]) (如二维码图片) */
    public void get(String url, RequestBackListener listener) {
        client.get(url, withToken(null), handler(null, listener));
    }

    public void get(String url, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        get(url, null, clazz, listener);
    }

    public void get(String url, RequestParams params, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        client.get(url, withToken(params), handler(clazz, listener));
    }

    public void getStep(String url, RequestParams params, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        get(url, params, clazz, listener);
    }

    /** 有File参数时为multipart, 否则为form-urlencoded */
    public void post(String url, RequestParams params, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        client.post(url, withToken(params), handler(clazz, listener));
    }

    public void postByUrlencoded(String url, RequestParams params, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        post(url, params, clazz, listener);
    }

    public void postAddress(String url, RequestParams params, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        post(url, params, clazz, listener);
    }

    /**
     * The screen's requests reach none of their callbacks any more. Their connections are not aborted: aborting a
     * request whose pooled connection has just been handed to another request breaks that other one.
     */
    public void cancelRequest(Context context) {
        List<Answer> answers = requests.remove(context);
        for (int i = 0; answers != null && i < answers.size(); i++) {
            answers.get(i).cancelled = true;
        }
    }

    private RequestParams withToken(RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        String token = BaseApplication.getValueByKey("token", "");
        if (!params.has("ut") && !TextUtils.isEmpty(token)) {
            params.put("ut", token);
        }
        return params;
    }

    private abstract static class Answer extends AsyncHttpResponseHandler {
        boolean cancelled;
    }

    private AsyncHttpResponseHandler handler(final Class<? extends BaseRequestBean> clazz, final RequestBackListener listener) {
        final Context owner = screen;
        Answer answer = new Answer() {
            @Override
            public void onStart() {
                if (!cancelled) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                if (cancelled) {
                    return;
                }
                if (clazz == null) {
                    listener.onSuccess(body);
                } else {
                    answer(statusCode, body, clazz, listener);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                if (cancelled) {
                    return;
                }
                if (statusCode == 0) {
                    listener.onNetworkError();
                } else {
                    answer(statusCode, body, clazz, listener);
                }
            }

            @Override
            public void onFinish() {
                if (!cancelled) {
                    List<Answer> answers = requests.get(owner);
                    if (answers != null) {
                        answers.remove(this);
                    }
                    listener.finish();
                }
            }
        };
        if (owner != null) {
            if (!requests.containsKey(owner)) {
                requests.put(owner, new ArrayList<Answer>());
            }
            requests.get(owner).add(answer);
        }
        return answer;
    }

    /** code "0": 两个onSuccess; 其他: 两个onError ("99"时另发session_unavailable) */
    private void answer(int statusCode, byte[] body, Class<? extends BaseRequestBean> clazz, RequestBackListener listener) {
        String text = body == null ? "" : new String(body, Charset.forName("UTF-8"));
        BaseRequestBean head;
        try {
            head = gson.fromJson(text, BaseRequestBean.class);
        } catch (JsonParseException e) {
            head = null;
        }
        if (head == null || head.code == null) {
            listener.onError(String.valueOf(statusCode), "服务器异常");
            listener.onError("服务器异常");
        } else if ("0".equals(head.code)) {
            listener.onSuccess(text);
            BaseRequestBean bean = gson.fromJson(text, clazz == null ? BaseRequestBean.class : clazz);
            listener.onSuccess(bean);
        } else {
            if ("99".equals(head.code)) {
                RxBus.get().post("session_unavailable", head.message);
            }
            listener.onError(head.code, head.message);
            listener.onError(head.message);
        }
    }
}
