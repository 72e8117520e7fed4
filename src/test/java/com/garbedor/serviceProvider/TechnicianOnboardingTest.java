/*
 * Runs the technician onboarding flows after a login with the technician role. It covers the
 * status screen, joining a merchant by invitation code or QR scan, real-name certification with
 * photos, and correcting a refused certification's skills and certificates. Tests change the
 * technician record in the server store, trigger a pull, a broadcast or a screen change so the app
 * reads it back, then assert screen text and stored fields. technician() resolves a phone to its
 * record through the users collection. reopenRefusedCertification() seeds a refused certification
 * with photos for the last two tests.
 */
package com.garbedor.serviceProvider;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garbedor.serviceProvider.account.Join.JoinMerchantActivity;
import com.garbedor.serviceProvider.account.certification.CertificationActivity;
import com.garbedor.serviceProvider.account.certification.Item;
import com.garbedor.serviceProvider.account.certification.PicturePreViewActivity;
import com.garbedor.serviceProvider.account.certification.SkilledChooseActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.CaptureFailActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.JoinActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.OdyCaptureActivity;
import com.garbedor.serviceProvider.account.preaccount.PreAccountActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Technician onboarding: status, real-name certification, skills, photos, joining a merchant. */
public class TechnicianOnboardingTest extends HostedTest {
    /**
     * The opening assertions show this technician's merchant join pending and real-name check
     * passed.
     */
    private static final String PENDING_PHONE = "13800000054";
    private static final String NEW_PHONE = "13800000003";
    private static final String MERCHANT_NAME = "北京安途汽车服务有限公司";

    /**
     * Two lookups: phone to user id, then user id to the technician record, which tests then edit
     * in place.
     */
    private JsonObject technician(String phone) {
        String userId = host.server.store.find("users", "phone", phone).get("id").getAsString();
        return host.server.store.find("technicians", "userId", userId);
    }

    @Test
    public void statusFollowsTheReviewsOnResumePullAndBroadcastThenHome() throws Exception {
        loginAs(PENDING_PHONE, "tech45678", R.id.rb_tech);
        host.await(PreAccountActivity.class);
        assertTrue(host.until(() -> text(R.id.join_merchant).equals("商户审核中")));
        assertEquals("实名认证已通过", text(R.id.shimingrenzheng));

        JsonObject tech = technician(PENDING_PHONE);
        // After a pull, identityAuthStatus 2 shows as a refused certification and joinStatus 3 as
        // a failed join.
        tech.addProperty("identityAuthStatus", 2);
        tech.addProperty("joinStatus", 3);
        pull(R.id.frame);
        assertTrue(host.until(() -> text(R.id.join_merchant).equals("审核失败")));
        assertEquals("实名认证未通过，重新认证", text(R.id.shimingrenzheng));

        // An auth.info broadcast also refreshes the screen: identityAuthStatus 0 reads as
        // certification under review and joinStatus 2 as an approved join.
        tech.addProperty("identityAuthStatus", 0);
        tech.addProperty("joinStatus", 2);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("auth.info"));
        assertTrue(host.until(() -> text(R.id.shimingrenzheng).equals("实名认证审核中")));
        assertEquals("商户审核通过", text(R.id.join_merchant));

        // With certification passed (1) and the join approved, the next broadcast sends the
        // technician on to home.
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
        // Both joining routes end here. The stored joinStatus 1 and merchantId 1 show the request
        // in review, and the status screen says so after going back.
        host.await(JoinMerchantActivity.class);
        assertEquals(MERCHANT_NAME, text(R.id.tv_join_merchant_name));
        assertEquals(1, technician(NEW_PHONE).get("joinStatus").getAsInt());
        assertEquals("1", technician(NEW_PHONE).get("merchantId").getAsString());
        host.back();
        host.await(PreAccountActivity.class);
        assertTrue(host.until(() -> text(R.id.join_merchant).equals("商户审核中")));
    }

    @Test
    public void joinsByInvitationCodeAndAWrongCodeIsRefused() throws Exception {
        openJoin();
        // An unknown code is refused with a toast and the join screen stays. The known code AT2016
        // then goes through.
        type(R.id.yao_qing_ma, "ZZ0000");
        tap(R.id.submit);
        assertTrue(host.until(() -> "邀请码无效".equals(toast())));
        assertTrue(screen() instanceof JoinActivity);

        type(R.id.yao_qing_ma, "AT2016");
        tap(R.id.submit);
        joinedInReview();
    }

    /** Taps scan; the scanner hands back what it read (null: nothing) as it would. */
    private void scan(String contents) {
        // Camera permission is granted first so that the scan button goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.scan);
        Activity scanner = host.await(OdyCaptureActivity.class);
        // The result is built like a scanner's own reply. A null content stands for backing out
        // and is returned as RESULT_CANCELED. The idle lets the join screen handle the result.
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        scanner.setResult(contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        scanner.finish();
        host.idle(300);
    }

    @Test
    public void joinsByScanningTheQrCodeAndAnUnreadableOrEmptyScanIsRefused() throws Exception {
        openJoin();
        // Scanned text that is not a merchant join link is refused with a toast.
        scan("not a merchant code");
        assertEquals("错误二维码！", toast());

        // A cancelled scan shows 取消 and opens the capture-failed screen, whose scan-again button
        // leads back to joining.
        scan(null);
        assertEquals("取消", toast());
        host.await(CaptureFailActivity.class);
        tap(R.id.tv_scan_again);
        host.await(JoinActivity.class);

        // A link to the server's join path, whose JSON names code AT2016 and merchant 1, joins the
        // same merchant as typing the code.
        scan(host.server.baseUrl() + "join?data={\"invitationCode\":\"AT2016\",\"merchantId\":1,\"joinType\":2}");
        joinedInReview();
    }

    private void submitRefused(String message) {
        // Taps submit and expects exactly this toast; callers satisfy the checks one at a time.
        tap(R.id.submit);
        assertEquals(message, toast());
    }

    /**
     * Returns the raw bytes so that photo URLs can be checked by body length.
     */
    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void certifiesWithPhotosFromCameraAndGalleryThenUpdates() throws Exception {
        deviceWithPictures();
        loginAs(NEW_PHONE, "newuser123", R.id.rb_tech);
        host.await(PreAccountActivity.class);
        tap(R.id.shimingrenzheng);
        host.await(CertificationActivity.class);

        // The refusals come in the form's check order: personal photo, name, name length, ID
        // number, work time, then the three ID photos.
        submitRefused("请上传个人照片");
        takePhoto(R.id.head_rl);
        submitRefused("姓名不能为空");
        type(R.id.name, "王");
        // A one-character name is refused for length. The two ID numbers that follow differ only
        // in their last digit, and only the second is valid.
        submitRefused("姓名不能少于2个字");
        type(R.id.name, "王小明");
        type(R.id.card, "110105199003070026");
        submitRefused("身份证无效，不是合法的身份证号码");
        type(R.id.card, "110105199003070025");
        submitRefused("请选择参加工作时间");
        tap(R.id.work_time_rl);
        // The work-time popup is accepted at its default, which the stored entryTimeStr later
        // shows to be the current month.
        withText(popup().getContentView(), "完成").performClick();
        submitRefused("未上传正面照片");
        pickFromGallery(R.id.front_card);
        submitRefused("未上传反面照片");
        pickFromGallery(R.id.back_card);
        submitRefused("未上传手持照片");
        takePhoto(R.id.man_card);
        // Submitting returns to the status screen with a waiting toast, and the certification
        // shows as under review.
        tap(R.id.submit);
        host.await(PreAccountActivity.class);
        assertEquals("认证中,请耐心等待!", toast());
        assertTrue(host.until(() -> text(R.id.shimingrenzheng).equals("实名认证审核中")));
        JsonObject tech = technician(NEW_PHONE);
        assertEquals("110105199003070025", tech.get("identityCardNumber").getAsString());
        assertEquals(YearMonth.now().toString(), tech.get("entryTimeStr").getAsString());
        // Each of the four uploaded photos has a URL in the record that serves a non-empty body.
        for (String photo : new String[]{"headPictureUrl", "identityCardFrontUrl", "identityCardBackUrl", "identityCardHoldUrl"}) {
            assertTrue(served(tech.get(photo).getAsString()).length > 0);
        }

        // Once the certification is refused, it reopens filled in from the record with the ID
        // number masked. Changing only the name updates the name and leaves the stored ID number
        // unchanged.
        tech.addProperty("identityAuthStatus", 2);
        pull(R.id.frame);
        tap(R.id.shimingrenzheng);
        host.await(CertificationActivity.class);
        assertTrue(host.until(() -> text(R.id.name).equals("王小明")));
        assertTrue(text(R.id.card).contains("***"));
        type(R.id.name, "王晓明");
        tap(R.id.submit);
        host.await(PreAccountActivity.class);
        assertTrue(host.until(() -> text(R.id.shimingrenzheng).equals("实名认证审核中")));
        assertEquals("王晓明", tech.get("name").getAsString());
        assertEquals("110105199003070025", tech.get("identityCardNumber").getAsString());
    }

    /** The platform refused the pending technician's certification; he opens it again to correct it. */
    private JsonObject reopenRefusedCertification() throws Exception {
        JsonObject tech = technician(PENDING_PHONE);
        // One one-byte file serves for every photo. The two certificates point at it with
        // different query strings, so their URLs differ.
        String photo = host.server.saveFile("photo.png", new byte[]{1});
        for (String field : new String[]{"headPictureUrl", "identityCardFrontUrl", "identityCardBackUrl", "identityCardHoldUrl"}) {
            tech.addProperty(field, photo);
        }
        tech.add("qualificationsPictures", new Gson().toJsonTree(Arrays.asList(new Item(901, photo + "?a"), new Item(902, photo + "?b"))));
        tech.addProperty("identityAuthStatus", 2);
        loginAs(PENDING_PHONE, "tech45678", R.id.rb_tech);
        host.await(PreAccountActivity.class);
        assertTrue(host.until(() -> text(R.id.shimingrenzheng).equals("实名认证未通过，重新认证")));
        tap(R.id.shimingrenzheng);
        host.await(CertificationActivity.class);
        // The form fills in asynchronously, so the helper returns only once a name has arrived.
        assertTrue(host.until(() -> !text(R.id.name).isEmpty()));
        return tech;
    }

    /** Taps the list row showing the name. */
    private void tapRow(String name) {
        // Clicks the rl_root row that holds a view with this text; the idle lets the list redraw.
        find(screen().getWindow().getDecorView(), v -> v.getId() == R.id.rl_root && withText(v, name) != null).performClick();
        host.idle(300);
    }

    @Test
    public void picksTwoBrandsAndTwoSystemsAThirdIsRefusedAndThePicksAreSubmitted() throws Exception {
        JsonObject tech = reopenRefusedCertification();
        tap(R.id.rl_shanchang);
        host.await(SkilledChooseActivity.class);
        // One brand starts ticked, so the count reads 1. A second brand makes 2, and a third is
        // refused with a toast because at most two may be picked.
        assertTrue(host.until(() -> text(R.id.tv_chexi).equals("品牌(1)")));
        tapRow("奥迪");
        assertEquals("品牌(2)", text(R.id.tv_chexi));
        tapRow("宝马");
        assertEquals("最多可选择两项", toast());
        // the pre-ticked brand, unticked in a search result, is no longer picked
        type(R.id.et_search, "大");
        assertTrue(host.until(() -> withText(screen().findViewById(R.id.pinneLv), "宝马") == null));
        tapRow("大众");
        assertEquals("品牌(1)", text(R.id.tv_chexi));
        type(R.id.et_search, "");
        assertTrue(host.until(() -> withText(screen().findViewById(R.id.pinneLv), "宝马") != null));
        tapRow("宝马");
        assertEquals("品牌(2)", text(R.id.tv_chexi));

        // Systems follow the same limit of two, starting from one pre-ticked system that the form
        // later shows as 汽车检修.
        tap(R.id.tv_xitong);
        assertTrue(host.until(() -> text(R.id.tv_xitong).equals("系统(1)")));
        tapRow("汽车美容");
        assertEquals("系统(2)", text(R.id.tv_xitong));
        tapRow("制动系统");
        assertEquals("最多可选择两项", toast());
        tap(R.id.right);
        host.await(CertificationActivity.class);
        assertEquals("汽车检修", text(R.id.xitong_txt1));
        assertEquals("汽车美容", text(R.id.xitong_txt2));

        tap(R.id.submit);
        host.await(PreAccountActivity.class);
        // The two brands and two systems are stored as arrays of string ids.
        assertEquals("[\"1\",\"2\"]", tech.get("brandIds").toString());
        assertEquals("[\"1\",\"2\"]", tech.get("moduleIds").toString());
    }

    @Test
    public void deletesACertificatePhotoInThePreviewAndTheDeletionIsSubmitted() throws Exception {
        JsonObject tech = reopenRefusedCertification();
        RecyclerView certificates = (RecyclerView) screen().findViewById(R.id.certificate_list);
        // Two stored certificates give three children in the list, so one child is not a stored
        // certificate.
        assertTrue(host.until(() -> certificates.getChildCount() == 3));
        // Opening the first certificate in the preview and deleting it there leaves two children
        // on return.
        certificates.getChildAt(0).findViewById(R.id.img).performClick();
        host.idle(300);
        host.await(PicturePreViewActivity.class);
        tap(R.id.iv_icon);
        tap(R.id.back);
        host.await(CertificationActivity.class);
        assertTrue(host.until(() -> certificates.getChildCount() == 2));

        tap(R.id.submit);
        host.await(PreAccountActivity.class);
        // The submitted record keeps only certificate 902, the second one, which shows the first
        // was the one deleted.
        JsonArray pictures = tech.getAsJsonArray("qualificationsPictures");
        assertEquals(1, pictures.size());
        assertEquals(902, pictures.get(0).getAsJsonObject().get("id").getAsInt());
    }
}
