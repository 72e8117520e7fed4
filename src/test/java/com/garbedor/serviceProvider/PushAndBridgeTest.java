/*
 * Robolectric tests for push notices and for the web pages' bridge to the app. Push notices arrive
 * as broadcasts sent to the app's own package with a JPush action and a JSON extras string. The
 * tests then check which screen opens or which data reloads. Bridge calls go through the WebView's
 * chrome client as a JS prompt whose message is a JSON call of method, types and args. The
 * JsPromptResult carries back the answer. Store records are edited before the push, so the reload
 * that the notice triggers fetches the new values.
 */
package com.garbedor.serviceProvider;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardManageActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;
import com.garbedor.serviceProvider.main.shopFragment.ShopFragment;
import com.garbedor.serviceProvider.main.myFragment.setting.MySettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications through the receiver the manifest declares, and the web pages' bridge to the app. */
public class PushAndBridgeTest extends HostedTest {

    @Test
    public void aReceivedCertificationNoticeReloadsTheOnboardingStatus() throws Exception {
        // The record is edited in place, and the app's next fetch sees the change; the second edit
        // below relies on this too.
        JsonObject technician = host.server.store.byId("technicians", "1");
        // Status 0 keeps a logged-in technician on the onboarding screen.
        technician.addProperty("identityAuthStatus", 0);
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(PreAccountActivity.class);
        // The status flips only in the store, so Home is reached only if the notice makes the app
        // reload the status.
        technician.addProperty("identityAuthStatus", 1);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"templateid\":203004}");
        host.await(HomeActivity.class);
    }

    @Test
    public void aReceivedAppointmentNoticeReloadsTheAppointments() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        tap(R.id.rl_appointment);
        // With the seeded data, two appointments await confirmation.
        assertTrue(host.until(() -> text(R.id.waite_confirm).equals("待确认(2)")));
        // The appointment is deep-copied so that renaming its code adds a third appointment
        // instead of renaming AP1001.
        JsonObject appointment = host.server.store.find("appointments", "appointCode", "AP1001").deepCopy();
        appointment.addProperty("appointCode", "AP1006");
        host.server.store.insert("appointments", appointment);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"templateid\":201001,\"appointCode\":\"AP1006\"}");
        assertTrue(host.until(() -> text(R.id.waite_confirm).equals("待确认(3)")));
    }

    @Test
    public void anOpenedNoticeGoesToLoginWithoutATokenElseToItsScreen() throws Exception {
        // With no login yet there is no token, so opening the notice leads to login.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"templateid\":202001,\"appointCode\":\"AP1003\"}");
        host.await(LoginActivity.class);
        // host.opened lists the activities started, so this proves that login was the only screen
        // opened and no detail screen was.
        assertEquals(Collections.singletonList(LoginActivity.class), host.opened);

        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"templateid\":202001,\"appointCode\":\"AP1003\"}");
        // Once logged in, the same notice opens the detail screen with the notice's appointCode as
        // an extra.
        assertEquals("AP1003", host.await(AppointDetailActivity.class).getIntent().getStringExtra("appointCode"));
    }

    @Test
    public void anOpenedStarUpgradedNoticeShowsTheShopTabWithHomeOpenOrNotRunning() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        HomeActivity home = host.await(HomeActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"templateid\":200000}");
        // With Home already open, the notice reuses that same instance instead of starting
        // another.
        assertSame(home, host.await(HomeActivity.class));
        assertTrue(host.until(this::showsShopTab));

        leave();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"templateid\":200000}");
        // Here the notice has to create a new Home, as the not-same check confirms, and it still
        // lands on the shop tab.
        assertNotSame(home, host.await(HomeActivity.class));
        assertTrue(host.until(this::showsShopTab));
    }

    private boolean showsShopTab() {
        // The shop tab counts as shown only if the fragment in the container is a ShopFragment and
        // is visible.
        Fragment shop = ((HomeActivity) screen()).getSupportFragmentManager().findFragmentById(R.id.container);
        return shop instanceof ShopFragment && shop.isVisible();
    }

    @Test
    public void aPageGetsTheTokenAndOpensAScreenThroughTheBridge() throws Exception {
        aboutPage();

        // The token the app saved at login, and the backend must hold a session for it.
        String token = BaseApplication.getValueByKey("token", "");
        assertTrue(host.server.sessions.containsKey(token));
        // outPutCmsPlatform takes no arguments and answers code 200 with the token as "ut".
        assertEquals("{\"code\":200,\"result\":{\"ut\":\"" + token + "\"}}", page("{\"method\":\"outPutCmsPlatform\",\"types\":[],\"args\":[]}"));
        // toBankCardManage takes one string argument, and even an empty one opens the bank card
        // screen.
        page("{\"method\":\"toBankCardManage\",\"types\":[\"string\"],\"args\":[\"\"]}");
        host.await(BankCardManageActivity.class);
    }

    @Test
    public void aPagePaysThroughTheBridgeAndThenShowsTheOutcome() throws Exception {
        aboutPage();
        WebView web = (WebView) screen().findViewById(R.id.webview);
        // The argument is URL-encoded JSON whose data.od holds an out_trade_no and a notify_url on
        // the test server. The escaped quotes stay as JSON escapes inside od.
        String order = URLEncoder.encode("{\"data\":{\"od\":\"out_trade_no=\\\"W1\\\"&notify_url=\\\""
                + host.server.baseUrl() + "api/payNotify\\\"\"}}", "UTF-8");
        String pay = "{\"method\":\"jumpToPay\",\"types\":[\"string\"],\"args\":[\"" + order + "\"]}";
        page(pay);
        // With PayTask's default answer the payment fails, and the page loads h5/payfailed.
        // String.valueOf covers a last URL that is still null.
        assertTrue(host.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("h5/payfailed")));
        String unpaid = PayTask.answer;
        // A resultStatus of 9000 is the answer that leads to the success page.
        PayTask.answer = "resultStatus={9000};result={};memo={}";
        try {
            page(pay);
            assertTrue(host.until(() -> shadowOf(web).getLastLoadedUrl().endsWith("h5/paysuccess")));
        } finally {
            // PayTask.answer is static, so it is restored even if the wait fails, and later tests
            // keep the default answer.
            PayTask.answer = unpaid;
        }
    }

    /** As the shop owner from the start: My → settings → about, a web page of the backend. */
    private void aboutPage() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        tap(R.id.rl_my);
        tap(R.id.ll_setting);
        host.await(MySettingActivity.class);
        tap(R.id.rl_about_zhuge);
        host.await(StaticWebViewActivity.class);
    }

    /** What the push service hands the app: its broadcast to the app's package, with the notice's extras. */
    private void push(String action, String extras) {
        // Setting the package limits delivery to the app's own receivers, as the push service's
        // broadcast would be.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Lets the receiver and any screen it starts run before the test looks.
        host.idle(300);
    }

    /** What the shown page sends through the injected object (a prompt with the call), and the answer it gets. */
    private String page(String call) {
        WebView view = (WebView) screen().findViewById(R.id.webview);
        // The result's receiver does nothing; the bridge's answer is read back from
        // getStringResult after idling.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The chrome client is called directly with the call as the prompt message and an empty
        // default value.
        shadowOf(view).getWebChromeClient().onJsPrompt(view, view.getUrl(), call, "", result);
        host.idle(300);
        return result.getStringResult();
    }
}
