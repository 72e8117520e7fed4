/*
 * Robolectric tests for registering, resetting a forgotten password and reading the registration
 * agreement, all run against the in-process backend. The backend records each SMS code per phone,
 * so requestCode reads it from there instead of from a message. openCodeScreen, requestCode and
 * typePasswords are the shared steps, called in that order in a full flow. Outcomes are checked
 * through toasts and screens, and on the server side through the users table and the token-to-user
 * session map.
 */
package com.garbedor.serviceProvider;

import android.webkit.WebView;

import com.garbedor.backend.BackendServer;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.base.StaticWebViewActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.account.requestverify.RequestVerifiyActivity;
import com.garbedor.serviceProvider.account.resetpwd.ResetPwdActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, reset a forgotten password, read the registration agreement. */
public class RegisterTest extends HostedTest {
    /**
     * Not among the seeded users; the refusal test confirms that no user with this phone exists.
     */
    private static final String NEW_PHONE = "13800000099";

    /** From the login screen's entry (R.id.right: register, R.id.forgot_pwd: reset) to the code screen. */
    private void openCodeScreen(int entry) throws Exception {
        // Starts the app, which opens on the login screen because nobody is logged in.
        host.launch();
        host.await(LoginActivity.class);
        tap(entry);
        host.await(RequestVerifiyActivity.class);
    }

    /** Asks for a code for the phone and waits for the SMS the server sends. */
    private String requestCode(String phone) {
        type(R.id.phone, phone);
        tap(R.id.get_verification);
        // smsCode stays null until the server has sent a code to that phone.
        assertTrue(host.until(() -> host.server.smsCode(phone) != null));
        return host.server.smsCode(phone);
    }

    private void typePasswords(String password, String again) {
        type(R.id.password, password);
        type(R.id.re_password, again);
        tap(R.id.submit);
    }

    @Test
    public void registerANewPhoneLogsInAndOpensTheRoleScreen() throws Exception {
        openCodeScreen(R.id.right);
        type(R.id.verifiy_code, requestCode(NEW_PHONE));
        // Once a code is sent, the button shows a countdown ending in "s".
        assertTrue(text(R.id.get_verification).endsWith("s"));
        tap(R.id.next);
        host.await(ResetPwdActivity.class);
        assertEquals(NEW_PHONE, text(R.id.phone));
        typePasswords("secret12", "secret12");
        host.await(ChooseLoginTypeActivity.class);
        JsonObject user = host.server.store.find("users", "phone", NEW_PHONE);
        // The backend stores the password exactly as typed.
        assertEquals("secret12", user.get("password").getAsString());
        // sessions maps each token to a user id, so the app's saved token must belong to the new
        // user.
        assertEquals(user.get("id").getAsString(), host.server.sessions.get(BaseApplication.getValueByKey("token", "")));
        // The guid arrives after the role screen opens, so it is polled for.
        assertTrue(host.until(() -> user.has("guid")));
    }

    @Test
    public void registrationRefusesARegisteredPhoneAWrongCodeAndBadPasswords() throws Exception {
        openCodeScreen(R.id.right);
        type(R.id.phone, MERCHANT_PHONE);
        tap(R.id.get_verification);
        assertTrue(host.until(() -> "该手机号已被注册，请直接登录！".equals(toast())));
        // The refusal happens before sending, so no code is recorded for the phone.
        assertNull(host.server.smsCode(MERCHANT_PHONE));

        String code = requestCode(NEW_PHONE);
        // Replaces the sixth character with a different digit: '0' becomes '1' and any other digit
        // becomes '0', so for example "123456" becomes "123450".
        type(R.id.verifiy_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(R.id.next);
        assertTrue(host.until(() -> "验证码错误".equals(toast())));
        type(R.id.verifiy_code, code);
        tap(R.id.next);
        host.await(ResetPwdActivity.class);

        // Each case is password, confirmation and expected toast, listed in the order the checks
        // run. The last password is 17 characters, one over the limit.
        String[][] cases = {{"", "", "密码不能为空"}, {"12345", "", "密码必须为6-16位"}, {"secret12", "", "确认密码不能为空"},
                {"secret12", "12345", "确认密码必须为6-16位"}, {"secret12", "secret13", "两次输入的密码不一致"},
                {"secret12345678901", "secret12345678901", "密码必须为6-16位"}};
        for (String[] c : cases) {
            typePasswords(c[0], c[1]);
            assertTrue(c[2], host.until(() -> c[2].equals(toast())));
        }
        // Every case was refused: the screen is unchanged and no user was created.
        assertTrue(screen() instanceof ResetPwdActivity);
        assertNull(host.server.store.find("users", "phone", NEW_PHONE));
    }

    @Test
    public void resetAForgottenPasswordLogsInWithTheNewOne() throws Exception {
        openCodeScreen(R.id.forgot_pwd);
        type(R.id.verifiy_code, requestCode(TECHNICIAN_PHONE));
        tap(R.id.next);
        host.await(ResetPwdActivity.class);
        typePasswords("renewed123", "renewed123");
        host.await(ChooseLoginTypeActivity.class);
        // This button on the role screen leads back to login, where the old password must now
        // fail.
        tap(R.id.tv_right);
        host.await(LoginActivity.class);
        type(R.id.phone, TECHNICIAN_PHONE);
        type(R.id.passwrod, TECHNICIAN_PASSWORD);
        tap(R.id.login);
        assertTrue(host.until(() -> "账号或密码错误".equals(toast())));
        type(R.id.passwrod, "renewed123");
        tap(R.id.login);
        host.await(ChooseLoginTypeActivity.class);
    }

    @Test
    public void resetRefusesAnUnregisteredPhone() throws Exception {
        openCodeScreen(R.id.forgot_pwd);
        type(R.id.phone, NEW_PHONE);
        tap(R.id.get_verification);
        assertTrue(host.until(() -> "该手机号还未注册".equals(toast())));
        assertNull(host.server.smsCode(NEW_PHONE));
    }

    @Test
    public void aCodeThatFailsToSendCanBeAskedForAgain() throws Exception {
        openCodeScreen(R.id.right);
        // Replaces the backend's handler so that sending fails; the Refusal message becomes the
        // toast.
        host.server.on("sendCaptchasForm", call -> {
            throw new BackendServer.Refusal("短信发送失败");
        });
        type(R.id.phone, NEW_PHONE);
        tap(R.id.get_verification);
        assertTrue(host.until(() -> "短信发送失败".equals(toast())));
        // The button is enabled again, so no countdown was left running after the failure.
        assertTrue(screen().findViewById(R.id.get_verification).isEnabled());
    }

    @Test
    public void theRegistrationAgreementIsTheServersPage() throws Exception {
        openCodeScreen(R.id.right);
        tap(R.id.xieyi);
        StaticWebViewActivity page = host.await(StaticWebViewActivity.class);
        assertEquals("用户注册协议", text(R.id.title));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(host.server.baseUrl() + "h5/agreement", url);
        // Fetches the same URL directly, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户注册协议"));
        }
    }
}
