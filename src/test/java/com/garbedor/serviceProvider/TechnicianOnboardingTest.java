package com.garbedor.serviceProvider;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.garbedor.serviceProvider.account.Join.JoinMerchantActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.CaptureFailActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.JoinActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.OdyCaptureActivity;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Technician onboarding (issue 6): status, real-name certification, skills, photos, joining a merchant. */
public class TechnicianOnboardingTest extends HostedTest {
    private static final String PENDING_PHONE = "13800000054";
    private static final String NEW_PHONE = "13800000003";
    private static final String MERCHANT_NAME = "北京安途汽车服务有限公司";

    private JsonObject technician(String phone) {
        String userId = host.server.store.find("users", "phone", phone).get("id").getAsString();
        return host.server.store.find("technicians", "userId", userId);
    }

    @Test
    public void statusFollowsTheReviewsOnResumePullAndBroadcastThenHome() throws Exception {
        loginAs(PENDING_PHONE, "tech45678", R.id.rb_tech);
        host.await(PreAccountActivity.class);
        host.until(() -> text(R.id.join_merchant).equals("商户审核中"));
        assertEquals("实名认证已通过", text(R.id.shimingrenzheng));

        JsonObject tech = technician(PENDING_PHONE);
        tech.addProperty("identityAuthStatus", 2);
        tech.addProperty("joinStatus", 3);
        pull(R.id.frame);
        host.until(() -> text(R.id.join_merchant).equals("审核失败"));
        assertEquals("实名认证未通过，重新认证", text(R.id.shimingrenzheng));

        tech.addProperty("identityAuthStatus", 0);
        tech.addProperty("joinStatus", 2);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("auth.info"));
        host.until(() -> text(R.id.shimingrenzheng).equals("实名认证审核中"));
        assertEquals("商户审核通过", text(R.id.join_merchant));

        tech.addProperty("identityAuthStatus", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("auth.info"));
        host.await(HomeActivity.class);
    }

    private void openJoin() throws Exception {
        loginAs(NEW_PHONE, "newuser123", R.id.rb_tech);
        host.await(PreAccountActivity.class);
        tap(R.id.join_merchant);
        host.await(JoinActivity.class);
    }

    /** The merchant shown, the join stored in review, and back on the status screen. */
    private void joinedInReview() {
        host.await(JoinMerchantActivity.class);
        assertEquals(MERCHANT_NAME, text(R.id.tv_join_merchant_name));
        assertEquals(1, technician(NEW_PHONE).get("joinStatus").getAsInt());
        assertEquals("1", technician(NEW_PHONE).get("merchantId").getAsString());
        host.back();
        host.await(PreAccountActivity.class);
        host.until(() -> text(R.id.join_merchant).equals("商户审核中"));
    }

    @Test
    public void joinsByInvitationCodeAndAWrongCodeIsRefused() throws Exception {
        openJoin();
        type(R.id.yao_qing_ma, "ZZ0000");
        tap(R.id.submit);
        host.until(() -> "邀请码无效".equals(toast()));
        assertTrue(screen() instanceof JoinActivity);

        type(R.id.yao_qing_ma, "AT2016");
        tap(R.id.submit);
        joinedInReview();
    }

    /** Taps scan; the scanner hands back what it read (null: nothing) as it would. */
    private void scan(String contents) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.scan);
        Activity scanner = host.await(OdyCaptureActivity.class);
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        scanner.setResult(contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        scanner.finish();
        host.settle();
        handBack(scanner);
    }

    @Test
    public void joinsByScanningTheQrCodeAndAnUnreadableOrEmptyScanIsRefused() throws Exception {
        openJoin();
        scan("not a merchant code");
        assertEquals("错误二维码！", toast());

        scan(null);
        assertEquals("取消", toast());
        host.await(CaptureFailActivity.class);
        tap(R.id.tv_scan_again);
        host.await(JoinActivity.class);

        scan(host.server.baseUrl() + "join?data={\"invitationCode\":\"AT2016\",\"merchantId\":1,\"joinType\":2}");
        joinedInReview();
    }
}
