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
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garbedor.host.Host;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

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

    /** Hands the result of a screen that has just finished back to the screen under it (parcelled), as Android does. */
    protected void handBack(Activity finished) {
        Intent data = shadowOf(finished).getResultIntent();
        Parcel parcel = Parcel.obtain();
        if (data != null) {
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
        }
        parcel.recycle();
        shadowOf(screen()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), data);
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

    /** The first view under the root (a screen's or a popup's) that the test accepts. */
    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** What the popup shown last shows. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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
        Intent capture = deviceIntent(withText(popup(), "拍照"));
        picture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen()).receiveResult(capture, Activity.RESULT_OK, null);
        host.idle(1000);
    }

    /** Taps the photo slot and 从相册选择, then the gallery's first picture. */
    protected void pickFromGallery(int slot) {
        tap(slot);
        withText(popup(), "从相册选择").performClick();
        Activity gallery = host.await(CustomGalleryActivity.class);
        GridView grid = (GridView) find(gallery.getWindow().getDecorView(), v -> v instanceof GridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.settle();
        handBack(gallery);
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
