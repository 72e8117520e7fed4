/*
 * Exercises the home screen's tabs and red dots, the back-twice exit, the version update offer and
 * its download, the large-cache prompt, and the My tab's profile summary and editing. It also
 * covers the message list and the settings and feedback screens; every test starts from a fresh
 * login through HostedTest. State is set up and checked through the server's store: rows are
 * inserted or changed before the app reads them, and the user, message and feedback tables are
 * read afterwards to prove what the app sent. One test replaces the order-list handler with a slow
 * refusal, so that the exit races a pending request. Local helpers wrap the latest alert dialog,
 * the visible tab fragment and a slow wheel drag.
 */
package com.garbedor.serviceProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.garbedor.backend.BackendServer;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.serviceProvider.account.certification.CertificationActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.AppointFragment;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;
import com.garbedor.serviceProvider.main.myFragment.MyFragment;
import com.garbedor.serviceProvider.main.myFragment.message.MessageActivity;
import com.garbedor.serviceProvider.main.myFragment.message.MessageBean;
import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.ModifyUserInfoActivity;
import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.modifyUserName.ModifyUserNameActivity;
import com.garbedor.serviceProvider.main.myFragment.setting.AdviceActivity;
import com.garbedor.serviceProvider.main.myFragment.setting.MySettingActivity;
import com.garbedor.serviceProvider.main.workOrderFragement.WorkOrderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell and the My tab (account-main jobs 14-16, 31-33, 36, 37). */
public class HomeAndMyTest extends HostedTest {

    @Test
    public void merchantSwitchesTabsSeesTheRedDotsAndLeavesWithTwoBacks() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        HomeActivity home = host.await(HomeActivity.class);
        host.idle(300);
        // After login all three dots show, because the server's data leaves something unread for
        // each tab.
        assertTrue(visible(R.id.v_appointment_count) && visible(R.id.v_work_order_count) && visible(R.id.v_my_count));

        // Message 4 is marked read in the store before the tabs are switched, so once a switch has
        // reloaded the counts, the My dot is expected to be gone.
        host.server.store.byId("messages", "4").addProperty("isRead", 1);
        tap(R.id.rl_work_order);
        assertTrue(visibleTab() instanceof WorkOrderFragment);
        assertFalse(visible(R.id.v_my_count));
        tap(R.id.rl_appointment);
        assertTrue(visibleTab() instanceof AppointFragment);
        tap(R.id.rl_my);
        assertTrue(visibleTab() instanceof MyFragment);
        // Letting delayed reloads finish first keeps the back presses from racing them.
        pass(300);

        // The first back press only warns with a toast. The second, sent after 100 ms of idling,
        // finishes the home screen.
        backKey();
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        backKey();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceAtOnceWhileTheWorkOrderTabLoadsLeavesTheApp() throws Exception {
        // The work-order list request takes 800 ms and then fails with a refusal, so it is still
        // pending when the keys arrive. An interrupt cuts the sleep short and restores the
        // thread's interrupted flag.
        host.server.on("getOrderList", call -> {
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new BackendServer.Refusal("服务器繁忙");
        });
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        // Only the main looper idles here, for 200 ms, not host.idle, so the request that the work
        // order tab started is left unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Two back presses with nothing run between them exercise the double-back exit while the
        // tab is still loading.
        screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 1500 ms outlasts the 800 ms answer. The late refusal must not leave any screen open, so
        // no current activity may remain.
        host.idle(1500);
        assertNull(host.current());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // The row has no path property. Version 2.3.0 is above the installed V2.2.2 that the
        // settings test reads, so the offer dialog shows the row's content.
        host.server.store.insert("appVersions", version("2.3.0", null));
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        host.idle(300);
        assertEquals("修复若干问题", shadowOf(dialog()).getMessage().toString());
        confirm();

        // The download lands in the app's cache folder as update.apk.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        assertTrue(host.until(() -> "下载完成".equals(toast())));
        // The file holds exactly the body that the server serves for 2.3.0 when the row names no
        // path.
        assertEquals("service-provider 2.3.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theInstalledVersionIsNotOfferedAgainAndShowsInSettings() throws Exception {
        // The installed version name is raised to 2.3.0 before launch, so the same row is not
        // newer and no dialog showing its content may appear. String.valueOf keeps a dialog that
        // has no message from throwing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.3.0";
        host.server.store.insert("appVersions", version("2.3.0", null));
        toSettings();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog
                && "修复若干问题".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
        assertEquals("V2.3.0", text(R.id.tv_version_num));
    }

    @Test
    public void aVersionWithoutAPackageFailsToDownload() throws Exception {
        // A path of one space is present but blank. The download fails with a toast and leaves no
        // update.apk behind.
        host.server.store.insert("appVersions", version("2.3.0", " "));
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        host.idle(300);
        confirm();
        assertEquals("下载失败！", toast());
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk").exists());
    }

    @Test
    public void aLargeCacheIsOfferedForCleaningAndCleared() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        // setLength makes a file of 120L << 20 = 125829120 bytes without writing any data, and
        // with it in the cache the app offers cleaning after login.
        try (RandomAccessFile file = new RandomAccessFile(junk, "rw")) {
            file.setLength(120L << 20);
        }
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        // The cleaning prompt appears some time after login, so the test polls for it instead of
        // idling a fixed time.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("清理缓存？", shadowOf(dialog()).getTitle().toString());
        // Confirming opens settings. There the size reads in MB, and a second confirm clears the
        // cache, deletes the file and leaves a size no longer shown in MB.
        confirm();
        host.await(MySettingActivity.class);
        assertTrue(text(R.id.tv_cache_size).endsWith("MB"));
        confirm();
        assertEquals("缓存已清除", toast());
        assertFalse(junk.exists());
        assertFalse(text(R.id.tv_cache_size).endsWith("MB"));
    }

    @Test
    public void technicianSeesTheRedDotsAndTheProfileSummary() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        host.idle(300);
        assertTrue(visible(R.id.v_appointment_count) && visible(R.id.v_work_order_count) && visible(R.id.v_my_count));
        tap(R.id.rl_my);
        assertEquals("李技师", text(R.id.tv_user_name));
        assertEquals("安途汽修（朝阳店）", text(R.id.tv_shop_name));
        // Joining the five counts with spaces checks them in a single assertion whose failure
        // shows all of them together.
        assertEquals("5 8 1 12 1", text(R.id.tv_score) + " " + text(R.id.tv_commment_num) + " "
                + text(R.id.tv_service_num) + " " + text(R.id.tv_like_num) + " " + text(R.id.tv_message_num));
    }

    @Test
    public void shopOwnerEditsPhotoNameBirthdayOnceAndSex() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        tap(R.id.rl_my);
        assertEquals("王店长", text(R.id.tv_user_name));
        tap(R.id.head_img);
        host.await(ModifyUserInfoActivity.class);
        assertEquals("1985-05-20", text(R.id.tv_choose_birth));

        // The photo picker needs mounted storage, the permissions and one picture in the gallery
        // before its slot is tapped.
        deviceWithPictures();
        pickFromGallery(R.id.rl_user_photo);

        tap(R.id.rl_user_name);
        host.await(ModifyUserNameActivity.class);
        // An empty name is refused with a toast and the name screen stays open, so the next type
        // and save happen on the same screen.
        type(R.id.et_input_name, "");
        tap(R.id.tv_save);
        assertEquals("姓名不能为空", toast());
        type(R.id.et_input_name, "王老板");
        tap(R.id.tv_save);
        host.await(ModifyUserInfoActivity.class);
        assertEquals("王老板", text(R.id.tv_name_hint));

        tap(R.id.rl_user_birth);
        // The years wheel is reached by position, as the first child of the third child of the
        // popup's content, so this line depends on the picker's view order.
        View years = ((ViewGroup) ((ViewGroup) popup().getContentView()).getChildAt(2)).getChildAt(0);
        // One row up moves to a later year, a date after today, which the finish button refuses.
        // One row back down returns to where the wheel started, and since the result equals today,
        // the picker opens on today's date rather than on the stored birthday.
        drag(years, 1);
        tapText(getString(R.string.finish));
        assertEquals("请选择正确的日期!", toast());
        drag(years, -1);
        tapText(getString(R.string.finish));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(R.id.tv_choose_birth));
        tap(R.id.tv_nv);
        tap(R.id.tv_save);
        host.await(HomeActivity.class);

        // User 1 is read back from the store. Sex and the update count are printed through
        // JsonElement.toString, so numbers appear bare, for example "王老板 2 <today> 1".
        JsonObject user = host.server.store.byId("users", "1");
        assertEquals("王老板 2 " + today + " 1", user.get("nickName").getAsString() + " " + user.get("sex") + " "
                + user.get("birthDay").getAsString() + " " + user.get("birthdayUpdateCount"));
        // The head picture URL has to open and yield bytes, which shows the picked gallery picture
        // reached the server.
        try (InputStream head = new URL(user.get("headPicUrl").getAsString()).openStream()) {
            assertTrue(head.readAllBytes().length > 0);
        }
        assertEquals("王老板", text(R.id.tv_user_name));
        tap(R.id.head_img);
        host.await(ModifyUserInfoActivity.class);
        host.idle(300);
        // With the one birthday change used up, tapping the birthday row again only shows a toast.
        tap(R.id.rl_user_birth);
        assertEquals("生日只能修改一次", toast());
    }

    @Test
    public void technicianReadsMessagesAndOpensTheirScreens() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        tap(R.id.rl_my);
        tap(R.id.ll_message);
        host.await(MessageActivity.class);
        ListView list = (ListView) screen().findViewById(R.id.lv_message);
        // The messages load from the server after the screen opens, so the test polls until the
        // adapter holds four.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 4));

        // Messages are picked by template id, not by position. Opening one must carry its
        // appointment code to the detail screen and mark that message read in the store.
        openMessage(list, 201001);
        assertEquals("AP1002", host.await(AppointDetailActivity.class).getIntent().getStringExtra("appointCode"));
        assertEquals(1, host.server.store.byId("messages", "1").get("isRead").getAsInt());
        host.back();
        host.await(MessageActivity.class);
        openMessage(list, 203004);
        host.await(CertificationActivity.class);
    }

    @Test
    public void settingsTurnPushOffAndOnClearTheCacheAndShowVersionAndAbout() throws Exception {
        toSettings();
        assertEquals("V2.2.2", text(R.id.tv_version_num));
        // Each tap on the push checkbox toggles JPush's stopped state, checked against the current
        // screen's context.
        tap(R.id.cb_checked);
        assertTrue(JPushInterface.isPushStopped(screen()));
        tap(R.id.cb_checked);
        assertFalse(JPushInterface.isPushStopped(screen()));

        tap(R.id.rl_clear_memory);
        assertEquals("确定清除缓存吗？", shadowOf(dialog()).getMessage().toString());
        confirm();
        assertEquals("缓存已清除", toast());

        tap(R.id.rl_about_zhuge);
        host.await(StaticWebViewActivity.class);
        assertEquals("关于我们", text(R.id.title));
        // The about entry opens the shared static web screen on the server's h5/about page. The
        // page is fetched here so its body can be checked too.
        String url = shadowOf((WebView) screen().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(host.server.baseUrl() + "h5/about", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("关于我们"));
        }
    }

    @Test
    public void feedbackIsSent() throws Exception {
        toSettings();
        tap(R.id.rl_advice);
        // The screen is kept so the test can check afterwards that submitting finished it.
        Activity advice = host.await(AdviceActivity.class);
        assertEquals(TECHNICIAN_PHONE, text(R.id.mobile_edit));
        type(R.id.et_comment, "预约列表刷新慢");
        tap(R.id.btn_submit);
        assertEquals("感谢您的关注与支持，我们会认真处理您的反馈，尽快修复和完善相关功能", toast());
        assertTrue(advice.isFinishing());
        // The first row of the server's feedback table holds the typed text.
        assertEquals("预约列表刷新慢", host.server.store.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void feedbackRefusesEmptyOrTooLongTextAndABadPhone() throws Exception {
        toSettings();
        tap(R.id.rl_advice);
        host.await(AdviceActivity.class);
        // The checks run in the order empty, too long, bad phone; each step fixes only the
        // previous problem so that the next refusal is reached.
        tap(R.id.btn_submit);
        assertEquals("您还未填写反馈内容", toast());
        // 201 NUL characters, each replaced, give a string one character over the 200 limit.
        type(R.id.et_comment, new String(new char[201]).replace('\0', '慢'));
        tap(R.id.btn_submit);
        assertEquals("最多输入200个字符", toast());
        type(R.id.et_comment, "刷新慢");
        type(R.id.mobile_edit, "1380000");
        tap(R.id.btn_submit);
        assertEquals("手机号错误，请重新输入", toast());
        // None of the refused submissions reached the server.
        assertEquals(0, host.server.store.table("feedback").size());
    }

    private JsonObject version(String number, String path) {
        // The row's content is the text that the update dialog shows. A null path leaves the
        // property out, while a blank string keeps it; the download tests rely on that difference.
        JsonObject v = new JsonObject();
        v.addProperty("version", number);
        v.addProperty("type", 2);
        v.addProperty("status", 1);
        v.addProperty("content", "修复若干问题");
        if (path != null) {
            v.addProperty("path", path);
        }
        return v;
    }

    private void toSettings() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
        tap(R.id.rl_my);
        tap(R.id.ll_setting);
        host.await(MySettingActivity.class);
    }

    private void openMessage(ListView list, long templateid) {
        // The adapter items are scanned in order as MessageBean.MessageItem, and the first whose
        // content.templateid matches is clicked. The click uses a freshly built row view and the
        // position as its id; when nothing matches, the scan throws AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MessageBean.MessageItem) list.getAdapter().getItem(i)).content.templateid == templateid) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                host.idle(300);
                return;
            }
        }
        throw new AssertionError("no message " + templateid);
    }

    /** Lets that much virtual time pass (delayed reloads run) and their answers come. */
    private void pass(long millis) {
        // The wait is measured on the virtual uptime clock: from uptime 10000, pass(300) polls
        // until 10300. The final idle lets the answers to work started by those delayed tasks
        // arrive.
        long end = SystemClock.uptimeMillis() + millis;
        host.until(() -> SystemClock.uptimeMillis() >= end);
        host.idle(500);
    }

    private boolean visible(int id) {
        return screen().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Fragment visibleTab() {
        // Returns the first visible fragment, skipping null slots in the list, or null when no
        // fragment is visible.
        for (Fragment f : ((FragmentActivity) screen()).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private void backKey() {
        // Only a key-down event is sent, and the app's back handling reacts to it. The 100 ms idle
        // lets its toast or finish take effect.
        screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.idle(100);
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Requiring the latest alert dialog to still be showing keeps a dialog that was dismissed
        // earlier from passing.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.idle(300);
    }

    private String getString(int id) {
        // The label is resolved through the current screen, so it matches the text the popup's
        // button was given.
        return screen().getString(id);
    }

    /** Turns a wheel by that many rows: a finger drags it and holds still before lifting (no fling). */
    private void drag(View wheel, int rows) {
        // The finger moves a fifth of the wheel's measured height per row, upward for positive
        // rows. With height 500 and one row, y = 200 - 100 = 100.
        float y = 200 - wheel.getMeasuredHeight() / 5f * rows;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, y, 0));
        // A second move to the same point 500 ms later holds the finger still, so it lifts with no
        // velocity and the wheel settles without a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, y, 0));
        // Letting virtual time pass lets the wheel finish settling before the result is read.
        pass(200);
    }
}
