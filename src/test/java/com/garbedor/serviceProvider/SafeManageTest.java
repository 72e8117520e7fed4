/*
 * Robolectric tests for the safe management screen reached from My: changing the password and
 * changing the phone number. openSafeManagement logs in with a role and opens the screen. After
 * each change, logInAgain goes home, logs out and logs in again, which shows what the backend now
 * accepts. waitForToast polls, because toasts follow server replies.
 */
package com.garbedor.serviceProvider;

import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.myFragment.safe.SafeManageActivity;
import com.garbedor.serviceProvider.main.myFragment.safe.password.FixPasswordActivity;
import com.garbedor.serviceProvider.main.myFragment.safe.phonenum.FixPhoneNumActivity;
import com.garbedor.serviceProvider.main.myFragment.safe.phonenum.PhoneNumNextActivity;
import com.garbedor.serviceProvider.main.shopFragment.ChooseLoginTypeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** My → safe management: change the password, change the phone number. */
public class SafeManageTest extends HostedTest {
    private void openSafeManagement(String phone, String password, int role) throws Exception {
        loginAs(phone, password, role);
        host.await(HomeActivity.class);
        tap(R.id.rl_my);
        tap(R.id.ll_safe_manage);
        host.await(SafeManageActivity.class);
    }

    /** Back home, logs out, then logs in with these. */
    private void logInAgain(String phone, String password) {
        // Leaves safe management; logOutFromSettings then ends on the login screen, whose fields
        // the next lines fill.
        host.back();
        logOutFromSettings();
        type(R.id.phone, phone);
        type(R.id.passwrod, password);
        tap(R.id.login);
    }

    private void waitForToast(String text) {
        // The expected text is the failure message, so a wrong or missing toast says what was
        // awaited.
        assertTrue(text, host.until(() -> text.equals(toast())));
    }

    @Test
    public void changeThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        openSafeManagement(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        tap(R.id.rl_fix_password);
        host.await(FixPasswordActivity.class);
        type(R.id.et_oldpsw, "not-the-old");
        type(R.id.et_newpsw, "shop45678");
        type(R.id.et_psw_again, "shop45678");
        tap(R.id.btn_update);
        waitForToast("原密码错误");
        type(R.id.et_oldpsw, MERCHANT_PASSWORD);
        // Only the old password is retyped, and the new-password fields keep their earlier values.
        tap(R.id.btn_update);
        host.await(SafeManageActivity.class);
        waitForToast("修改成功");
        // The old password must now be refused; the caller then retypes the new one on the same
        // login screen.
        logInAgain(MERCHANT_PHONE, MERCHANT_PASSWORD);
        waitForToast("账号或密码错误");
        type(R.id.passwrod, "shop45678");
        tap(R.id.login);
        host.await(ChooseLoginTypeActivity.class);
    }

    @Test
    public void changeThePhoneNumberThenTheNewNumberLogsIn() throws Exception {
        // A number not yet registered, so a code can be sent to it.
        String newPhone = "13800000098";
        openSafeManagement(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        tap(R.id.rl_fix_phone_num);
        host.await(PhoneNumNextActivity.class);
        type(R.id.et_oldpsw, "not-the-password");
        tap(R.id.btn_next);
        waitForToast("密码错误");
        type(R.id.et_oldpsw, TECHNICIAN_PASSWORD);
        tap(R.id.btn_next);
        host.await(FixPhoneNumActivity.class);
        type(R.id.et_phone_num, MERCHANT_PHONE);
        tap(R.id.btn_get_yzcode);
        // A number already in use is refused before any code is sent.
        waitForToast("该手机号已被注册");
        type(R.id.et_phone_num, newPhone);
        tap(R.id.btn_get_yzcode);
        assertTrue(host.until(() -> host.server.smsCode(newPhone) != null));
        // Types the code the backend recorded for the new number.
        type(R.id.et_yzcode, host.server.smsCode(newPhone));
        tap(R.id.btn_update);
        host.await(SafeManageActivity.class);
        logInAgain(newPhone, TECHNICIAN_PASSWORD);
        host.await(ChooseLoginTypeActivity.class);
    }
}
