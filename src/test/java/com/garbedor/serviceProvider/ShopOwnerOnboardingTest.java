/*
 * Drives the shop-owner side of the app from login onward and asserts both what the screens show
 * and what reaches the server store. Each test signs in with the shop role, waits for the expected
 * activity, then taps, types and pulls through the HostedTest helpers. Several tests edit store
 * records before or during the run and rely on the app reading them back on a pull, on returning
 * to a screen or on the next login. The private helpers bundle repeated steps: the
 * customer-service dialog, a refused submit, fetching a served page, the merchant's shop record
 * and a round trip to a management screen.
 */
package com.garbedor.serviceProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.garbedor.serviceProvider.account.enterpriseAuthentication.EnterpriseAuthenticationActivity;
import com.garbedor.serviceProvider.account.proposal.ProposalActivity;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardManageActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.FundAccountManageActivity;
import com.garbedor.serviceProvider.businessModule.MajorBrandsManage.MajorBrandsActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerListActivity;
import com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsManageActivity;
import com.garbedor.serviceProvider.businessModule.SettlementConfigure.SettlementConfigureActivity;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShopConfigureActivity;
import com.garbedor.serviceProvider.businessModule.StationManage.StationListActivity;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianConfigActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.ShopInitStatus.ShopInitStatusActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop-owner onboarding: enterprise certification, proposal, shop dashboard, shop initialisation. */
public class ShopOwnerOnboardingTest extends HostedTest {
    /**
     * Signs in with password newuser123, and its user has userId 3: the first test finds that
     * user's merchant record after certifying, and the second inserts one for it.
     */
    private static final String NEW_PHONE = "13800000003";

    /** Customer service from the title bar: the call dialog, then the dialer with the service number. */
    private void callsCustomerService() {
        tap(R.id.base_title_right);
        // The newest dialog is the call prompt opened by the title button; deviceIntent presses
        // its positive button and returns the intent it fires, which must be a dial action
        // carrying the service number as a tel: URI.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Intent dial = deviceIntent(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
    }

    /**
     * Taps submit and expects exactly this toast, which shows both that the form stopped and which
     * check stopped it.
     */
    private void submitRefused(String message) {
        tap(R.id.btn_submit);
        assertEquals(message, toast());
    }

    @Test
    public void certifiesTheEnterpriseWithoutLicenceAfterEachCheckRefuses() throws Exception {
        // The device needs pictures to take and pick for the two identity photos later on.
        deviceWithPictures();
        loginAs(NEW_PHONE, "newuser123", R.id.rb_shop);
        host.await(EnterpriseAuthenticationActivity.class);
        callsCustomerService();

        // Each refused submit is followed by the smallest change that clears that one check, so
        // these pairs follow the order in which the form validates. A name with Latin letters,
        // ABC汽修, fails the no-digits-or-symbols rule.
        submitRefused("请填写企业名称");
        type(R.id.et_enterprise_name, "ABC汽修");
        submitRefused("请输入正确的企业名称（不能含数字和符号）");
        type(R.id.et_enterprise_name, "北京新锐汽车服务有限公司");
        submitRefused("请填写企业法人姓名");
        type(R.id.et_enterprise_legal_person, "Zhang");
        submitRefused("企业法人姓名须为中文");
        type(R.id.et_enterprise_legal_person, "张建华");
        submitRefused("请选择省市");
        // Before a region is chosen, the station field only shows a toast.
        tap(R.id.tv_station);
        assertEquals("请先选择省市", toast());
        tap(R.id.tv_choose_province);
        // Confirming the region popup without moving it keeps its first entries, which is why the
        // field then reads 北京市 北京市 东城区.
        popup().getContentView().findViewById(R.id.TxtOk).performClick();
        assertEquals("北京市 北京市 东城区", text(R.id.tv_choose_province));
        submitRefused("请选择所属服务站");
        tap(R.id.tv_station);
        // The station popup is likewise confirmed at its first entry.
        popup().getContentView().findViewById(R.id.tv_complete).performClick();
        assertEquals("北京朝阳服务站", text(R.id.tv_station));
        submitRefused("请填写姓名");
        type(R.id.et_name, "Li");
        submitRefused("姓名须为中文");
        type(R.id.et_name, "李明");
        submitRefused("请填写身份证号");
        // This number and the next differ only in their last digit, and only the second passes the
        // ID check.
        type(R.id.et_id_number, "110105199003070026");
        submitRefused("请填写真实有效的身份证号");
        type(R.id.et_id_number, "110105199003070025");
        submitRefused("请上传身份证正反面照片");
        takePhoto(R.id.oiv_profile_picture_one);
        pickFromGallery(R.id.oiv_profile_picture_two);
        // The mobile field is prefilled with the login phone. It is cleared and then cut to seven
        // digits to hit the empty and malformed checks, then restored.
        assertEquals(NEW_PHONE, text(R.id.et_mobile));
        type(R.id.et_mobile, "");
        submitRefused("请输入手机号");
        type(R.id.et_mobile, "1380000");
        submitRefused("手机号码有误，请重新输入");
        type(R.id.et_mobile, NEW_PHONE);
        // With every field valid, the submit goes through and the proposal screen opens.
        tap(R.id.btn_submit);
        host.await(ProposalActivity.class);

        // The stored merchant shows step 2 and the station and region picked above. It has no
        // licence URL because none was given, and its identity photo was uploaded under the test
        // server's files path.
        JsonObject merchant = host.server.store.find("merchants", "userId", "3");
        assertEquals(2, merchant.get("step").getAsInt());
        assertEquals("北京新锐汽车服务有限公司", merchant.get("companyName").getAsString());
        assertEquals(1, merchant.get("serviceStationId").getAsInt());
        assertEquals(110101, merchant.get("areaLegalRegionId").getAsInt());
        assertFalse(merchant.has("businessLicenceUrl"));
        assertTrue(merchant.get("identityCardBackUrl").getAsString().startsWith(host.server.baseUrl() + "files/"));
    }

    @Test
    public void readsAndAgreesToTheProposalThenHomeOnTheShopTab() throws Exception {
        // A merchant already at step 2 makes this user's login skip certification and land on the
        // proposal.
        JsonObject certified = new JsonObject();
        certified.addProperty("userId", "3");
        certified.addProperty("companyName", "北京新锐汽车服务有限公司");
        certified.addProperty("shopType", "1");
        certified.addProperty("step", 2);
        // The returned record is kept because the test later reads its step, relying on the
        // agreement updating this same object.
        JsonObject merchant = host.server.store.insert("merchants", certified);
        loginAs(NEW_PHONE, "newuser123", R.id.rb_shop);
        host.await(ProposalActivity.class);
        String page = host.server.baseUrl() + "h5/proposal";
        WebView web = (WebView) screen().findViewById(R.id.wb_proposal);
        // The WebView loads asynchronously, so the test polls until the proposal URL is the last
        // one loaded. It then fetches the page itself to check its content.
        assertTrue(host.until(() -> page.equals(shadowOf(web).getLastLoadedUrl())));
        assertTrue(served(page).contains("倡议书"));
        callsCustomerService();

        // Agreeing opens home with the shop panel visible and the company's name, and raises the
        // stored step from 2 to 3.
        tap(R.id.btn_agree);
        host.await(HomeActivity.class);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.rl_shop).getVisibility());
        assertTrue(host.until(() -> text(R.id.tv_shop_name).equals("北京新锐汽车服务有限公司")));
        assertEquals(3, merchant.get("step").getAsInt());
    }

    /**
     * Reads the whole response body through a plain URL connection and decodes it as UTF-8;
     * try-with-resources closes the stream.
     */
    private static String served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * This is the shop of merchant 1, the merchant MERCHANT_PHONE signs in as. Tests change it in
     * place and expect the app to show the change.
     */
    private JsonObject shop() {
        return host.server.store.find("shops", "merchantId", "1");
    }

    /** Taps the button, sees the screen it opens and comes back. */
    private void opens(int button, Class<? extends Activity> screen) {
        tap(button);
        host.await(screen);
        host.back();
        // Waiting for home again keeps the next tap from landing on the screen that is closing.
        host.await(HomeActivity.class);
    }

    @Test
    public void shopDashboardShowsTheShopRefreshesAndOpensEachManagementScreen() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        // The shop name arrives after loading, so it is polled. The remaining fields come from the
        // same response: 2 orders, 1 completed, and no init banner because this shop is
        // initialised.
        assertTrue(host.until(() -> text(R.id.tv_shop_name).equals("安途汽修（朝阳店）")));
        assertEquals("08:00-18:00", text(R.id.tv_shop_time));
        assertEquals("开业", text(R.id.tv_shop_status));
        assertEquals("2", text(R.id.tv_order_num));
        assertEquals("1", text(R.id.tv_has_completed));
        assertEquals(View.GONE, screen().findViewById(R.id.rl_init_shop).getVisibility());

        // The renamed shop appears only after a pull-to-refresh on the frame.
        shop().addProperty("name", "安途汽修（国贸店）");
        pull(R.id.frame);
        assertEquals("安途汽修（国贸店）", text(R.id.tv_shop_name));

        // The end time is changed before shop configuration is visited, and the new hours show
        // once home is back, so returning from that screen reloads the shop.
        shop().addProperty("businessEndTime", "20:00");
        opens(R.id.tv_shop_infomation, ShopConfigureActivity.class);
        assertTrue(host.until(() -> text(R.id.tv_shop_time).equals("08:00-20:00")));
        opens(R.id.tv_tech_mange, TechnicianConfigActivity.class);
        opens(R.id.tv_car_type, MajorBrandsActivity.class);
        opens(R.id.tv_station_mange, StationListActivity.class);
        opens(R.id.tv_settlement_configure, SettlementConfigureActivity.class);
        opens(R.id.tv_bank_account, BankCardManageActivity.class);
        opens(R.id.tv_partner_mange, PartnerListActivity.class);
        opens(R.id.tv_payments_mange, PaymentsManageActivity.class);
        opens(R.id.tv_my_account, FundAccountManageActivity.class);
    }

    @Test
    public void anUninitialisedOrdinaryShopGatesTheManagementScreens() throws Exception {
        // An uninitialised shop with shopType 1 shows the init banner. Its three setup entries
        // lead to the init status screen instead of their own screens.
        JsonObject merchant = host.server.store.byId("merchants", "1");
        merchant.addProperty("shopInitialized", false);
        merchant.addProperty("shopType", "1");
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        assertTrue(host.until(() -> screen().findViewById(R.id.rl_init_shop).getVisibility() == View.VISIBLE));
        opens(R.id.tv_shop_infomation, ShopInitStatusActivity.class);
        opens(R.id.tv_tech_mange, ShopInitStatusActivity.class);
        opens(R.id.tv_car_type, ShopInitStatusActivity.class);
        // Partner and payment management are refused with a toast, and home stays in front.
        for (int button : new int[]{R.id.tv_partner_mange, R.id.tv_payments_mange}) {
            tap(button);
            assertEquals("该权限需要授权后使用，请联系客服咨询，联系电话 4000—000000", toast());
            assertTrue(screen() instanceof HomeActivity);
        }
    }

    @Test
    public void initialisesTheShopOnceTheThreeStepsAreDone() throws Exception {
        // Only the car-brand step is left undone: the brand list is emptied while shop info and
        // technicians stay complete. So the car step reads 未提交 and submit stays disabled until it
        // is done.
        host.server.store.byId("merchants", "1").addProperty("shopInitialized", false);
        shop().add("brandIds", new JsonArray());
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
        assertTrue(host.until(() -> screen().findViewById(R.id.rl_init_shop).getVisibility() == View.VISIBLE));
        tap(R.id.rl_init_shop);
        host.await(ShopInitStatusActivity.class);
        assertTrue(host.until(() -> text(R.id.tv_car_status).equals("未提交")));
        assertEquals("已完成", text(R.id.tv_shop_status));
        assertEquals("已完成", text(R.id.tv_tech_status));
        assertFalse(screen().findViewById(R.id.btn_submit).isEnabled());
        callsCustomerService();

        tap(R.id.rl_to_car_config);
        host.await(MajorBrandsActivity.class);
        assertTrue(host.until(() -> withText(screen().getWindow().getDecorView(), "奥迪") != null));
        // The brand row is found by its text inside an rl_root view rather than by position, so a
        // change in list order cannot pick the wrong brand.
        find(screen().getWindow().getDecorView(), v -> v.getId() == R.id.rl_root && withText(v, "奥迪") != null).performClick();
        host.back();
        host.await(ShopInitStatusActivity.class);
        // With a brand ticked, the car step reads 已完成 on return and submit becomes enabled.
        assertTrue(host.until(() -> text(R.id.tv_car_status).equals("已完成")));
        assertTrue(screen().findViewById(R.id.btn_submit).isEnabled());
        // Submitting initialises the shop: home hides the banner, and shop information opens its
        // real configuration screen again.
        tap(R.id.btn_submit);
        host.await(HomeActivity.class);
        assertTrue(host.until(() -> screen().findViewById(R.id.rl_init_shop).getVisibility() == View.GONE));
        opens(R.id.tv_shop_infomation, ShopConfigureActivity.class);
    }
}
