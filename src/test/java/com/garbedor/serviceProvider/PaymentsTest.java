/*
 * Robolectric tests for the shop owner's income and expense book, the form that records a new
 * entry, and the settlement-rate screen, all run against the in-process backend reached through
 * host.server. Each test opens a screen from the shop tab and drives it with tap, type and drag.
 * It then checks Host.describe's flattened text of the screen or the backend store. The expected
 * totals assume the store already holds a 1580.00 work-order income and a 420.00 parts-purchase
 * expense dated today. Tests that need other data insert it into the store before the screen
 * opens, so the first fetch already sees it.
 */
package com.garbedor.serviceProvider;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garbedor.host.Host;
import com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsManageActivity;
import com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords.PaymentsRecordsActivity;
import com.garbedor.serviceProvider.businessModule.SettlementConfigure.SettlementConfigureActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.PinnedHeaderExpandableListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The income/expense book and the settlement rates, as the shop owner (shopType "2"). */
public class PaymentsTest extends HostedTest {
    /**
     * ISO year-month-day form, so characters 0 to 4 are the year and 5 to 7 the month, which is
     * how the month header is rebuilt below.
     */
    private final String today = LocalDate.now().toString();

    /**
     * Describes the screen afresh on each call, so the failure message in assertSeen shows what
     * was actually on screen at that moment.
     */
    private String seen() {
        return Host.describe(screen());
    }

    private void assertSeen(String part) {
        // The part must appear as one run in the " | "-joined description, so the order of the
        // pieces matters as well as their presence.
        assertTrue(seen(), seen().contains(part));
    }

    /** Swipes the book's row showing the project open and taps its "撤销". */
    private void revoke(String project) {
        ViewGroup list = (ViewGroup) screen().findViewById(R.id.expand_payments_list);
        // Walks the list's laid-out children until one holds the project text, so the row has to
        // be on screen when this runs.
        View row = null;
        for (int i = 0; row == null; i++) {
            row = withText(list.getChildAt(i), project) != null ? list.getChildAt(i) : null;
        }
        // Drags leftwards from the row's centre by half its width, which opens the swipe menu that
        // holds the revoke button.
        drag(list, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, -row.getWidth() / 2f, 0);
        withText(row, "撤销").performClick();
        // Lets the click's request and its toast or dialog settle before the caller asserts.
        host.idle(300);
    }

    @Test
    public void monthTotalsAndDailyEntriesWithAnotherMonthChosenAndPaged() throws Exception {
        // The first day of the same month one year back; plusDays(day - 1) then lands on days 10
        // and 20 of that month.
        LocalDate yearAgo = LocalDate.now().minusYears(1).withDayOfMonth(1);
        for (int day : new int[]{10, 20}) {
            // The money is the day followed by "0.50": day 10 gives 100.50 and day 20 gives
            // 200.50, which is why that month totals 301.00. The single-quoted, unquoted-key JSON
            // relies on Gson's lenient parsing.
            host.server.store.insert("bookEntries", (JsonObject) new JsonParser().parse("{merchantId:'1',date:'"
                    + yearAgo.plusDays(day - 1) + "',projectName:'工单收入',opType:'1',money:'" + day + "0.50',itemId:'0',sourceId:'0'}"));
        }
        openFromShop(R.id.tv_payments_mange, PaymentsManageActivity.class);
        PinnedHeaderExpandableListView list = (PinnedHeaderExpandableListView) screen().findViewById(R.id.expand_payments_list);
        assertEquals(today.substring(0, 4) + "年" + today.substring(5, 7) + "月", text(R.id.tv_payments_time));
        assertSeen("收入（元） | 1580.00 | 支出（元） | 420.00 | " + today
                + " | 撤销 | 配件采购 | 机油滤清器 | - 420.00 | 撤销 | 工单收入 | 工单WS1002 | 1580.00");
        // Today's month fits on one page, so the footer already reports that there is nothing
        // more.
        assertEquals("没有更多数据了", ((TextView) list.getFooterView()).getText().toString());

        tap(R.id.ll_show_time_select);
        // The month picker is shown as a popup window, so its view is taken from the latest popup
        // the application recorded.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View year = picker.findViewById(R.id.picker_year);
        // Drags the year wheel down by a fifth of its height to move it back one year. The month
        // wheel is left alone, so it stays on today's month, which matches yearAgo's month.
        drag(year, year.getWidth() / 2f, year.getHeight() / 2f, 0, year.getHeight() / 5f);
        picker.findViewById(R.id.tv_complete).performClick();
        host.idle(500);
        assertEquals(yearAgo.getYear() + "年" + today.substring(5, 7) + "月", text(R.id.tv_payments_time));
        // Only the day-20 entry is on the first page, and the footer offers "查看更多", while the
        // month totals already cover both entries.
        assertSeen("收入（元） | 301.00 | 支出（元） | 0.00 | " + yearAgo.plusDays(19) + " | 撤销 | 工单收入 | 200.50 | 查看更多");
        // Tapping the footer loads the next page, which brings the day-10 entry below the day-20
        // one.
        list.getFooterView().performClick();
        host.idle(300);
        assertSeen(yearAgo.plusDays(19) + " | 撤销 | 工单收入 | 200.50 | " + yearAgo.plusDays(9) + " | 撤销 | 工单收入 | 100.50");
        assertEquals("没有更多数据了", ((TextView) list.getFooterView()).getText().toString());
    }

    @Test
    public void aManualEntryIsRevokedByItsReversalOfTodayAndOthersCannotBe() throws Exception {
        openFromShop(R.id.tv_payments_mange, PaymentsManageActivity.class);
        // An income that came from a work order refuses revocation and shows only a toast.
        revoke("工单收入");
        assertEquals("该业务不支持撤销", toast());

        // A manual purchase entry is revocable, so a confirmation dialog appears instead of a
        // toast.
        revoke("配件采购");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("撤销此笔业务，将生成当前日期冲红记录，撤销后不支持修改，请确认是否撤销", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.idle(500);
        assertEquals("撤销成功", toast());
        // Revoking adds today's reversal with the negated amount, so the expense total drops from
        // 420.00 to 0.00.
        assertSeen("收入（元） | 1580.00 | 支出（元） | 0.00 | " + today + " | 撤销 | 冲红-配件采购 | 撤销" + today + "的记录 | - -420.00");
        // A second revoke on the purchase is refused, so each entry can be reversed only once.
        revoke("配件采购");
        assertEquals("该业务不支持撤销", toast());
    }

    /**
     * A fixed small screen and native graphics make the label pager's layout and visible
     * rectangles real, which the visibility and paging checks below depend on.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEntryIsRecordedFromAPagedLabelAndTheMonthTotalsFollow() throws Exception {
        openFromShop(R.id.tv_payments_mange, PaymentsManageActivity.class);
        tap(R.id.ll_botttom);
        host.await(PaymentsRecordsActivity.class);
        host.idle(300);
        tap(R.id.btn_submit);
        assertEquals("请选择收支选项内容", toast());

        // The pager is the first child the screen places in its content container.
        ViewPager pager = (ViewPager) ((ViewGroup) screen().findViewById(R.id.ll_view_pager_content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        View tax = withText(pager, "税费");
        Rect shown = new Rect();
        // The label on the first page must be fully visible, with its visible rectangle as tall as
        // the view, not clipped by the small screen.
        assertTrue(tax.getGlobalVisibleRect(shown) && shown.height() == tax.getHeight());
        tapView(tax);
        assertTrue(((CheckBox) tax).isChecked());
        // Drags from 90% of the pager's width leftwards by 80% of it, enough to settle on the
        // second page.
        drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, -pager.getWidth() * 0.8f, 0);
        assertEquals(1, pager.getCurrentItem());
        View secondDot = ((ViewGroup) screen().findViewById(R.id.ll_dot)).getChildAt(1);
        // The dot of the current page carries the shape_dot_display drawable, so the second dot
        // shows that page two is current.
        assertEquals(R.drawable.shape_dot_display, shadowOf(secondDot.getBackground()).getCreatedFromResId());
        withText(pager, "工具耗材").performClick();
        tap(R.id.btn_submit);
        assertEquals("请输入金额", toast());
        // A zero amount passes the empty check but fails the greater-than-zero check.
        type(R.id.et_input_money, "0");
        tap(R.id.btn_submit);
        assertEquals("输入金额必须大于0！", toast());

        tap(R.id.rb_income);
        // Switching to income rebuilds the labels, so they are looked up again under the
        // container.
        withText(screen().findViewById(R.id.ll_view_pager_content), "维修收入").performClick();
        type(R.id.et_input_money, "36.8");
        assertEquals("0/30", text(R.id.tv_word_num));
        // 32 characters are typed, yet the counter stops at 30/30, so the remark is capped at 30.
        type(R.id.et_remark, "补胎".repeat(16));
        assertEquals("30/30", text(R.id.tv_word_num));
        type(R.id.et_remark, "补胎");
        tap(R.id.btn_submit);
        host.await(PaymentsManageActivity.class);
        host.idle(500);
        // The income total becomes 1580.00 + 36.80 = 1616.80, while the expense total is
        // unchanged.
        assertSeen("收入（元） | 1616.80 | 支出（元） | 420.00 | " + today + " | 撤销 | 维修收入 | 补胎 | 36.80");
    }

    @Test
    public void ratesAreSavedAndShownWhenTheScreenOpensAgain() throws Exception {
        openFromShop(R.id.tv_settlement_configure, SettlementConfigureActivity.class);
        assertSeen("设备费（%）");
        assertEquals("6.00", text(R.id.et_taxfee));
        assertEquals("3.00", text(R.id.et_devicefee));
        type(R.id.et_taxfee, "120");
        // A rate above 100 is clamped to 100, and a toast explains why.
        assertEquals("100", text(R.id.et_taxfee));
        assertEquals("请输入100%以内的数值", toast());
        type(R.id.et_devicefee, "");
        // With the device fee empty, the save button is disabled.
        assertFalse(screen().findViewById(R.id.tv_save).isEnabled());

        type(R.id.et_taxfee, "8.5");
        type(R.id.et_devicefee, "2.25");
        tap(R.id.tv_save);
        assertEquals("保存成功", toast());
        host.await(HomeActivity.class);
        tap(R.id.tv_settlement_configure);
        host.await(SettlementConfigureActivity.class);
        host.idle(300);
        // Saved rates come back with two decimals, so 8.5 is shown as 8.50.
        assertEquals("8.50", text(R.id.et_taxfee));
        assertEquals("2.25", text(R.id.et_devicefee));
    }
}
