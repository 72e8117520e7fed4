/*
 * Drives the app's login flow end to end against the host's in-process server, through
 * HostedTest's helpers (loginAs, tap, type, toast, leave). Each test starts from the launcher or a
 * fresh login. It checks the screen reached, the token kept under the key "token" and the server's
 * session map. restart and homeTab read HomeActivity's container fragment to tell which role's
 * home tab a stored session opens. Order matters where a test clears the stored token before
 * leaving, so the next launch asks for a login instead of reusing the session.
 */
package com.garbedor.serviceProvider;

import android.support.v4.app.Fragment;

import com.garbedor.library.base.BaseApplication;
import com.garbedor.serviceProvider.account.enterpriseAuthentication.EnterpriseAuthenticationActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.account.proposal.ProposalActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;
import com.garbedor.serviceProvider.main.shopFragment.ShopFragment;
import com.garbedor.serviceProvider.main.workOrderFragement.WorkOrderFragment;
import com.garbedor.serviceProvider.startpage.StartPageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in, choose a role, start with a stored session, log out, an expired session. */
public class LoginTest extends HostedTest {
    /**
     * An account that has no role set up yet, so choosing a role sends it to the setup screens
     * rather than the home tab.
     */
    private static final String NEW_USER_PHONE = "13800000003";
    private static final String NEW_USER_PASSWORD = "newuser123";

    /** The tab HomeActivity shows. */
    private Fragment homeTab() {
        // Waits so the tab fragment is attached to R.id.container before it is looked up; reading
        // it too early can return null.
        host.idle(300);
        return host.await(HomeActivity.class).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Leaves the app and starts it again from its launcher, with what it has stored. */
    private Fragment restart() throws Exception {
        leave();
        // Clearing the list first means the assertion sees only what this launch opened: the start
        // page straight to home, with no login screen, which proves the stored session was used.
        host.opened.clear();
        host.launch();
        Fragment tab = homeTab();
        assertEquals(Arrays.asList(StartPageActivity.class, HomeActivity.class), host.opened);
        return tab;
    }

    @Test
    public void aStoredSessionStartsOnTheHomeTabOfTheStoredRole() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        assertTrue(homeTab() instanceof ShopFragment);
        // The session id the app holds must be the guid of user 1 in the server's store, the
        // merchant account just logged in.
        assertEquals(host.server.store.byId("users", "1").get("guid").getAsString(), ServiceProviderApplication.getSessionId());
        assertTrue(restart() instanceof ShopFragment);

        // Without clearing the stored token, the next launch would reuse the merchant session and
        // never reach the login screen for the technician.
        BaseApplication.putValueByKey("token", "");
        leave();
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        assertTrue(homeTab() instanceof WorkOrderFragment);
        // The stored role follows the latest login, so this restart opens the technician's tab,
        // not the merchant's.
        assertTrue(restart() instanceof WorkOrderFragment);
    }

    @Test
    public void loginRefusesAnEmptyOrMalformedPhoneAnEmptyPasswordAndAWrongPassword() throws Exception {
        host.launch();
        host.await(LoginActivity.class);
        assertEquals("注册", text(R.id.right));
        tap(R.id.login);
        assertEquals("手机号不能为空", toast());
        // Ten digits, one short of a full number, so the format check refuses it before any
        // password check.
        type(R.id.phone, "1380000000");
        tap(R.id.login);
        assertEquals("输入的号码不合法", toast());
        type(R.id.phone, MERCHANT_PHONE);
        tap(R.id.login);
        assertEquals("密码不能为空", toast());
        type(R.id.passwrod, "wrong-password");
        tap(R.id.login);
        // The wrong password is refused only by the server's reply, so the toast is polled with
        // until instead of read at once.
        assertTrue(host.until(() -> "账号或密码错误".equals(toast())));
        assertTrue(screen() instanceof LoginActivity);
        assertEquals("", BaseApplication.getValueByKey("token", ""));
    }

    @Test
    public void theRoleScreenGoesOnByTheMerchantStepAndTheTechnicianApprovalAndSwitchesAccount() throws Exception {
        // With no merchant record, choosing the shop role leads to enterprise authentication.
        loginAs(NEW_USER_PHONE, NEW_USER_PASSWORD, R.id.rb_shop);
        host.await(EnterpriseAuthenticationActivity.class);
        host.back();
        // A merchant record at step 2 for this user changes where the same shop choice leads: the
        // proposal screen instead.
        JsonObject merchant = new JsonObject();
        merchant.addProperty("userId", "3");
        merchant.addProperty("step", 2);
        host.server.store.insert("merchants", merchant);
        tap(R.id.rb_shop);
        host.await(ProposalActivity.class);
        host.back();
        // The technician role for an account with no approval opens the pre-account screen.
        tap(R.id.rb_tech);
        host.await(PreAccountActivity.class);
        host.back();
        host.await(ChooseLoginTypeActivity.class);
        tap(R.id.tv_right);
        host.await(LoginActivity.class);
        assertEquals("", BaseApplication.getValueByKey("token", ""));
    }

    @Test
    public void loggingOutFromSettingsEndsTheSession() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        String token = BaseApplication.getValueByKey("token", "");
        logOutFromSettings();
        assertEquals("", BaseApplication.getValueByKey("token", ""));
        // Logging out must also drop the token from the server's sessions, not only from local
        // storage.
        assertFalse(host.server.sessions.containsKey(token));
    }

    @Test
    public void loggingOutFromThePreAccountScreenEndsTheSession() throws Exception {
        loginAs(NEW_USER_PHONE, NEW_USER_PASSWORD, R.id.rb_tech);
        String token = BaseApplication.getValueByKey("token", "");
        host.await(PreAccountActivity.class);
        tap(R.id.right);
        host.await(LoginActivity.class);
        assertEquals("", BaseApplication.getValueByKey("token", ""));
        // The server-side removal may complete after the login screen appears, hence the polling.
        assertTrue(host.until(() -> !host.server.sessions.containsKey(token)));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsBringsTheLoginScreen() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        // Emptying the server's sessions makes the stored token unknown; the next request the "my"
        // tab makes is refused, and the app must return to login with the expiry toast.
        host.server.sessions.clear();
        tap(R.id.rl_my);
        host.await(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
    }
}
