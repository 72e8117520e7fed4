/*
 * Robolectric tests for the shop owner's shop information form, its region and business-hours
 * wheels, the map position screen, resubmission after a refusal, and the main-brand picker. Native
 * graphics give real sizes, so wheel drags can be measured in rows through the row field and turn.
 * Each call to shop() looks up merchant 1's stored record again, so edits made before a screen
 * opens are what the app loads. Submit checks run in a fixed order, each refusal appearing until
 * its field is filled.
 */
package com.garbedor.serviceProvider;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garbedor.serviceProvider.businessModule.MajorBrandsManage.MajorBrandsActivity;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShopConfigureActivity;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShopMapActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's information and main repair brands, as the shop owner (pictures shown as the device would: native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopInfoTest extends HostedTest {
    /** One wheel row, in px (16sp text, rows 2.4 texts high). */
    private final float row = 16 * 2.4f * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;

    /**
     * Returns the stored record itself, so addProperty on it changes what the backend serves.
     */
    private JsonObject shop() {
        return host.server.store.find("shops", "merchantId", "1");
    }

    /**
     * Taps a view inside a given root, such as a popup's content, which the screen-wide tap cannot
     * reach.
     */
    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        host.idle(300);
    }

    /** Taps the brand's row. */
    private void brand(String name) {
        ((View) withText(screen().findViewById(R.id.pinneLv), name).getParent()).performClick();
        // Clicks the row that holds the brand's text view, not the text itself.
        host.idle(100);
    }

    private void submitRefused(String refusal) {
        tap(R.id.btn_submit);
        // The toast must match exactly, so each call proves that this check was the first to fail.
        assertEquals(refusal, toast());
    }

    /** Moves a wheel of the latest popup on by that many rows. */
    private void turn(int wheel, int rows) {
        View view = popup().getContentView().findViewById(wheel);
        // Drags upwards by rows times the row height so the wheel moves forward; at a
        // scaledDensity of 1 a row is 16 × 2.4 = 38.4 px, so 17 rows is 652.8 px.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, -rows * row);
    }

    @Test
    public void aNewShopIsFilledInCheckByCheckAndSubmittedThenLocksInReview() throws Exception {
        // A device with its storage mounted; the shop as before its information was first filled in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With the record removed, the screen opens as a new shop with a "保存" button.
        host.server.store.table("shops").remove(shop());
        openFromShop(R.id.tv_shop_infomation, ShopConfigureActivity.class);
        assertEquals("保存", text(R.id.btn_submit));
        submitRefused("请输入正确的店铺名称");
        type(R.id.et_shop_name, "安途汽修（望京店）");
        submitRefused("请选择省市区");
        tap(R.id.et_city);
        // Confirming without turning any wheel picks the first entry of each wheel.
        tap(popup().getContentView(), R.id.TxtOk);
        assertEquals("北京市 北京市 东城区", text(R.id.et_city));
        submitRefused("请填写详细地址");
        type(R.id.et_shop_detail_address, "望京街10号");
        submitRefused("请定位店铺所在位置");
        tap(R.id.rl_shop_map);
        host.await(ShopMapActivity.class);
        type(R.id.et_shop_latitude, "39.996");
        type(R.id.et_shop_longitude, "116.481");
        tap(R.id.btn_shop_location_confirm);
        host.await(ShopConfigureActivity.class);
        assertEquals("点击定位店铺位置(已定位店铺位置)", text(R.id.tv_shop_address));
        submitRefused("请输入手机号");
        type(R.id.et_mobile, "1380000");
        submitRefused("手机号错误，请重新输入");
        type(R.id.et_mobile, "13900001111");
        type(R.id.et_telephone, "64721234");
        submitRefused("请输入区号");
        type(R.id.et_area_code, "010");
        type(R.id.et_telephone, "");
        submitRefused("请输入座机号码");
        type(R.id.et_telephone, "64721234");
        submitRefused("请选择营业时间");
        tap(R.id.et_shopTime);
        // The counts fit half-hour steps from 00:00: 17 × 30 minutes is 08:30 and 42 × 30 minutes
        // is 21:00.
        turn(R.id.start_time, 17);
        turn(R.id.end_time, 42);
        tap(popup().getContentView(), R.id.TxtOk);
        assertEquals("08:30-21:00", text(R.id.et_shopTime));
        submitRefused("请上传店铺门头照");

        deviceWithPictures();
        takePhoto(R.id.iv_shop_facade_img);
        pickFromGallery(R.id.iv_first_pic);
        pickFromGallery(R.id.iv_second_pic);
        tap(R.id.btn_submit);
        // Gives the picture uploads and the save time to finish before the toast is read.
        host.idle(1000);
        assertEquals("保存成功！", toast());
        // After saving, the audit banner shows and the form locks.
        assertEquals(View.VISIBLE, screen().findViewById(R.id.rl_shop_auditing_parent).getVisibility());
        assertFalse(screen().findViewById(R.id.et_shop_name).isEnabled());
        assertFalse(screen().findViewById(R.id.btn_submit).isEnabled());
        JsonObject saved = shop();
        // The stored fields are joined into one string so that a single comparison shows every
        // mismatch; the phone and landline are stored as typed, with the area code joined by a
        // hyphen.
        assertEquals("安途汽修（望京店） 110101 东城区 39.996 116.481 13900001111 010-64721234 08:30 21:00 1",
                String.join(" ", new String[]{saved.get("name").getAsString(), saved.get("regionId").getAsString(),
                        saved.get("regionName").getAsString(), saved.get("latitude").getAsString(), saved.get("longitude").getAsString(),
                        saved.get("contactMobile").getAsString(), saved.get("contactTelephone").getAsString(),
                        saved.get("businessStartTime").getAsString(), saved.get("businessEndTime").getAsString(),
                        saved.get("auditStatus").getAsString()}));
        // The door photo is stored as a file URL on the test server.
        assertTrue(saved.get("signboardPic").getAsString().startsWith(host.server.baseUrl() + "files/"));
        assertEquals(2, saved.getAsJsonArray("pictures").size());
    }

    @Test
    public void theRegionIsPickedOnTheWheelsAndThePopupOpensAgainOnIt() throws Exception {
        openFromShop(R.id.tv_shop_infomation, ShopConfigureActivity.class);
        // The seeded shop's region, shown before any wheel moves.
        assertEquals("北京市 北京市 朝阳区", text(R.id.et_city));
        tap(R.id.et_city);
        turn(R.id.id_province, 2);
        turn(R.id.id_city, 1);
        turn(R.id.id_district, 1);
        tap(popup().getContentView(), R.id.TxtOk);
        assertEquals("广东省 深圳市 南山区", text(R.id.et_city));
        // Reopening the popup starts from the picked region, so confirming at once keeps it.
        tap(R.id.et_city);
        tap(popup().getContentView(), R.id.TxtOk);
        assertEquals("广东省 深圳市 南山区", text(R.id.et_city));
    }

    @Test
    public void theShopIsLocatedOnTheMapScreenAndItsPositionKept() throws Exception {
        openFromShop(R.id.tv_shop_infomation, ShopConfigureActivity.class);
        tap(R.id.rl_shop_map);
        host.await(ShopMapActivity.class);
        // The seeded position is shown with three decimals.
        assertEquals("39.908", text(R.id.et_shop_latitude));
        assertEquals("116.470", text(R.id.et_shop_longitude));
        type(R.id.et_shop_latitude, "39.912");
        type(R.id.et_shop_longitude, "116.455");
        tap(R.id.btn_shop_location_confirm);
        host.await(ShopConfigureActivity.class);
        tap(R.id.rl_shop_map);
        host.await(ShopMapActivity.class);
        assertEquals("39.912", text(R.id.et_shop_latitude));
        assertEquals("116.455", text(R.id.et_shop_longitude));
        // An empty latitude clears the located state, so submitting is refused again.
        type(R.id.et_shop_latitude, "");
        tap(R.id.btn_shop_location_confirm);
        host.await(ShopConfigureActivity.class);
        assertEquals("点击定位店铺位置", text(R.id.tv_shop_address));
        submitRefused("请定位店铺所在位置");
    }

    @Test
    public void aRefusedShopIsEditedAgainAndResubmitted() throws Exception {
        // The platform refused the shop's last submission, head photo included.
        shop().addProperty("auditStatus", "3");
        shop().addProperty("refuseReason", "门头照与店铺名称不符");
        // saveFile stores a one-byte file and returns its reference, which becomes the refused
        // door photo.
        shop().addProperty("signboardPic", host.server.saveFile("door.jpg", new byte[]{1}));
        openFromShop(R.id.tv_shop_infomation, ShopConfigureActivity.class);
        assertEquals("门头照与店铺名称不符", text(R.id.tv_refuse_reason));
        // A refused shop stays locked until "modify again" is tapped.
        assertFalse(screen().findViewById(R.id.et_shop_name).isEnabled());
        tap(R.id.btn_modify_again);
        assertEquals(View.GONE, screen().findViewById(R.id.rl_shop_refuse_parent).getVisibility());
        type(R.id.et_shop_name, "安途汽修（朝阳旗舰店）");
        tap(R.id.btn_submit);
        host.idle(500);
        assertEquals("保存成功！", toast());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.rl_shop_auditing_parent).getVisibility());
        // After resubmitting, the status is back to 1 and the refusal reason is empty, which
        // leaves the trailing space.
        assertEquals("安途汽修（朝阳旗舰店） 1 ", shop().get("name").getAsString() + " " + shop().get("auditStatus").getAsString()
                + " " + shop().get("refuseReason").getAsString());
    }

    @Test
    public void mainBrandsAreChosenWithTheLetterIndexAndComeBackChecked() throws Exception {
        openFromShop(R.id.tv_car_type, MajorBrandsActivity.class);
        host.idle(300);
        // The seeded shop has three brands chosen.
        assertEquals("已选择3款", text(R.id.base_title_right));
        brand("奥迪");
        letter(3);
        brand("大众");
        // Letter taps bring each brand's section into view before its row is tapped.
        letter(5);
        brand("丰田");
        // With none chosen, the count label is hidden.
        assertEquals(View.GONE, screen().findViewById(R.id.base_title_right).getVisibility());
        host.back();
        // Leaving with no brand chosen is refused, and the screen stays open.
        assertEquals("至少选择一个汽车品牌", toast());

        brand("福特");
        letter(1);
        brand("宝马");
        assertEquals("已选择2款", text(R.id.base_title_right));
        // The title's back button saves and returns home.
        tap(R.id.base_title_back);
        assertEquals("保存成功", toast());
        host.await(HomeActivity.class);
        tap(R.id.tv_car_type);
        host.await(MajorBrandsActivity.class);
        host.idle(300);
        assertEquals("已选择2款", text(R.id.base_title_right));
        assertEquals(R.drawable.public_btn_xuanze_c, checkMark("宝马"));
        assertEquals(R.drawable.public_btn_xuanze_n, checkMark("奔驰"));
    }

    /** Taps the letter at that index of the side index. */
    private void letter(int index) {
        ListView letters = (ListView) screen().findViewById(R.id.lv_letter);
        // Only laid-out children can be clicked this way; the index serves as both the position
        // and the id.
        letters.performItemClick(letters.getChildAt(index), index, index);
        host.idle(300);
    }

    private int checkMark(String brand) {
        View row = (View) withText(screen().findViewById(R.id.pinneLv), brand).getParent();
        // The check mark's drawable resource tells whether the brand is chosen.
        return shadowOf(((ImageView) row.findViewById(R.id.cb_chexi_checked)).getDrawable()).getCreatedFromResId();
    }
}
