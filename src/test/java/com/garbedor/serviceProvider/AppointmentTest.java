/*
 * Drives appointment flows through the app's screens as a technician and as a shop owner. Other
 * parties' actions are simulated by editing rows in host.server.store: a car owner booking or
 * cancelling, a rival technician, the shop owner releasing a technician. The tests then check the
 * shown text, toasts and the stored rows. The helpers at the end insert an open appointment, look
 * one up, read a field as a string and capture the dialer intent.
 */
package com.garbedor.serviceProvider;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.CancelAppointActivity;
import com.garbedor.serviceProvider.main.workOrderFragement.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments, as a technician and as a shop owner. */
public class AppointmentTest extends HostedTest {
    @Test
    public void technicianBrowsesAppointmentsByStatus() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        tap(R.id.rl_appointment);
        await("AP1002");
        // The seeded data gives 2 pending, 1 waiting for arrival and 4 in all.
        await("待确认(2)");
        await("待进店(1)");
        await("全部(4)");
        // a car owner books: the push refreshes the list
        appointment("AP2001");
        // A push carrying the new code is expected to refresh the list, taking pending from 2 to
        // 3.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"templateid\":201001,\"appointCode\":\"AP2001\"}"));
        await("AP2001");
        await("待确认(3)");
        // i from 10 to 21 adds AP3010 to AP3021. These 12 rows take pending from 3 to 15.
        for (int i = 10; i < 22; i++) {
            appointment("AP30" + i);
        }
        pull(shown(R.id.frame));
        await("待确认(15)");
        ListView list = (ListView) shown(R.id.pre_list);
        // The first page holds 10 rows, counted as the adapter count less one.
        assertEquals(10, list.getAdapter().getCount() - 1);
        list.smoothScrollToPosition(10);
        // Scrolling toward the end loads the other 5.
        assertTrue(host.until(() -> list.getAdapter().getCount() - 1 == 15));
        // the owner of the one to come cancels it in his app
        appointmentRow("AP1003").addProperty("status", 4);
        tapView(shown(R.id.waite_come));
        await("暂无预约单");
        // the shop owner has let him go: the list is refused, until he is taken back
        host.server.store.byId("technicians", "1").addProperty("joinStatus", 3);
        tapView(shown(R.id.all));
        await("请求失败，请稍后重试");
        assertEquals("请先加入商户", toast());
        host.server.store.byId("technicians", "1").addProperty("joinStatus", 2);
        settle();
        tapView(shown(R.id.bt_refresh));
        await("AP2001");
    }

    @Test
    public void technicianGrabsOpenAppointments() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        tap(R.id.rl_appointment);
        await("AP1001");
        tapView(row("AP1001").findViewById(R.id.iv_qiang_logo));
        await("剩余29:");
        // A grab stores this technician's id, "1", on the row.
        assertEquals("1", s(appointmentRow("AP1001"), "technicianId"));
        // from the detail
        appointment("AP2001");
        pull(shown(R.id.frame));
        await("AP2001");
        tapText("AP2001");
        host.await(AppointDetailActivity.class);
        await("抢单");
        tap(R.id.tv_qiangdan);
        await("确认预约");
        assertEquals("1", s(appointmentRow("AP2001"), "technicianId"));
        host.back();
        // another technician is quicker: the second grab is refused
        appointment("AP2002");
        pull(shown(R.id.frame));
        await("AP2002");
        // The row is changed after it is shown, so the screen still offers the grab and the server
        // has to refuse it.
        JsonObject taken = appointmentRow("AP2002");
        taken.addProperty("technicianId", "51");
        taken.addProperty("canGrab", 0);
        tapView(row("AP2002").findViewById(R.id.iv_qiang_logo));
        assertEquals("该预约已被抢", toast());
    }

    @Test
    public void technicianConfirmsAppointment() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        tap(R.id.rl_appointment);
        await("AP1002");
        tapText("AP1002");
        host.await(AppointDetailActivity.class);
        await("请选择（必填）");
        tap(R.id.btn_confirm);
        // Confirming before any time is chosen is refused.
        assertEquals("未选择维修时间", toast());
        // arrival: a time already past is refused
        tap(R.id.btn_time_c_owner_confirmed);
        PopupWindow picker = popup();
        // Moving month, day and hour back by these amounts lands before now, which the picker
        // rejects.
        drag(picker, R.id.picker_month, -12);
        drag(picker, R.id.picker_day, -31);
        drag(picker, R.id.picker_hour, -24);
        tapView(picker.getContentView().findViewById(R.id.tv_complete));
        assertEquals("不能小于当前时间", toast());
        tap(R.id.btn_time_c_owner_confirmed);
        picker = popup();
        drag(picker, R.id.picker_hour, 1);
        tapView(picker.getContentView().findViewById(R.id.tv_complete));
        // One hour up from the picker's start is expected to give tomorrow at 15:00.
        String arrival = LocalDate.now().plusDays(1) + " 15:00";
        assertEquals(arrival, text(R.id.tv_daodian_time_confirmed));
        tap(R.id.btn_time_c_fix_confirmed);
        picker = popup();
        drag(picker, R.id.picker_hour, -3);
        drag(picker, R.id.picker_minute, 1);
        tapView(picker.getContentView().findViewById(R.id.tv_complete));
        // Three hours down and one minute step up show 2h30m, which is stored below as 2 × 60 + 30
        // = 150.
        assertEquals("02小时30分钟", text(R.id.tv_time_weixiu_confirmed));
        tapText("A01");
        tapText("李技师");
        assertEquals("诊断师：李技师 A01工位号", text(R.id.tv_zhenduanshi));
        tap(R.id.btn_confirm);
        host.await(HomeActivity.class);
        JsonObject ap = appointmentRow("AP1002");
        // Confirming sets status 2 and saves the station, arrival time and duration.
        assertEquals(2, ap.get("status").getAsInt());
        assertEquals("A01", s(ap, "stationNo"));
        assertEquals(arrival, s(ap, "appointTime"));
        assertEquals(150, ap.get("expectedMaintainTime").getAsInt());
    }

    @Test
    public void technicianPhonesTheCarOwner() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        tap(R.id.rl_appointment);
        await("AP1002");
        tapView(shown(R.id.waite_come));
        await("AP1003");
        tapText("AP1003");
        host.await(AppointDetailActivity.class);
        await("13900000003");
        assertEquals("tel:13900000003", dial(R.id.iv_phone_icon));
        host.back();
        tap(R.id.rl_work_order);
        await("WS1001");
        assertEquals("tel:13900000001", dial(row("WS1001").findViewById(R.id.ll_call)));
        tapText("WS1001");
        host.await(OrderDetailActivity.class);
        await("工单号：WS1001");
        assertEquals("tel:13900000001", dial(R.id.iv_tel));
        // an owner who left no number
        host.server.store.byId("carOwners", "1").addProperty("mobile", "");
        host.back();
        await("WS1001");
        tapView(row("WS1001").findViewById(R.id.ll_call));
        assertEquals("暂无联系电话", toast());
    }

    @Test
    public void shopOwnerCancelsAppointment() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        tap(R.id.rl_appointment);
        await("待确认(2)");
        tapText("AP1002");
        host.await(AppointDetailActivity.class);
        await("取消预约");
        tap(R.id.btn_cancel);
        host.await(CancelAppointActivity.class);
        await("工位已满");
        // The reason counter starts at 0 of a 150 limit.
        assertEquals("0/150", text(R.id.tv_word_num));
        tap(R.id.btn_submit);
        // Submitting with no reason and then confirming in the dialog is refused with a toast.
        tapView(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertEquals("请选择取消原因", toast());
        // 151 typed characters leave the counter at 150/150.
        type(R.id.et_reason, "满".repeat(151));
        assertEquals("150/150", text(R.id.tv_word_num));
        type(R.id.et_reason, "");
        tapText("工位已满");
        tap(R.id.btn_submit);
        tapView(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        host.await(HomeActivity.class);
        // Status 4 marks the cancel, and the chosen reason is shown again in the detail.
        assertEquals(4, appointmentRow("AP1002").get("status").getAsInt());
        tap(R.id.rl_appointment);
        await("AP1001");
        tapView(shown(R.id.all));
        await("AP1002");
        tapText("AP1002");
        host.await(AppointDetailActivity.class);
        await("工位已满");
    }

    /** A car owner's new open appointment in the seeded shop, the day after tomorrow. */
    private void appointment(String code) {
        // The row is a pending (status 1), grabbable appointment in merchant 1 for car 3, two days
        // ahead at 10:00.
        JsonObject row = new JsonObject();
        row.addProperty("appointCode", code);
        row.addProperty("merchantId", "1");
        row.addProperty("carId", "3");
        row.addProperty("status", 1);
        row.addProperty("canGrab", 1);
        row.addProperty("appointTime", LocalDate.now().plusDays(2) + " 10:00");
        row.addProperty("createTime", LocalDate.now() + " 00:00");
        host.server.store.insert("appointments", row);
    }

    private JsonObject appointmentRow(String code) {
        return host.server.store.find("appointments", "appointCode", code);
    }

    private static String s(JsonObject row, String field) {
        // A missing field reads as "", so a row that was never grabbed compares as an empty
        // technicianId.
        return row.has(field) ? row.get(field).getAsString() : "";
    }

    /** Taps the view and takes the dialer intent that the call dialog's 呼叫 sends out of the app. */
    private String dial(int id) {
        return dial(screen().findViewById(id));
    }

    private String dial(View view) {
        tapView(view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's startActivity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // Returns the "tel:" URI that MyCustomDialog puts on the dial intent.
        return intent.getDataString();
    }
}
