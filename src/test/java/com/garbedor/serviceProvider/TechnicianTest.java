/*
 * Robolectric tests that drive the shop owner's technician management screens against the
 * in-process backend, then check the list and backend rows that result. Each test first calls
 * technicians() to log in as the shop owner and reach the list, and most then act on a row by its
 * list position through open(). row() flattens a list row's visible texts into one space-joined
 * string, so list state is asserted as a single line. The backend's store is read for expected
 * values, and it is seeded before login where a test needs data the seed lacks. Native graphics
 * mode gives bitmaps real pixels, which the QR decoding and the generated PNG photos need.
 */
package com.garbedor.serviceProvider;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianConfigActivity;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail.TechnicianDetailActivity;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianInvite.TechnicianInviteActivity;
import com.garbedor.serviceProvider.commonView.viewPager.ViewPagerActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's technicians (shared/jobs/business.md T1-T6), from the shop tab's 技师管理. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TechnicianTest extends HostedTest {
    @Test
    public void listShowsEachTechnicianWithRoleAndStatus() throws Exception {
        technicians();
        // Positions 0 to 3 are the seeded technicians in list order; row 3 is the one still
        // awaiting review, and it is the row the approval tests act on.
        assertEquals("李技师 13800000002 技师类型：诊断师 审核通过", row(0));
        assertEquals("周技师 13800000053 技师类型：技师 审核通过", row(2));
        assertEquals("吴技师 13800000054 技师类型：技师 待审核", row(3));
    }

    @Test
    public void inviteShowsTheShopsCodeAndItsQr() throws Exception {
        technicians();
        // The title bar's right button opens the invitation screen here; on the detail screen the
        // same id opens a menu.
        tap(R.id.base_title_right);
        host.await(TechnicianInviteActivity.class);
        // The QR image arrives after the screen opens, so the test polls until the ImageView has a
        // drawable before reading it.
        assertTrue(host.until(() -> ((ImageView) screen().findViewById(R.id.iv_invite_qr)).getDrawable() != null));
        // The expected code comes from merchant 1's inviteCodes row in the store rather than a
        // literal, so the test follows whatever code the backend holds.
        String code = host.server.store.find("inviteCodes", "merchantId", "1").get("invitecode").getAsString();
        assertEquals(code, text(R.id.text_invite_code));
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen().findViewById(R.id.iv_invite_qr)).getDrawable()).getBitmap();
        // The pixels are copied out as ARGB ints, which ZXing's RGBLuminanceSource takes directly;
        // HybridBinarizer then thresholds them for the QR reader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String invitation = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Only checks that the decoded text contains the code, and the message shows the decoded
        // text when it fails.
        assertTrue(invitation, invitation.contains(code));
    }

    @Test
    public void aJoinRequestIsApprovedAsDiagnosticianOnlyWithAFee() throws Exception {
        technicians();
        open(3);
        assertEquals("技师审核 待审核", text(R.id.base_title_title) + " " + text(R.id.tv_technician_state));
        // Confirming the type picker without moving it sets the type to diagnostician, as the row
        // asserted at the end shows.
        tap(R.id.tv_technician_type);
        tapText("完成");
        tap(R.id.tv_technician_pass);
        // Approving as diagnostician with no fee is refused with this toast, and the test stays on
        // the detail screen.
        assertEquals("请填写诊断费", toast());
        type(R.id.ed_technician_fee, "60");
        tap(R.id.tv_technician_pass);
        // A successful approval returns to the list, which must reload before row 3 shows the new
        // type and state.
        host.await(TechnicianConfigActivity.class);
        assertTrue(host.until(() -> row(3).equals("吴技师 13800000054 技师类型：诊断师 审核通过")));
    }

    @Test
    public void aJoinRequestIsRefused() throws Exception {
        technicians();
        open(3);
        // Refusing needs neither a type nor a fee.
        tap(R.id.tv_technician_refuse);
        host.await(TechnicianConfigActivity.class);
        assertTrue(host.until(() -> row(3).equals("吴技师 13800000054 技师类型：技师 审核拒绝")));
    }

    @Test
    public void anApprovedTechnicianIsMadeDiagnosticianWithAFee() throws Exception {
        technicians();
        open(2);
        assertEquals("技师详情 审核通过 技师", text(R.id.base_title_title) + " " + text(R.id.tv_technician_state) + " " + text(R.id.tv_technician_type));
        tap(R.id.base_title_right);
        // The detail screen starts read-only; the menu's edit entry makes the type and fee
        // editable.
        tapText("编辑");
        tap(R.id.tv_technician_type);
        tapText("完成");
        // "070" is typed on purpose: after saving, the field shows 70.00, with the leading zero
        // gone and two decimals.
        type(R.id.ed_technician_fee, "070");
        tap(R.id.tv_technician_save);
        assertEquals("保存成功", toast());
        assertTrue(host.until(() -> "诊断师 70.00".equals(text(R.id.tv_technician_type) + " " + text(R.id.ed_technician_fee))));
        // After a save the save button is gone, so the screen has left edit mode.
        assertEquals(View.GONE, screen().findViewById(R.id.tv_technician_save).getVisibility());
        host.back();
        host.await(TechnicianConfigActivity.class);
        assertTrue(host.until(() -> row(2).equals("周技师 13800000053 技师类型：诊断师 审核通过")));
    }

    @Test
    public void anApprovedTechnicianIsUnbound() throws Exception {
        technicians();
        open(1);
        tap(R.id.base_title_right);
        tapText("解除绑定");
        assertEquals("是否确定解绑", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog's positive button is clicked through the shadow's latest dialog, and the 300
        // ms of idle time lets the unbind finish before the toast is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(300);
        assertEquals("解绑成功", toast());
        host.await(TechnicianConfigActivity.class);
        assertTrue(host.until(() -> row(1).equals("陈技师 13800000004 技师类型：技师 解除绑定")));
    }

    @Test
    public void idAndQualificationPhotosOpenFullScreen() throws Exception {
        // Technician 1 is changed in the store before logging in, so the detail screen's later
        // fetch returns these photo URLs.
        JsonObject tech = host.server.store.byId("technicians", "1");
        // Front, back and hold, in this order: photos() checks the pager receives the URLs in the
        // same order.
        String[] card = {photo("front"), photo("back"), photo("hold")};
        tech.addProperty("identityCardFrontUrl", card[0]);
        tech.addProperty("identityCardBackUrl", card[1]);
        tech.addProperty("identityCardHoldUrl", card[2]);
        JsonArray qualifications = new JsonArray();
        JsonObject qualification = new JsonObject();
        qualification.addProperty("id", 71);
        qualification.addProperty("url", photo("cert"));
        qualifications.add(qualification);
        tech.add("qualificationsPictures", qualifications);
        technicians();
        open(0);
        // Tapping the second ID photo (position 1) must open the pager with all three URLs at page
        // 1; the assertion compares [3, 1].
        photos(R.id.gv_certificate_photo, 1, card);
        // Back returns to the detail screen, so the qualification grid can be tapped next.
        host.back();
        photos(R.id.gv_qualification_photo, 0, qualification.get("url").getAsString());
    }

    private void technicians() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        tap(R.id.tv_tech_mange);
        host.await(TechnicianConfigActivity.class);
        // The idle time lets the list's data load after the activity appears.
        host.idle(300);
    }

    /** The texts of the technician list's row. */
    private String row(int position) {
        ListView list = (ListView) screen().findViewById(R.id.list_technician);
        StringBuilder texts = new StringBuilder();
        // getChildAt counts only the views on screen, so the first visible position is subtracted;
        // a row off screen gives null, which collect skips, so the result is "".
        collect(list.getChildAt(position - list.getFirstVisiblePosition()), texts);
        // trim drops the space appended after the last text.
        return texts.toString().trim();
    }

    /**
     * Depth-first collection of every visible TextView's text, each followed by a space; EditText
     * and Button are TextViews and are included. A hidden TextView is left out, but the children
     * of a hidden ViewGroup are still visited.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append(' ');
        }
        // The instanceof test in the loop condition makes a view that is not a group loop zero
        // times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void open(int position) {
        ListView list = (ListView) screen().findViewById(R.id.list_technician);
        // Uses the position as the child index with no scroll offset, so it relies on the list
        // being at its top.
        list.performItemClick(list.getChildAt(position), position, 0);
        host.await(TechnicianDetailActivity.class);
        host.idle(300);
    }

    /** Taps the grid's photo and checks the full-screen pager shows the photos from it. */
    private void photos(int grid, int position, String... urls) {
        AdapterView<?> photos = (AdapterView<?>) screen().findViewById(grid);
        // A null view is passed; the position is given as both the position and the id.
        photos.performItemClick(null, position, position);
        ViewPagerActivity pager = host.await(ViewPagerActivity.class);
        assertArrayEquals(urls, pager.getIntent().getStringArrayExtra("urls"));
        // The pager is taken as the first child of the activity's content view.
        ViewPager view = (ViewPager) ((ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0);
        // Count and current page are compared together, so a failure shows both; three URLs tapped
        // at position 1 must give [3, 1].
        assertEquals(Arrays.asList(urls.length, position), Arrays.asList(view.getAdapter().getCount(), view.getCurrentItem()));
    }

    private String photo(String name) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 60×40 ARGB bitmap compressed to PNG is enough for an image; saveFile's returned
        // string is what the technician row stores as the URL.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return host.server.saveFile(name + ".png", png.toByteArray());
    }
}
