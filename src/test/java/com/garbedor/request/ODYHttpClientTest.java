/*
 * Runs ODYHttpClient against an in-process HTTP server whose reply body each test sets in answer.
 * The request query is captured for checks. Recorder logs each listener callback as a string, and
 * await idles the main looper until finish shows up. The tests cover a success, a refused request
 * with the session-expiry bus post for code 99, and a server that can't be reached.
 */
package com.garbedor.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/** ODYHttpClient against a tiny local server: callback order, parsing, token and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class ODYHttpClientTest {
    private HttpServer server;
    private String answer;
    private String query;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Only the most recent request's query is kept.
            query = exchange.getRequestURI().getQuery();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The requests below are expected to reach this server through the backend.url property.
        System.setProperty("backend.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The property is cleared so the address doesn't leak into other tests.
        System.clearProperty("backend.url");
    }

    /** Records every callback as a short string, in order. */
    static class Recorder extends RequestBackListener {
        final List<String> calls = new ArrayList<>();
        BaseRequestBean bean;

        public void onStart() { calls.add("start"); }
        public void onSuccess(String data) { calls.add("raw " + data); }
        public void onSuccess(BaseRequestBean data) { bean = data; calls.add("bean"); }
        public void onError(String code, String msg) { calls.add("error " + code + " " + msg); }
        public void onError(String msg) { calls.add("error " + msg); }
        public void onNetworkError() { calls.add("network"); }
        public void finish() { calls.add("finish"); }

        List<String> await() throws InterruptedException {
            // This waits up to 2000 × 10 ms, about 20 s. Idling the main looper runs callbacks
            // posted to it.
            for (int i = 0; i < 2000 && !calls.contains("finish"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The list is returned even without finish, so a failed assertion shows the partial
            // sequence.
            return calls;
        }
    }

    @Test
    public void successReachesBothOnSuccessFormsWithTheToken() throws Exception {
        BaseApplication.putValueByKey("token", "tok1");
        answer = "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"result\":true}}";
        Recorder r = new Recorder();
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("userInfo"), new RequestParams("a", "1"), BaseIsSuccessBean.class, r);
        assertEquals(Arrays.asList("start", "raw " + answer, "bean", "finish"), r.await());
        assertTrue(((BaseIsSuccessBean) r.bean).data.result);
        // The stored token is expected as the ut query parameter, next to the caller's own a=1.
        assertTrue(query.contains("ut=tok1") && query.contains("a=1"));
    }

    @Test
    public void refusalReachesBothOnErrorFormsAndCode99PostsSessionUnavailable() throws Exception {
        answer = "{\"code\":\"20\",\"message\":\"账号或密码错误\"}";
        Recorder r = new Recorder();
        ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("loginForm"), null, BaseRequestBean.class, r);
        // A non-zero code reaches both onError forms, the one with code and message and the one
        // with message only.
        assertEquals(Arrays.asList("start", "error 20 账号或密码错误", "error 账号或密码错误", "finish"), r.await());

        final List<Object> posted = new ArrayList<>();
        // The subscription starts after the first request, so only the code 99 reply can add to
        // posted.
        RxBus.get().register("session_unavailable", String.class).subscribe(new Action1<String>() {
            public void call(String msg) { posted.add(msg); }
        });
        answer = "{\"code\":\"99\",\"message\":\"登录已失效，请重新登录\"}";
        r = new Recorder();
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("authInfo"), new RequestParams(), BaseRequestBean.class, r);
        assertEquals(Arrays.asList("start", "error 99 登录已失效，请重新登录", "error 登录已失效，请重新登录", "finish"), r.await());
        // Exactly one session_unavailable post is expected, carrying the server's message.
        assertEquals(Arrays.asList("登录已失效，请重新登录"), posted);
    }

    @Test
    public void unreachableServerReachesOnNetworkError() throws Exception {
        // Stopping the server before the request makes the connection fail.
        server.stop(0);
        Recorder r = new Recorder();
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("authInfo"), BaseRequestBean.class, r);
        assertEquals(Arrays.asList("start", "network", "finish"), r.await());
    }
}
