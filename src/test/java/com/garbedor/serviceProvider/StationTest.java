/*
 * Covers the shop's station list, signing stations with payment, and configuring stations and
 * their review states, all reached from the home dashboard via stations(). Tests copy, edit or
 * read server-store records directly and expect the screens to reflect them once loaded. pick()
 * drives the person pickers with real touch events on the LoopView wheel, while save() and row()
 * wrap submitting a form and opening a list entry.
 */
package com.garbedor.serviceProvider;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garbedor.serviceProvider.businessModule.StationManage.SignStation.PaymentSuccessActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.SignStation.SignStationActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure.StationConfigActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.StationListActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.ui.pickerview.LoopView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's stations (shared/jobs/business.md W1-W4), from the shop tab's 工位管理. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationTest extends HostedTest {
    @Test
    public void listPagesTheStationsWithTheSignedOnesLeftToConfigure() throws Exception {
        // Nine copies of station 801, numbered A03 to A11 (the %02d pads i=3 to A03), join the two
        // seeded stations, 11 in all. The id is removed so the copies do not carry 801's.
        for (int i = 3; i <= 11; i++) {
            JsonObject station = host.server.store.byId("stations", "801").deepCopy();
            station.remove("id");
            station.addProperty("stationNo", String.format("A%02d", i));
            host.server.store.insert("stations", station);
        }
        stations();
        ListView list = (ListView) screen().findViewById(R.id.list_stations);
        // The adapter counts two rows that are not stations, so subtracting 2 shows the first page
        // holds 10 of the 11. Scrolling to the end reveals 查看更多, which loads the eleventh and then
        // goes away.
        assertEquals(10, list.getAdapter().getCount() - 2);
        assertTrue(shown("A01") != null && shown("审核通过") != null && shown("20.00") != null);
        // One signed station is still unconfigured, so the title button offers configuration.
        assertEquals("还有1个已签约工位可以配置", text(R.id.tv_config_tip));
        assertEquals("配置工位", text(R.id.base_title_right));
        list.setSelection(list.getCount() - 1);
        host.until(() -> shown("查看更多") != null);
        tapText("查看更多");
        assertEquals(11, list.getAdapter().getCount() - 2);
        assertNull(shown("查看更多"));
    }

    @Test
    public void signingAnswersUnpaidUntilTheServiceReportsItPaid() throws Exception {
        // With no surplus of signed stations, the title offers signing instead of configuration.
        shop().addProperty("stationSurplus", 0);
        stations();
        assertEquals("签约工位", text(R.id.base_title_right));
        tap(R.id.base_title_right);
        host.await(SignStationActivity.class);
        String agreement = shadowOf((WebView) screen().findViewById(R.id.wv_protocol)).getLastLoadedUrl();
        assertEquals(host.server.baseUrl() + "h5/stationAgreement", agreement);
        assertTrue(new Scanner(new URL(agreement).openStream(), "UTF-8").useDelimiter("\\A").next().contains("工位签约协议"));
        assertEquals("工位单价：1800.00 元", text(R.id.tv_station_univalent));
        // The count starts at one. One tap on add makes two, so the total is 2 × 1800.00 =
        // 3600.00.
        tap(R.id.iv_add);
        assertEquals("合计：3600.00 元", text(R.id.tv_total_money));

        // The first attempt gets the default PayTask answer and fails. The order for two stations
        // is stored with payStatus 0, and the toast asks to pay again.
        tap(R.id.btn_sign_and_pay);
        assertTrue(host.until(() -> "支付失败请重新支付".equals(toast())));
        assertEquals("0", host.server.store.find("signingOrders", "amount", "2").get("payStatus").getAsString());
        // PayTask.answer is a static field shared by all tests. The success answer is set only
        // around the second attempt, and the old one is restored in finally.
        String unpaid = PayTask.answer;
        PayTask.answer = "resultStatus={9000};result={};memo={}";
        try {
            tap(R.id.btn_sign_and_pay);
            host.await(PaymentSuccessActivity.class);
        } finally {
            PayTask.answer = unpaid;
        }
        tap(R.id.btn_pay_success_back);
        host.await(StationListActivity.class);
        // The two stations just paid for are now waiting to be configured, so the tip counts 2.
        assertTrue(host.until(() -> "还有2个已签约工位可以配置".equals(text(R.id.tv_config_tip))));
        assertEquals("配置工位", text(R.id.base_title_right));
    }

    @Test
    public void configuringASignedStationRefusesEachMissingPartThenSubmitsIt() throws Exception {
        stations();
        tap(R.id.base_title_right);
        host.await(StationConfigActivity.class);
        assertEquals("工位配置", text(R.id.base_title_title));
        // Each save names the next missing part in the order the form checks it: diagnostician,
        // technicians, distinct technicians, fee, photos, then a station type.
        save("请为工位添加诊断师");
        pick(R.id.tv_diagnosis_name, 0);
        save("请为工位添加技师");
        pick(R.id.tv_technician_name_1, 0);
        // Both technician wheels are left on the first row and so pick the same person, which the
        // form refuses.
        pick(R.id.tv_technician_name_2, 0);
        save("两个技师不能是同一个人");
        pick(R.id.tv_technician_name_2, 1);
        assertEquals("李技师 陈技师 周技师", text(R.id.tv_diagnosis_name) + " " + text(R.id.tv_technician_name_1) + " " + text(R.id.tv_technician_name_2));
        save("请填写工位费");
        type(R.id.et_station_fee, "80");
        save("请上传工位照");
        deviceWithPictures();
        pickFromGallery(R.id.iv_station_pic_1);
        pickFromGallery(R.id.iv_station_pic_2);
        save("至少选择一个工位类型");
        tapText("机修");
        save("提交成功");
        host.await(StationListActivity.class);
        // The newly configured A03 shows under review. With no signed station left, the title goes
        // back to signing.
        assertTrue(host.until(() -> shown("A03") != null && shown("审核中") != null));
        assertEquals("签约工位", text(R.id.base_title_right));
    }

    @Test
    public void anApprovedStationIsModifiedThenReadOnlyInReviewAndARefusedOneResubmitted() throws Exception {
        // Setting station 802's auditStatus to 2 gives the list a refused station, which row(1)
        // shows at the end.
        host.server.store.byId("stations", "802").addProperty("auditStatus", 2);
        stations();
        row(0);
        // The approved station opens as details with a modify action and its stored fee of 20.00.
        assertEquals("工位详情 审核通过 修改 20.00", text(R.id.base_title_title) + " " + text(R.id.tv_station_state) + " "
                + text(R.id.tv_save) + " " + text(R.id.et_station_fee));
        type(R.id.et_station_fee, "25");
        deviceWithPictures();
        pickFromGallery(R.id.iv_station_pic_1);
        pickFromGallery(R.id.iv_station_pic_2);
        save("提交成功");
        host.await(StationListActivity.class);
        assertTrue(host.until(() -> shown("25.00") != null && shown("审核中") != null));

        // Under review the station is read-only: save is hidden, and tapping a person field opens
        // no new window, as the unchanged window count proves.
        row(0);
        assertEquals("审核中", text(R.id.tv_station_state));
        assertEquals(View.GONE, screen().findViewById(R.id.tv_save).getVisibility());
        int windows = windows().size();
        tap(R.id.tv_diagnosis_name);
        assertEquals(windows, windows().size());
        host.back();
        row(1);
        assertEquals("审核拒绝 提交", text(R.id.tv_station_state) + " " + text(R.id.tv_save));
    }

    private void stations() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        tap(R.id.tv_station_mange);
        host.await(StationListActivity.class);
        host.idle(300);
    }

    private JsonObject shop() {
        return host.server.store.find("shops", "merchantId", "1");
    }

    /** Opens the station of the list row. */
    private void row(int position) {
        // position + 1 skips the adapter's first row, which is not a station, so row(0) opens the
        // first station. The click is synthetic, hence the null view and zero id.
        ListView list = (ListView) screen().findViewById(R.id.list_stations);
        list.performItemClick(null, position + 1, 0);
        host.await(StationConfigActivity.class);
        host.idle(300);
    }

    private void save(String answer) {
        tap(R.id.tv_save);
        // Polls until the toast equals the expected answer. The current toast is the failure
        // message, so a mismatch shows what actually appeared.
        assertTrue(toast(), host.until(() -> answer.equals(toast())));
    }

    /** Opens the person picker, turns its wheel to the row and taps 完成. */
    private void pick(int field, int index) {
        tap(field);
        // The picker is the newest window, so its wheel is looked up there.
        LoopView wheel = (LoopView) windows().get(windows().size() - 1).findViewById(R.id.picker_loop);
        long t = SystemClock.uptimeMillis();
        // The drag grows linearly with index and scales with the display's scaledDensity. Index 0
        // gives no movement; index 1 at density 1 moves the finger from 400 up to 361.6. Down,
        // move and up are a second apart in event time, and the idle lets the wheel settle before
        // 完成 is tapped.
        float[] ys = {400, 400 - index * 16 * 2.4f * wheel.getResources().getDisplayMetrics().scaledDensity};
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, ys[1], 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, ys[1], 0));
        host.idle(500);
        tapText("完成");
    }
}
