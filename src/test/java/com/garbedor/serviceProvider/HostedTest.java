package com.garbedor.serviceProvider;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garbedor.host.Host;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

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

    /** Hands the result of a screen that has just finished back to the screen under it, as Android does. */
    protected void handBack(Activity finished) {
        shadowOf(screen()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        host.idle(300);
    }

    /** Clicks the view and takes the intent it sends to an app outside (camera, dialer) before the host sees it. */
    protected Intent deviceIntent(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls the refresh frame down and lets go; its header moves 16 ms a frame until it is back at the top. */
    protected void pull(int id) throws InterruptedException {
        PtrFrameLayout frame = (PtrFrameLayout) screen().findViewById(id);
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 610, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        for (int frames = 0; frames < 60 && System.currentTimeMillis() < end; frames++) {
            frames = frame.isRefreshing() ? 0 : frames;
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            Thread.sleep(5);
        }
        host.idle(300);
    }
}
