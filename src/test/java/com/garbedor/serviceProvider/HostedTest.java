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
import org.robolectric.shadows.ShadowToast;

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

    /** The view under root showing exactly this text (null when none). */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
