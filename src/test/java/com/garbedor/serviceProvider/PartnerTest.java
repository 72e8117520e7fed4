/*
 * Exercises the shop's partner management screens against the host server's seeded store. The seed
 * holds a partner at 20% with 1780.00 accumulated bonus, and a member who is not yet a partner.
 * Helpers open each screen in the order the user reaches it: list, then detail, then
 * configuration. Helpers that inject data (bonusFlows, partner) must run before the screen loads
 * so its first request sees the change. Screen content is compared as one flattened string, either
 * from Host.describe or from walking list rows. Dialog, popup and date-picker helpers drive
 * confirmations and wheels the way a finger would. Asserted figures follow from the seeded
 * amounts, worked through next to each test.
 */
package com.garbedor.serviceProvider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbedor.host.Host;
import com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner.AddPartnerActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.AdjustBonusRatio.AdjustBonusRatioActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.PartnerConfigureActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerListActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus.SettleBonusActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's partners, their bonus ratio and status, the partnership detail and bonus settlements. */
public class PartnerTest extends HostedTest {
    /**
     * The seeded partner's phone, shown in the list and found as already added.
     */
    private static final String PARTNER_PHONE = "13800000051";
    /**
     * A member with no partnership, used to add a new partner.
     */
    private static final String MEMBER_PHONE = "13800000052";

    private void openPartners() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        tap(R.id.rl_shop);
        tap(R.id.tv_partner_mange);
        host.await(PartnerListActivity.class);
        // Gives the list request time to answer so rows are present before any test reads them.
        host.idle(300);
    }

    /** The partner list row holding the text, tapped: the partnership detail. */
    private void openDetail(String row) throws Exception {
        openPartners();
        // Picks the first row whose text contains the given string, as a tap on that row would.
        shadowOf((ListView) screen().findViewById(R.id.list_partners)).clickFirstItemContainingText(row);
        host.await(PartnershipDetailActivity.class);
        host.idle(300);
    }

    /** The seeded partner's configuration, from the detail's title button. */
    private void openConfiguration() throws Exception {
        openDetail("张伙伴");
        tap(R.id.base_title_right);
        host.await(PartnerConfigureActivity.class);
        host.idle(300);
    }

    private void search(String phone) {
        type(R.id.et_input_phone, phone);
        tap(R.id.tv_search);
    }

    /** From the list: finds the member by phone and opens the new partner's configuration. */
    private void configureNewPartner() throws Exception {
        openPartners();
        tap(R.id.base_title_right);
        host.await(AddPartnerActivity.class);
        search(MEMBER_PHONE);
        tap(R.id.tv_partner_click);
        host.await(PartnerConfigureActivity.class);
        host.idle(300);
    }

    private String shown() {
        // Every assertion on shown() relies on this flattened text, its pieces separated by " | ",
        // as the expected strings show.
        return Host.describe(screen());
    }

    private boolean sees(String text) {
        // Polls until the text appears, for screens whose data arrives after they open; returns
        // false if it never does.
        return host.until(() -> shown().contains(text));
    }

    /** The texts of every row of the list, as the user sees them scrolling through it. */
    private String rows(int list) {
        // Every position is inflated through the adapter with no recycled view, so rows beyond the
        // visible area and the footer row are included too.
        ListView view = screen().findViewById(list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < view.getCount(); i++) {
            collect(view.getAdapter().getView(i, null, view), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Appends visible TextViews (including edit fields) with text, depth first; an invisible
        // view is skipped with its whole subtree, and an empty TextView adds nothing.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static AlertDialog dialog() {
        // Always the most recent dialog shown in the test, so it must be read right after the
        // action that opens it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String dialogText() {
        AlertDialog dialog = dialog();
        // Title and message joined by a space; callers use startsWith when the message continues
        // beyond what they check.
        return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
    }

    private void confirmDialog() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(300);
    }

    /** Taps the list's footer ("查看更多"), as a user at the end of the list does. */
    private void loadMore(int list) {
        ListView view = screen().findViewById(list);
        // The footer is the adapter's last item, its first child the label; the assertion makes a
        // missing footer fail here instead of clicking the wrong row.
        TextView footer = (TextView) ((ViewGroup) view.getAdapter().getView(view.getCount() - 1, null, view)).getChildAt(0);
        assertEquals("查看更多", footer.getText().toString());
        footer.performClick();
        host.idle(500);
    }

    /** Adds bonus flows to the seeded partner's account, as the platform's daily bonus run does. */
    private void bonusFlows(int count, String type) {
        for (int i = 0; i < count; i++) {
            JsonObject flow = new JsonObject();
            // Account 452 belongs to the seeded partner; the flows count only there.
            flow.addProperty("accountId", "452");
            // Dates run from 40 days back, one day older per flow, so ten flows cover days 40 to
            // 49 and all sort below the seeded history.
            flow.addProperty("date", LocalDate.now().minusDays(40 + i).toString());
            flow.addProperty("money", "10.00");
            flow.addProperty("type", type);
            host.server.store.insert("bonusFlows", flow);
        }
    }

    private JsonObject partner(String id) {
        return host.server.store.byId("partners", id);
    }

    @Test
    public void partnersWithTheirBonusAndTheShopsOwnEntry() throws Exception {
        openPartners();
        // The shop's own entry shows what is left after its partners: 100 minus the seeded 20
        // gives 80%.
        assertTrue(shown(), shown().contains("安途汽修（朝阳店） | 分红比例： | 80%"));
        assertTrue(shown(), shown().contains("张伙伴 | " + PARTNER_PHONE + " | 分红比例： | 20% | 累计分红： | 1780.00元"));
        assertEquals(View.GONE, screen().findViewById(R.id.error_content).getVisibility());
    }

    @Test
    public void findAMemberByPhone() throws Exception {
        openPartners();
        tap(R.id.base_title_right);
        host.await(AddPartnerActivity.class);
        type(R.id.et_input_phone, "1380000005");
        // Ten digits is not a full phone number, so search stays disabled.
        assertFalse(screen().findViewById(R.id.tv_search).isEnabled());

        search(MEMBER_PHONE);
        assertTrue(shown(), shown().contains("小赵 | " + MEMBER_PHONE + " | 请确认该伙伴信息是否正确 | 添加"));
        search(PARTNER_PHONE);
        // A member who is already a partner is offered for viewing, not adding.
        assertTrue(shown(), shown().contains("张伙伴 | " + PARTNER_PHONE + " | 该伙伴已经添加 | 查看"));
        search("13900000000");
        assertTrue(shown(), shown().contains("没有找到会员，请确认输入是否正确"));
        assertFalse(shown().contains(PARTNER_PHONE));
    }

    @Test
    public void addTheFoundMemberAsAPartner() throws Exception {
        configureNewPartner();
        assertEquals("小赵", text(R.id.tv_partner_name));
        type(R.id.et_partner_ratio, "30");
        type(R.id.et_partner_fund, "1000");
        shadowOf((GridView) screen().findViewById(R.id.gv_partner_resources)).clickFirstItemContainingText("场地");
        // Ticks the partner agreement, which the submit check requires.
        tap(R.id.iv_agreement);
        tap(R.id.tv_submit);
        assertEquals("配置成功", toast());

        host.await(PartnerListActivity.class);
        assertTrue(shown(), sees("小赵 | " + MEMBER_PHONE + " | 已申请"));
        // The shop's share drops by the new ratio: 100 − 20 − 30 = 50%.
        assertTrue(shown().contains("安途汽修（朝阳店） | 分红比例： | 50%"));
        shadowOf((ListView) screen().findViewById(R.id.list_partners)).clickFirstItemContainingText("小赵");
        host.await(PartnershipDetailActivity.class);
        // The detail fills in from a request, hence polling rather than reading at once.
        assertTrue(shown(), sees("分红比例： | 30%"));
        assertTrue(shown(), shown().contains("合作资金： | 1000.00 | 合作资源： | 场地"));
    }

    @Test
    public void eachCheckRefusesWithItsText() throws Exception {
        configureNewPartner();
        tap(R.id.tv_submit);
        assertEquals("请填写分红比例", toast());
        type(R.id.et_partner_ratio, "150");
        // Typing 150 is clamped to 100 in the field itself, with a toast, instead of being refused
        // at submit.
        assertEquals("100", text(R.id.et_partner_ratio));
        assertEquals("请输入100%以内的数值", toast());
        type(R.id.et_partner_ratio, "30");
        tap(R.id.tv_submit);
        assertEquals("请填写合伙资金", toast());
        type(R.id.et_partner_fund, "1000");
        tap(R.id.tv_submit);
        // The agreement check fails last, after ratio and fund are filled in.
        assertEquals("请" + screen().getString(R.string.tv_partner_agreement), toast());

        String deadline = text(R.id.tv_partner_expiration_date);
        tap(R.id.tv_partner_expiration_date);
        View picker = popup().getContentView();
        // One row back on the year wheel puts the deadline a year in the past, which the picker
        // refuses while keeping the previous date.
        drag(picker.findViewById(R.id.picker_year), -1);
        picker.findViewById(R.id.tv_complete).performClick();
        assertEquals("不能小于当前时间", toast());
        assertEquals(deadline, text(R.id.tv_partner_expiration_date));

        // Fills the remark to exactly 200 characters, so the one appended next exceeds the limit
        // and is dropped.
        type(R.id.et_remark, new String(new char[200]).replace('\0', '字'));
        ((TextView) screen().findViewById(R.id.et_remark)).append("多");
        assertEquals("最多输入200个字符", toast());
        assertEquals(200, text(R.id.et_remark).length());
    }

    @Test
    public void theServerRefusesATotalRatioOver100() throws Exception {
        configureNewPartner();
        // The client allows 81, but with the seeded 20 the total is 101, so only the server's
        // check refuses it and the screen stays open.
        type(R.id.et_partner_ratio, "81");
        type(R.id.et_partner_fund, "1000");
        tap(R.id.iv_agreement);
        tap(R.id.tv_submit);
        assertTrue(dialogText(), dialogText().startsWith("提交伙伴异常 所有伙伴分红比例超过100%"));
        assertTrue(screen() instanceof PartnerConfigureActivity);
    }

    /** Drags a picker wheel by whole rows (up for positive), slowly enough not to fling. */
    private void drag(View wheel, int rows) {
        // A fifth of the wheel's height is taken as one row; a negative count moves the finger
        // down.
        float row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The move comes 500 ms after the press and the release 5 s after, keeping the speed low
        // so the wheel settles on the next row instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
        // Lets the wheel's settle animation finish before its value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void thePartnerAgreementPage() throws Exception {
        configureNewPartner();
        TextView agreement = screen().findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement text carries a clickable span; clicking the first opens the agreement web
        // page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        assertTrue(webPage().contains("伙伴用户协议"));
    }

    @Test
    public void aPartnershipsDetailAndBonusHistoryPaged() throws Exception {
        // Ten bonus flows of 10.00 add 100: accumulated 1780 + 100 = 1880 and settleable 980 + 100
        // = 1080, the 980 being what the settlement screen shows without them.
        bonusFlows(10, "0");
        openDetail("张伙伴");
        assertTrue(shown(), shown().contains("张伙伴 | " + PARTNER_PHONE));
        assertTrue(shown(), shown().contains("累计分红： | 1880.00 | 可结算分红： | 1080.00 | 分红比例： | 20%"));
        LocalDate today = LocalDate.now();
        String rows = rows(R.id.list_bonus_history);
        assertTrue(rows, rows.contains(today.minusDays(1) + " | 分红 | 920.00 | " + today.minusDays(20) + " | 分红 | 分红结算 | -800.00"));
        // The first page ends before the oldest added flows, so day 47 is absent until the footer
        // loads more.
        assertFalse(rows, rows.contains(today.minusDays(47).toString()));
        loadMore(R.id.list_bonus_history);
        rows = rows(R.id.list_bonus_history);
        // After loading, the oldest flow (day 49) is followed by the footer's end-of-data text.
        assertTrue(rows, rows.contains(today.minusDays(49) + " | 分红 | 10.00 | 没有更多数据了"));
    }

    @Test
    public void editAPartnersConfiguration() throws Exception {
        openConfiguration();
        assertEquals("20%", text(R.id.et_partner_ratio));
        // The ratio is shown but not editable here; it changes only through the adjust screen.
        assertFalse(screen().findViewById(R.id.et_partner_ratio).isEnabled());
        assertEquals("50000", text(R.id.et_partner_fund));
        type(R.id.et_partner_fund, "60000");
        type(R.id.et_remark, "负责客户拓展和配件渠道");
        // the picker starts on the stored deadline; a shorter month keeps its last day
        tap(R.id.tv_partner_expiration_date);
        View picker = popup().getContentView();
        drag(picker.findViewById(R.id.picker_month), -1);
        picker.findViewById(R.id.tv_complete).performClick();
        assertEquals("2030-11-30", text(R.id.tv_partner_expiration_date));
        tap(R.id.tv_submit);
        assertEquals("配置成功", toast());

        host.await(PartnershipDetailActivity.class);
        assertTrue(shown(), sees("60000.00"));
        tap(R.id.base_title_right);
        host.await(PartnerConfigureActivity.class);
        host.idle(300);
        assertEquals("负责客户拓展和配件渠道", text(R.id.et_remark));
    }

    @Test
    public void pauseAndRestoreAPartnersBonus() throws Exception {
        openConfiguration();
        tap(R.id.base_title_right_iv);
        popup().getContentView().findViewById(R.id.rl_suspend).performClick();
        assertTrue(dialogText(), dialogText().startsWith("暂停分红？"));
        confirmDialog();
        assertEquals("操作成功", toast());
        assertTrue(shown(), sees("暂停分红"));

        tap(R.id.base_title_right_iv);
        // Once paused, the menu hides the pause entry and offers only restore.
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.rl_suspend).getVisibility());
        popup().getContentView().findViewById(R.id.rl_restore).performClick();
        assertTrue(dialogText(), dialogText().startsWith("恢复分红？"));
        confirmDialog();
        assertEquals("操作成功", toast());
        // An active partner shows no state text, so an empty field means the restore took effect.
        assertTrue(host.until(() -> text(R.id.tv_partner_state).isEmpty()));
    }

    @Test
    public void restoringPast100PercentIsRefused() throws Exception {
        // Set before the screens open so the configuration loads this partner as paused and offers
        // restore.
        partner("402").addProperty("bonusStatus", "0");
        JsonObject other = new JsonObject();
        other.addProperty("merchantId", "1");
        other.addProperty("userId", "52");
        other.addProperty("memberType", "0");
        other.addProperty("accountId", "453");
        // Another active partner at 85%: restoring the seeded 20% would make 105%, which the
        // server refuses, so the paused state remains.
        other.addProperty("bonusPercent", "85.00");
        other.addProperty("partnerStatus", "2");
        other.addProperty("bonusStatus", "1");
        host.server.store.insert("partners", other);
        openConfiguration();
        tap(R.id.base_title_right_iv);
        popup().getContentView().findViewById(R.id.rl_restore).performClick();
        confirmDialog();
        assertEquals("恢复分红异常 恢复该伙伴分红后，所有伙伴分红比例超过100%，无法恢复，请先调整分红比例！", dialogText());
        assertEquals("暂停分红", text(R.id.tv_partner_state));
    }

    @Test
    public void changeABonusRatio() throws Exception {
        openConfiguration();
        tap(R.id.base_title_right_iv);
        popup().getContentView().findViewById(R.id.rl_regulate).performClick();
        host.await(AdjustBonusRatioActivity.class);
        assertEquals("20%", text(R.id.et_adjust_ratio_old));
        type(R.id.et_adjust_ratio_new, "25");
        tap(R.id.tv_confirm);
        assertEquals("调整成功", toast());
        host.await(PartnerConfigureActivity.class);
        // The configuration shows the new ratio with two decimals, while the detail shows "25%".
        assertEquals("25.00%", text(R.id.et_partner_ratio));

        host.back();
        host.await(PartnershipDetailActivity.class);
        assertTrue(shown(), sees("25%"));
    }

    @Test
    public void recordABonusPayout() throws Exception {
        openDetail("张伙伴");
        tap(R.id.tv_settle_bonus);
        host.await(SettleBonusActivity.class);
        host.idle(300);
        // The seeded settleable bonus; settling 300 of it leaves 980 − 300 = 680, checked on the
        // detail.
        assertEquals("980.00元", text(R.id.tv_available_fund));
        tap(R.id.tv_settle_date);
        // Confirming the picker unchanged sets today's date.
        popup().getContentView().findViewById(R.id.tv_complete).performClick();
        assertEquals(LocalDate.now().toString(), text(R.id.tv_settle_date));
        type(R.id.et_settle_fund, "300");
        type(R.id.et_remark, "六月分红");
        tap(R.id.tv_save);
        assertTrue(dialogText(), dialogText().startsWith("确认结算？ 本次结算分红金额为300.00元"));
        confirmDialog();
        assertEquals("结算成功", toast());

        host.await(PartnershipDetailActivity.class);
        assertTrue(shown(), sees("680.00"));
        assertTrue(rows(R.id.list_bonus_history).contains(LocalDate.now() + " | 分红 | 分红结算 | -300.00"));
    }

    @Test
    public void theSettlementHistoryPaged() throws Exception {
        // Type "1" flows appear in the settlement history as −10.00 each, from day 40 back to day
        // 49.
        bonusFlows(10, "1");
        openDetail("张伙伴");
        tap(R.id.tv_settle_bonus);
        host.await(SettleBonusActivity.class);
        host.idle(300);
        LocalDate today = LocalDate.now();
        String rows = rows(R.id.list_settle_bonus_history);
        assertTrue(rows, rows.contains(today.minusDays(20) + " | -800.00 | " + today.minusDays(40) + " | -10.00"));
        // The first page reaches day 40 but not day 49; the footer loads the rest, ending with
        // days 48 and 49 and the end-of-data text.
        assertFalse(rows, rows.contains(today.minusDays(49).toString()));
        loadMore(R.id.list_settle_bonus_history);
        rows = rows(R.id.list_settle_bonus_history);
        assertTrue(rows, rows.contains(today.minusDays(48) + " | -10.00 | " + today.minusDays(49) + " | -10.00 | 没有更多数据了"));
    }
}
