/*
 * Drives the shop owner's bank card, fund account and withdrawal screens end to end: it logs in,
 * opens the shop dashboard and taps its buttons, against the backend replacement that HostedTest
 * starts. Tests that need an existing card put it straight into the server's store before logging
 * in, so the screens find it on their first load; the other tests start with no card. Assertions
 * read view text or the Host.describe rendering after host.idle has given the server's answers
 * time to arrive. The money flow rows are matched against dates computed from today, so the
 * server's flows have to be dated relative to the current day.
 */
package com.garbedor.serviceProvider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garbedor.host.Host;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardManageActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.FundAccountManageActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash.TakeCashActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's bank card, fund account and withdrawal, from the shop dashboard. */
public class FundAccountTest extends HostedTest {
    /**
     * The number has nineteen digits. The bind screen groups it in fours ("6222 0212 3456 7890
     * 018"), and the withdrawal screen keeps only the first and last four ("6222********0018").
     */
    private static final String CARD = "6222021234567890018";

    /** Logs in as the shop owner and taps a button of the shop dashboard. */
    private void openFromShop(int button) throws Exception {
        // This overload does not wait for the dashboard's data, unlike HostedTest's
        // openFromShop(int, Class); each caller awaits the screen that the button opens instead.
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        tap(R.id.rl_shop);
        tap(button);
    }

    /** A card bound earlier (as B2 binds it). */
    private void cardBound() {
        // The row goes into the server's "bankCards" table under merchant id "1" with the owner's
        // phone. It has to be inserted before openFromShop so that the bank card screen loads it
        // when it opens.
        JsonObject card = new JsonObject();
        card.addProperty("merchantId", "1");
        card.addProperty("electronicAccounts", CARD);
        card.addProperty("name", "李店主");
        card.addProperty("phone", MERCHANT_PHONE);
        host.server.store.insert("bankCards", card);
    }

    private String shown() {
        return Host.describe(screen());
    }

    /** Whether the screen comes to show the text (the server's answers included). */
    private boolean sees(String text) {
        return host.until(() -> shown().contains(text));
    }

    private boolean visible(int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both give false; an id that is missing from
        // the screen throws a NullPointerException.
        return screen().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void noCardShowsTheEmptyBindForm() throws Exception {
        openFromShop(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        // The half second of idling lets the card query answer. With no card on the server, the
        // save button keeps its first-time label, the verification row stays hidden and saving is
        // disabled.
        host.idle(500);
        assertEquals("保存", text(R.id.tv_bank_card_save));
        assertFalse(visible(R.id.rl_bank_verify));
        assertEquals("", text(R.id.et_bank_card_num));
        assertFalse(screen().findViewById(R.id.tv_bank_card_save).isEnabled());
    }

    @Test
    public void bindAFirstCardThenTheScreenShowsIt() throws Exception {
        openFromShop(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        type(R.id.et_bank_card_num, CARD);
        type(R.id.et_owner_name, "李店主");
        // Saving a first card asks for no SMS code and returns to the home screen, so reopening
        // the screen from there loads what the server stored.
        tap(R.id.tv_bank_card_save);
        host.await(HomeActivity.class);

        tap(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        // Once a card is on file, the button switches to its update label and the verification row
        // appears, so any change needs a code.
        assertEquals("更新", text(R.id.tv_bank_card_save));
        assertTrue(visible(R.id.rl_bank_verify));
        assertEquals("6222 0212 3456 7890 018", text(R.id.et_bank_card_num));
        assertEquals("李店主", text(R.id.et_owner_name));
    }

    @Test
    public void anSmsCodeIsSentToTheLoginPhone() throws Exception {
        cardBound();
        openFromShop(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        // The phone field is filled in from the login phone; the test does not type it.
        assertEquals(MERCHANT_PHONE, text(R.id.et_bank_phone));
        tap(R.id.btn_get_validate_code);
        // After the tap the button shows a countdown of digits followed by "s" and stays disabled.
        // The first argument puts the actual text in the failure message.
        assertTrue(text(R.id.btn_get_validate_code), text(R.id.btn_get_validate_code).matches("\\d+s"));
        assertFalse(screen().findViewById(R.id.btn_get_validate_code).isEnabled());
        assertTrue(host.server.smsCode(MERCHANT_PHONE).matches("\\d{6}"));
    }

    @Test
    public void changeTheCardWithTheCodeAndAWrongCodeIsRefused() throws Exception {
        cardBound();
        openFromShop(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        tap(R.id.btn_get_validate_code);
        String code = host.server.smsCode(MERCHANT_PHONE);
        type(R.id.et_bank_card_num, "6217001234567890");
        type(R.id.et_owner_name, "王店主");
        // This picks a code that can never equal the real one: "111111" when the server sent
        // "000000", and "000000" otherwise.
        type(R.id.et_bank_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(R.id.tv_bank_card_save);
        // A wrong code is refused with a toast and the screen stays open, so the same form can be
        // resubmitted with the right code.
        assertEquals("验证码错误", toast());
        assertTrue(screen() instanceof BankCardManageActivity);

        type(R.id.et_bank_verify_code, code);
        tap(R.id.tv_bank_card_save);
        host.await(HomeActivity.class);
        tap(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        // The sixteen-digit replacement shows as four blocks of four.
        assertEquals("6217 0012 3456 7890", text(R.id.et_bank_card_num));
        assertEquals("王店主", text(R.id.et_owner_name));
    }

    @Test
    public void howToRegisterAnEAccount() throws Exception {
        openFromShop(R.id.tv_bank_account);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        tap(R.id.btn_how_to_register);
        assertTrue(webPage().contains("如何注册电子账户？"));
    }

    @Test
    public void balanceAndTheMoneyFlowsByDayPagingToOlderDays() throws Exception {
        openFromShop(R.id.tv_my_account);
        host.await(FundAccountManageActivity.class);
        host.idle(500);
        // The dates are taken from today. LocalDate prints them as yyyy-MM-dd, which is the form
        // the rows use.
        LocalDate today = LocalDate.now();
        assertEquals("3000.00", text(R.id.tv_my_account_num));
        assertTrue(shown(), shown().contains(today.minusDays(1) + " | 工位费收入 | 业务日期：" + today.minusDays(1) + " | 120.00"));
        // The first page ends before the withdrawal of six days ago, so its amount must not show
        // yet, and the footer invites the user to pull up for more.
        assertFalse(shown().contains("-1000.00"));
        assertEquals("上滑加载更多", text(R.id.loading_status));

        // Each scroll to the footer loads one more page. The second page reaches the withdrawal
        // six days back and the third reaches the income nine days back, after which the footer
        // reports that nothing more is left.
        scrollToFooter();
        assertTrue(shown(), seesAtTheEnd(today.minusDays(6) + " | 提现 | " + today.minusDays(6) + " | -1000.00 | 已到账"));
        scrollToFooter();
        assertTrue(shown(), seesAtTheEnd(today.minusDays(9) + " | 工单收入 | 业务日期：" + today.minusDays(9) + " | 2300.00"));
        assertEquals("没有更多内容了", text(R.id.loading_status));
    }

    /** Whether the text comes to show at the end of the flow list, scrolled down as a user does once a page is added. */
    private boolean seesAtTheEnd(String text) {
        ListView list = screen().findViewById(R.id.expand_content_list);
        return host.until(() -> {
            // Scrolling again on every poll brings into view the rows that were appended after the
            // page arrived.
            list.scrollListBy(10000);
            return shown().contains(text);
        });
    }

    /** Scrolls the flow list until its footer shows and stops, as a user's swipe does. */
    private void scrollToFooter() {
        ListView list = screen().findViewById(R.id.expand_content_list);
        list.scrollListBy(10000);
        // getCount includes the footer view, so the last visible position equals getCount() - 1
        // only once the footer is on screen.
        assertTrue(host.until(() -> list.getLastVisiblePosition() == list.getCount() - 1));
        // scrollListBy reports no change of scroll state, so the idle state is handed to the app's
        // own listener by hand. This flow relies on that callback to request the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsInTheHistory() throws Exception {
        cardBound();
        openFromShop(R.id.tv_my_account);
        host.await(FundAccountManageActivity.class);
        tap(R.id.rl_bottom_bar);
        host.await(TakeCashActivity.class);
        host.idle(500);
        assertEquals("3000.00", text(R.id.tv_my_account_num));
        assertEquals("6222********0018", text(R.id.tv_bank_num));
        // 3000.01 is one cent over the 3000.00 balance, so the confirm button turns disabled; 500
        // is within the balance.
        type(R.id.ed_take_cash, "3000.01");
        assertFalse(screen().findViewById(R.id.tv_bank_card_confirm).isEnabled());
        type(R.id.ed_take_cash, "500");
        tap(R.id.tv_bank_card_confirm);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你的提现申请已提交，工作日预计48小时内到帐，节假日顺延，请注意查收！", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button closes the withdrawal screen and returns to the account
        // screen, which then reloads.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(FundAccountManageActivity.class);
        host.idle(500);
        // 3000.00 - 500 = 2500.00. Today's new row shows -500.00 with the in-progress status, not
        // the arrived status of the older withdrawal.
        assertEquals("2500.00", text(R.id.tv_my_account_num));
        assertTrue(shown(), shown().contains(LocalDate.now() + " | 提现 | " + LocalDate.now() + " | -500.00 | 处理中"));
    }

    @Test
    public void withdrawalInstructions() throws Exception {
        openFromShop(R.id.tv_my_account);
        host.await(FundAccountManageActivity.class);
        tap(R.id.rl_bottom_bar);
        host.await(TakeCashActivity.class);
        host.idle(500);
        // The title bar's right button opens the instructions as one of the server's h5 pages.
        tap(R.id.base_title_right);
        assertTrue(webPage().contains("提现说明"));
    }

    @Test
    public void bindACardFromTheWithdrawalScreen() throws Exception {
        openFromShop(R.id.tv_my_account);
        host.await(FundAccountManageActivity.class);
        tap(R.id.rl_bottom_bar);
        host.await(TakeCashActivity.class);
        host.idle(500);
        assertTrue(visible(R.id.rl_bank_has_no_account));
        tap(R.id.rl_take_cash_bind_bank);
        host.await(BankCardManageActivity.class);
        host.idle(500);
        type(R.id.et_bank_card_num, CARD);
        type(R.id.et_owner_name, "李店主");
        tap(R.id.tv_bank_card_save);

        // Saving from here returns to the withdrawal screen rather than home, and that screen
        // reloads to show the masked card and the owner's name.
        host.await(TakeCashActivity.class);
        host.idle(500);
        assertTrue(visible(R.id.ll_bank_has_account));
        assertEquals("6222********0018", text(R.id.tv_bank_num));
        assertEquals("李店主", text(R.id.tv_bank_owner_name));
    }
}
