package com.garbedor.serviceProvider;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.host.Host;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertNotNull;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric from its launcher, against the backend replacement on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    protected static final String MERCHANT_PHONE = "13800000001";
    protected static final String MERCHANT_PASSWORD = "merchant123";
    protected static final String TECHNICIAN_PHONE = "13800000002";
    protected static final String TECHNICIAN_PASSWORD = "tech12345";

    protected Host host;

    @Before
    public void startHost() throws Exception {
        host = new Host(0);
    }

    @After
    public void stopHost() {
        host.server.stop();
    }

    /** From the app's start: logs in on the login screen and picks the role (R.id.rb_shop or R.id.rb_tech). */
    protected Activity loginAs(String phone, String password, int role) throws Exception {
        host.launch();
        host.await(LoginActivity.class);
        type(R.id.phone, phone);
        type(R.id.passwrod, password);
        tap(R.id.login);
        host.await(ChooseLoginTypeActivity.class);
        tap(role);
        host.until(() -> !(screen() instanceof ChooseLoginTypeActivity));
        return screen();
    }

    protected Activity screen() {
        return host.current();
    }

    protected void type(int id, String text) {
        ((TextView) screen().findViewById(id)).setText(text);
    }

    /** Taps the view and lets the app answer (the server's answers included). */
    protected void tap(int id) {
        screen().findViewById(id).performClick();
        host.idle(300);
    }

    protected String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the home screen: My → settings → log out, confirmed; ends on the login screen. */
    protected void logOutFromSettings() {
        host.await(com.garbedor.serviceProvider.main.HomeActivity.class);
        tap(R.id.rl_my);
        tap(R.id.ll_setting);
        host.await(com.garbedor.serviceProvider.main.myFragment.setting.MySettingActivity.class);
        tap(R.id.btn_out_login);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tvPopupwOk).performClick();
        host.await(LoginActivity.class);
    }

    /** The page the web screen on top was asked to load: one of the server's pages, as the server serves it. */
    protected String webPage() throws Exception {
        android.webkit.WebView web = host.await(com.garbedor.library.base.StaticWebViewActivity.class).findViewById(R.id.webview);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        org.junit.Assert.assertTrue(url, url.startsWith(host.server.baseUrl() + "h5/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The screen's windows (its own, then its popups and dialogs), oldest first. */
    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(screen().getWindowManager())).getViews();
    }

    /** The shown view with exactly that text on the screen or its popups and dialogs, newest window first. */
    protected View shown(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= Math.max(0, roots.indexOf(screen().getWindow().getDecorView())); i--) {
            View view = withText(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the shown view with that text (where a finger lands: it or its first clickable parent) and lets the app answer. */
    protected void tapText(String text) {
        View view = shown(text);
        assertNotNull("no view shows " + text + " on " + Host.describe(screen()), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.idle(300);
    }

    /** The shown view under root with exactly that text (null when none). */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        } else if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** As the shop owner from the start: once the shop dashboard has its data, taps its button. */
    protected <T extends Activity> T openFromShop(int button, Class<T> next) throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.until(() -> screen() instanceof HomeActivity && text(R.id.tv_shop_name).length() > 0);
        tap(button);
        return host.await(next);
    }

    /** Drags a finger by dx, dy from x, y (in the view), slowly (no fling). */
    protected void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float f = i == 0 ? 0 : i == 1 ? 0.5f : 1;
            MotionEvent e = MotionEvent.obtain(t, t + 500 * i, actions[i], x + dx * f, y + dy * f, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.idle(300);
    }
}
