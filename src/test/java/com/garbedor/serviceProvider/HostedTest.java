package com.garbedor.serviceProvider;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbedor.host.Host;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

    /** Leaves the app: its screens are closed. */
    protected void leave() {
        while (host.current() != null) {
            host.current().finish();
            host.settle();
        }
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

    /**
     * Taps the shown text (on the screen or its popups and dialogs) as a person does: its list row, or the
     * nearest clickable view around it; then lets the app answer.
     */
    protected void tapText(String text) {
        View view = shown(text);
        assertNotNull("no view shows " + text + " on " + Host.describe(screen()), view);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            host.idle(300);
        } else {
            tapView(view);
        }
    }

    /** The shown view under root with exactly that text (null when none). */
    protected static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first shown view under the root (a screen's or a popup's) that matches. */
    protected static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** As the shop owner from the start: once the shop dashboard has its data, taps its button. */
    protected <T extends Activity> T openFromShop(int button, Class<T> next) throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        // the name shows the layout's placeholder until the dashboard's answer
        host.until(() -> screen() instanceof HomeActivity && !text(R.id.tv_shop_name).matches("|门店名称"));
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

    /** Whether the text is on the screen, as a person sees it. */
    protected boolean seen(String text) {
        return Host.describe(screen()).contains(text);
    }

    /** Waits until the text is on the screen. */
    protected void await(String text) {
        assertTrue(Host.describe(screen()), host.until(() -> seen(text)));
    }

    /** The shown view with the id (the fragments of one screen share ids). */
    protected View shown(int id) {
        return find(screen().getWindow().getDecorView(), v -> v.getId() == id);
    }

    protected void tapView(View view) {
        view.performClick();
        host.idle(300);
    }

    /** The list row (ListView or RecyclerView) that shows the text. */
    protected View row(String text) {
        View view = withText(screen().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The pop-up window shown last (the pickers). */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Drags a picker wheel by whole rows (up: later values) and lets it settle. */
    protected void drag(PopupWindow popup, int wheelId, int rows) {
        View wheel = popup.getContentView().findViewById(wheelId);
        float row = 16 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.4f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 2000 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 2000 - rows * row, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls the refresh frame down and lets go, once it has settled, and waits until it has settled again. */
    protected void pull(View frame) {
        PtrFrameLayout ptr = (PtrFrameLayout) frame;
        host.until(() -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 610, 0));
        host.until(() -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
        settle();
    }

    /** Lets a second pass, as a person takes before the next tap (the refresh frame keeps its header a while). */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.idle(100);
    }

    /** Clicks the view and takes the intent it sends to an app outside (camera, dialer) before the host sees it. */
    protected Intent deviceIntent(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls the refresh frame with that id down and lets go. */
    protected void pull(int id) {
        pull(screen().findViewById(id));
    }

    /** The device: storage mounted, camera and pictures allowed, one picture in its gallery. */
    protected void deviceWithPictures() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        picture(new File(Gallery.folder(), "IMG_0001.png"));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    private static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the photo slot and 拍照: the camera writes a picture where it is asked to and answers OK. */
    protected void takePhoto(int slot) throws IOException {
        tap(slot);
        Intent capture = deviceIntent(withText(popup().getContentView(), "拍照"));
        picture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen()).receiveResult(capture, Activity.RESULT_OK, null);
        host.idle(1000);
    }

    /** Taps the photo slot and 从相册选择, then the gallery's first picture. */
    protected void pickFromGallery(int slot) {
        tap(slot);
        withText(popup().getContentView(), "从相册选择").performClick();
        Activity gallery = host.await(CustomGalleryActivity.class);
        GridView grid = (GridView) find(gallery.getWindow().getDecorView(), v -> v instanceof GridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.idle(1000);
    }

    /** The device's media store: the pictures of its camera folder. */
    public static class Gallery extends ContentProvider {
        static File folder() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : folder().listFiles()) {
                cursor.addRow(new Object[]{file.getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
