/*
 * Robolectric tests of car reception, the diagnosis check-list and the work-order lists, played as
 * a technician or a shop owner against the in-process backend. After each flow they read the
 * backend's store and turn its JSON into short strings: last() takes a table's newest row, dots()
 * lists a diagnosis's damage marks, and items() lists its answered check items, sorted. receive()
 * is the shared start that ends on appointment AP1003's diagnosis screen and returns that
 * activity. worksheet() seeds work orders straight into the store, and touch() sends a down and up
 * pair to place damage marks.
 */
package com.garbedor.serviceProvider;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseActivity;
import com.garbedor.serviceProvider.main.diagnosedetail.CheckDiagnoseActivity;
import com.garbedor.serviceProvider.main.diagnosedetail.DiagnoseDetailActivity;
import com.garbedor.serviceProvider.main.workOrderFragement.AddWorkOrderActivity;
import com.garbedor.serviceProvider.main.workOrderFragement.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Receiving a car, its diagnosis and check-list, and the work orders. */
public class WorkOrderTest extends HostedTest {
    @Test
    public void technicianReceivesTheCar() throws Exception {
        receive();
        tap(R.id.btn_submit);
        // An empty mileage is the first thing refused on submit.
        assertEquals("当前行驶公里数为空", toast());
        type(R.id.et_gongli, "52300");
        tap(R.id.ll_youbiao);
        // Moving the oil gauge picker two steps gives "1/2" on screen and oilGaugeType 3 in the
        // stored diagnosis.
        drag(popup(), R.id.picker_loop, 2);
        tapView(popup().getContentView().findViewById(R.id.tv_complete));
        assertEquals("1/2", text(R.id.youbiao));
        // damage: two dots on the first view, one taken back, one on the third view
        ViewPager pager = (ViewPager) shown(R.id.viewpager);
        ViewGroup front = (ViewGroup) pager.getChildAt(0).findViewById(R.id.root);
        // Two touches on the front view add two marks; tapping the group's last child, the newest
        // mark, removes it again.
        touch(front, 100, 50);
        touch(front, 200, 60);
        tapView(front.getChildAt(front.getChildCount() - 1));
        pager.setCurrentItem(2);
        // getChildAt(2) takes the third page's view, so the pager must hold that page as a child
        // after setCurrentItem.
        touch(pager.getChildAt(2).findViewById(R.id.root), 150, 40);
        // A zero-filled 200-char array with every '\0' replaced by '长' gives exactly 200
        // characters.
        String long200 = new String(new char[200]).replace('\0', '长');
        type(R.id.et_comment, long200);
        // A 201st character is refused with a toast, and the field keeps the 200 it had.
        type(R.id.et_comment, long200 + "多");
        assertEquals("最多输入200个字符", toast());
        assertEquals(long200, text(R.id.et_comment));
        type(R.id.et_comment, "右前门有划痕");
        tap(R.id.btn_submit);
        host.await(HomeActivity.class);
        JsonObject d = last("diagnoses");
        assertEquals(52300, d.get("travelDistance").getAsInt());
        assertEquals(3, d.get("oilGaugeType").getAsInt());
        assertEquals("右前门有划痕", d.get("remark").getAsString());
        // The stored marks' coordinates differ from the touch points; only their stored values are
        // asserted: the remaining front mark and the one on the third view.
        assertEquals("[12 117 58, 11 175 46]", dots(d));
        // Submitting the reception moves appointment AP1003 to status 3.
        assertEquals(3, host.server.store.find("appointments", "appointCode", "AP1003").get("status").getAsInt());
        tap(R.id.rl_work_order);
        // The in-progress count includes the newly received car, whose plate then appears in the
        // list.
        await("施工中(2)");
        await("京C24680");
    }

    @Test
    public void checkListIsFilledAndHandedBack() throws Exception {
        // The activity is kept so the test can check that leaving the check-list returns to this
        // same instance.
        DiagnoseActivity diagnose = receive();
        tap(R.id.ll_diagnose_detail);
        host.await(DiagnoseDetailActivity.class);
        await("0/4");
        assertTrue(seen("底盘及制动 | 0/3"));
        tapText("发动机舱");
        await("机油液位及品质");
        // Each answered item raises the group counter by one: "normal" gives 1/4, then "change"
        // gives 2/4.
        tapView(row("机油液位及品质").findViewById(R.id.btn_normal));
        await("发动机舱 | 1/4");
        tapView(row("冷却液液位").findViewById(R.id.btn_change));
        await("发动机舱 | 2/4");
        ((TextView) row("冷却液液位").findViewById(R.id.et_comment)).setText("冷却液偏少");
        // The right button hands the answers back to the waiting DiagnoseActivity instead of
        // submitting them.
        tap(R.id.right);
        assertSame(diagnose, screen());
        // opened again, it shows what it handed back
        tap(R.id.ll_diagnose_detail);
        host.await(DiagnoseDetailActivity.class);
        await("发动机舱 | 2/4");
        tapText("发动机舱");
        await("冷却液偏少");
        tap(R.id.back);
        type(R.id.et_gongli, "52300");
        tap(R.id.ll_youbiao);
        // Confirming the oil gauge without moving it keeps its default, which submit accepts.
        tapView(popup().getContentView().findViewById(R.id.tv_complete));
        tap(R.id.btn_submit);
        host.await(HomeActivity.class);
        // Stored as "planId resultType remark": the normal answer is stored as result 10 and the
        // change as 11 with its remark.
        assertEquals("[101 10 , 102 11 冷却液偏少]", items(last("diagnoses")));
    }

    @Test
    public void technicianEditsADiagnosis() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        await("WS1001");
        tapText("WS1001");
        host.await(OrderDetailActivity.class);
        await("编辑诊断信息");
        tap(R.id.btn_diagnose_info);
        host.await(DiagnoseActivity.class);
        // The existing diagnosis loads with its old mileage of 12000, which is then changed to
        // 12500.
        await("12000");
        assertTrue(seen("京A54321") && seen("1/2") && seen("空调制冷效果差"));
        type(R.id.et_gongli, "12500");
        tap(R.id.ll_diagnose_detail);
        host.await(DiagnoseDetailActivity.class);
        await("发动机舱 | 1/4");
        assertTrue(seen("车身及电气 | 1/3"));
        tapText("发动机舱");
        tapView(row("冷却液液位").findViewById(R.id.btn_normal));
        await("发动机舱 | 2/4");
        tap(R.id.right);
        tap(R.id.btn_submit);
        host.await(HomeActivity.class);
        JsonObject d = host.server.store.byId("diagnoses", "1");
        assertEquals(12500, d.get("travelDistance").getAsInt());
        // The seeded item 303 and its remark survive the edit, and item 102 is added as normal
        // (10).
        assertEquals("[101 10 , 102 10 , 303 11 空调滤芯脏污，建议更换]", items(d));
        // The edit leaves the damage marks as seeded.
        assertEquals("[10 119 79]", dots(d));
    }

    @Test
    public void shopOwnerViewsADiagnosis() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        tap(R.id.rl_work_order);
        await("所有工单(2)");
        tapView(shown(R.id.all));
        await("WS1002");
        tapText("WS1002");
        host.await(OrderDetailActivity.class);
        await("查看诊断信息");
        tap(R.id.btn_diagnose_info);
        host.await(CheckDiagnoseActivity.class);
        await("机油发黑，需更换");
        assertEquals("35000 Km", text(R.id.tv_travel_km));
        assertTrue(seen("京A12345 | 35000 Km | 1/4") && seen("机油液位及品质 | 需更换") && seen("常规保养"));
    }

    @Test
    public void technicianBrowsesWorkOrders() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        await("WS1001");
        await("施工中(1)");
        await("全部(2)");
        // Twelve in-progress (status 13) work orders, WS3010 to WS3021, on top of the seeded ones.
        for (int i = 10; i < 22; i++) {
            worksheet("WS30" + i);
        }
        // A pull refreshes the list, so the counter reads 1 + 12 = 13.
        pull(shown(R.id.frame));
        await("施工中(13)");
        RecyclerView list = (RecyclerView) shown(R.id.list);
        // The first page holds 10 rows, and the adapter reports one more item beyond them.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(10);
        // Scrolling to the end loads the remaining 3, giving 13 rows plus that extra item.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 13 + 1));
        tapView(shown(R.id.all));
        await("全部(14)");
        // the shop owner has let him go: refused, until he is taken back
        host.server.store.byId("technicians", "1").addProperty("joinStatus", 3);
        tapView(shown(R.id.working));
        await("请求失败，请稍后重试");
        // Restoring joinStatus 2 lets the refresh button load the list again.
        host.server.store.byId("technicians", "1").addProperty("joinStatus", 2);
        settle();
        tapView(shown(R.id.bt_refresh));
        await("WS3010");
        // With the server stopped, the app shows its network error text instead.
        host.server.stop();
        tapView(shown(R.id.all));
        await("网络不给力，请检查网络设置");
    }

    @Test
    public void technicianWithoutWorkOrdersSeesTheEmptyView() throws Exception {
        loginAs("13800000004", "tech23456", R.id.rb_tech);
        await("暂无内容");
    }

    @Test
    public void technicianSeesAWorkOrdersDetail() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        await("WS1001");
        tapView(shown(R.id.all));
        await("WS1002");
        tapText("WS1002");
        host.await(OrderDetailActivity.class);
        await("工单号：WS1002");
        assertTrue(seen("已完成 | 京A12345 | 大众 朗逸 1.6L 自动舒适版 | 车主：张先生"));
        assertTrue(seen("更换机油机滤 | 技师：李技师  工时：0.5") && seen("全合成机油 5W-40 | ￥68.00 × 4升"));
        assertEquals("￥80.00", text(R.id.tv_worktime_fee));
        assertEquals("￥317.00", text(R.id.tv_material_fee));
        assertEquals("￥467.00", text(R.id.tv_all_fee));
        assertEquals("已更换机油机滤，车辆状况良好", text(R.id.tv_summury));
    }

    @Test
    public void technicianStartsAWorkOrderForAnOwner() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        await("WS1001");
        tapView(shown(R.id.iv_add_order));
        host.await(AddWorkOrderActivity.class);
        tap(R.id.btn_apply);
        assertEquals("手机号为空", toast());
        // Seven digits are refused locally as invalid; the unregistered eleven-digit number is
        // refused by the backend, so its toast is polled for.
        type(R.id.et_mobile, "1390000");
        tap(R.id.btn_apply);
        assertEquals("输入的号码不合法", toast());
        type(R.id.et_mobile, "13912345678");
        tap(R.id.btn_apply);
        assertTrue(host.until(() -> "该手机号还未注册，请重新输入".equals(toast())));
        // This number belongs to a registered car owner, so the request is accepted and waits for
        // his confirmation.
        type(R.id.et_mobile, "13900000002");
        tap(R.id.btn_apply);
        host.await(HomeActivity.class);
        assertEquals("等待车主确认", toast());
        // the owner's consent comes as message 200001 with his car
        JsonObject message = last("messages");
        // The request is stored as a message with template 200001, and its extraData names the
        // owner's car, id 2.
        assertEquals(200001, message.get("templateid").getAsInt());
        assertEquals("2", message.getAsJsonObject("extraData").get("carId").getAsString());
    }

    /** From the start to receiving appointment AP1003 (confirmed, the technician's): the diagnosis screen. */
    private DiagnoseActivity receive() {
        try {
            // loginAs throws a checked Exception, so it is wrapped here and receive() declares no
            // throws.
            loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        tap(R.id.rl_appointment);
        // AP1002 shows on the default tab; AP1003 is listed only under the waiting-to-arrive tab.
        await("AP1002");
        tapView(shown(R.id.waite_come));
        await("AP1003");
        tapText("AP1003");
        host.await(AppointDetailActivity.class);
        await("开始接待");
        tap(R.id.btn_confirm);
        DiagnoseActivity diagnose = host.await(DiagnoseActivity.class);
        await("孙先生");
        return diagnose;
    }

    private JsonObject last(String table) {
        JsonArray rows = host.server.store.table(table);
        // Takes the table's newest row; an empty table makes get(-1) throw.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private void worksheet(String code) {
        JsonObject row = new JsonObject();
        row.addProperty("worksheetCode", code);
        row.addProperty("merchantId", "1");
        row.addProperty("technicianId", "1");
        row.addProperty("carId", "3");
        // Status 13 is the in-progress state, so each row raises the in-progress count.
        row.addProperty("status", 13);
        // Dated today at 00:00, in the store's minute format.
        row.addProperty("createTime", LocalDate.now() + " 00:00");
        host.server.store.insert("worksheets", row);
    }

    private static String dots(JsonObject diagnosis) {
        List<String> dots = new ArrayList<>();
        // Each mark is written as "type x y", in stored order, unsorted.
        diagnosis.getAsJsonArray("appearanceGrids").forEach(e -> dots.add(e.getAsJsonObject().get("type").getAsInt() + " "
                + e.getAsJsonObject().get("x").getAsInt() + " " + e.getAsJsonObject().get("y").getAsInt()));
        return dots.toString();
    }

    /** The answered check items: plan item, result, remark. */
    private static String items(JsonObject diagnosis) {
        List<String> items = new ArrayList<>();
        diagnosis.getAsJsonArray("items").forEach(e -> items.add(e.getAsJsonObject().get("planId").getAsInt() + " "
                + e.getAsJsonObject().get("resultType").getAsInt() + " " + e.getAsJsonObject().get("remark").getAsString()));
        // Sorted as strings so the app's send order does not matter: "101 …" comes before "102 …"
        // and "303 …".
        Collections.sort(items);
        return items.toString();
    }

    private void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one down time and are 100 ms apart at the same point, which the view
        // takes as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // The condition is true at once; the call is made only for what the host does while it
        // polls.
        host.until(() -> true);
    }
}
