/*
 * Lets a service provider view, edit and submit their shop profile: name, region, detailed
 * address, map position, phone numbers, business hours, a facade photo and up to four further
 * photos. init asks the presenter for the stored shop, and getShopConfigureDetail fills the form
 * and locks or unlocks it from the audit status and server flags. Photo slots are filled through a
 * pick-or-take popup and onActivityResult, which shrink the image off the main thread and keep its
 * local path. Submitting validates the form, optionally uploads a changed facade through the
 * presenter, then runs upLoadShowPictures, upLoadShowPicturesSuccess and submitShopInfo. Map
 * coordinates arrive on the RxBus "shop_location" channel, registered in init and unregistered in
 * onDestroy.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.library.widget.selectphoto.PhotoSelectAndTakePopup;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView.ShowCityAddressPopupWindow;
import com.garbedor.serviceProvider.main.shopFragment.ToJsAddressBean;
import com.garbedor.util.BitmapUtil;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopConfigureActivity extends BaseActivity implements ShopConfigureView{
    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.ll_partner_info)
    LinearLayout ll_partner_info;
    @Bind(R.id.iv_shop_facade_img)
    ImageView iv_shop_facade_img;//门头照
    @Bind(R.id.rl_city_selected)
    RelativeLayout rl_city_selected;
    @Bind(R.id.et_city)
    EditText et_city;//省市区
    @Bind(R.id.et_shopTime)
    EditText et_shopTime;//营业时间
    @Bind(R.id.ll_shop_time)
    RelativeLayout ll_shop_time;

    @Bind(R.id.iv_first_pic)
    ImageView iv_first_pic;//第一张
    @Bind(R.id.iv_second_pic)
    ImageView iv_second_pic;//第二张
    @Bind(R.id.iv_third_pic)
    ImageView iv_third_pic;//第三张
    @Bind(R.id.iv_forth_pic)
    ImageView iv_forth_pic;//第四张
    @Bind(R.id.iv_delete_shop_facade_img)
    ImageView iv_delete_shop_facade_img;//门头照
    @Bind(R.id.iv_delete_forth_pic)
    ImageView iv_delete_forth_pic;//第四张
    @Bind(R.id.iv_delete_third_pic)
    ImageView iv_delete_third_pic;//第三张
    @Bind(R.id.iv_delete_second_pic)
    ImageView iv_delete_second_pic;//第二张
    @Bind(R.id.iv_delete_first_pic)
    ImageView iv_delete_first_pic;//第一张
    @Bind(R.id.rl_shop_map)
    RelativeLayout rl_shop_map;
    @Bind(R.id.tv_shop_address)
    TextView tv_shop_address;//地址
    @Bind(R.id.et_shop_name)
    EditText et_shop_name;//店铺名称
    @Bind(R.id.tv_shop_type)
    TextView tv_shop_type;//店铺类型
    @Bind(R.id.et_shop_detail_address)
    EditText et_shop_detail_address;
    @Bind(R.id.et_mobile)
    EditText et_mobile;//电话
    @Bind(R.id.et_telephone)
    EditText et_telephone;//座机号码
    @Bind(R.id.et_area_code)
    EditText et_area_code;//座机区号
    @Bind(R.id.btn_submit)
    Button btn_submit;//保存
    @Bind(R.id.sv_shop_info)
    ScrollView sv_shop_info;
    /**
     * Created on the first photo tap and reused for every later one; only its listener is replaced
     * on each showPhotoPop call.
     */
    private PhotoSelectAndTakePopup popup;
    /**
     * Target file that the camera is told to write; it is kept in a field because onActivityResult
     * reads it back for camera results instead of taking a path from the result intent.
     */
    private String photoPath;
    /**
     * Holds either the server's signboardPic URL, when the facade is unchanged, or a local
     * compressed file path after a new pick. Submit compares it with signboardPic to decide
     * whether an upload is needed, and it is null after the facade is deleted.
     */
    private String headPictureFilePath;//门头照
    //选择图片的请求码
    public static final int REQUEST_SHOP_FACADE = 1;
    /**
     * Request codes 1 to 5 each name one photo slot and are shared by the gallery and the camera;
     * onActivityResult tells the two sources apart by resultCode, not by request code.
     */
    public static final int REQUEST_FIRST_CARD = 2;
    public static final int REQUEST_SECOND_CARD = 3;
    public static final int REQUEST_THIRD_CARD = 4;
    public static final int REQUEST_FORTH_CARD = 5;
    public static final int REQUEST_SHAN_CHANG = 6;
    public static final String SHOP_HEAD_PICTURE = "shop_head_picture";
    public static final String SHOP_FIRST_PICTURE = "shop_first_picture";
    public static final String SHOP_SECOND_PICTURE = "shop_second_picture";
    public static final String SHOP_THIRD_PICTURE = "shop_third_picture";
    public static final String SHOP_FORTH_PICTURE = "shop_forth_picture";
    private static final int REQUEST_TACK_PHOTO = 7;
    private static final int REQUEST_CUT_PHOTO = 8;
    private static final int PREVIEW_CERTIFICATION = 9;
    /**
     * Each of the four slot paths holds either the server URL loaded for that slot or a local file
     * path picked this session, and null after a delete. upLoadShowPictures compares it with the
     * server picture at the same index to decide whether it must be uploaded.
     */
    private String firstShowPicturePath;//第一张照片
    private String secondShowPicturePath;
    private String thirdShowPicturePath;
    private String forthShowPicturePath;
    /**
     * The same Observable instance must be passed to RxBus unregister in onDestroy, so it is kept
     * as a field.
     */
    public  Observable<String> observable;
    /**
     * Latitude and longitude are kept as strings, from the server on load or from the
     * "shop_location" bus later; submit needs both non-empty.
     */
    private String latitude;
    private String longitude;
    /**
     * Set true whenever a facade image is shown, whether from the server or a fresh pick, and
     * false when the facade is deleted.
     */
    private boolean isLoadPicture =false;
    /**
     * The last server response, used by upLoadShowPictures as the baseline for which pictures are
     * unchanged.
     */
    private ShopConfigureBean.DataBean dataBean;
    /**
     * The server's shopAppVO object. The region and hours pickers and getShopConfigureDetailBean
     * edit it in place, and it is the object submitted. It stays null until the detail load
     * succeeds, so submit and the pickers rely on that load.
     */
    private ShopConfigureDetailBean shopConfigureDetailBean;
    private ShopConfigurePresenterImpl shopConfigurePresenter;
    /**
     * Ordered list of picture entries sent with the shop info. It is rebuilt from scratch on each
     * upLoadShowPictures call.
     */
    private List<ShopConfigurePictureBean> pictureBeanList;
    /**
     * beanMap maps a slot key to the picture entry to submit, and pathMap maps a slot key to a
     * local path still waiting for an uploaded result. Both use the keys "firstShowPicturePath" to
     * "forthShowPicturePath".
     */
    private Map<String,ShopConfigurePictureBean> beanMap;
    private Map<String,String> pathMap;
    /**
     * Copied from the server response; "true" makes submitShopInfo create the shop, and any other
     * value, including null before the load, makes it update.
     */
    private String buttonFlag;
    /**
     * Stored phone number, used as a prefix for the per-user region-code preference keys.
     */
    private String currentUser;
    @Bind(R.id.fl_request_status)
    FrameLayout fl_request_status;
    /**
     * Server picture list, used by modify-again to decide which slots already hold a picture.
     */
    private List<ShopConfigurePictureBean> shopPictureVOs;
    @Bind(R.id.tv_shop_auditStatus)
    TextView tv_shop_auditStatus;//认证状态
    @Bind(R.id.rl_shop_refuse_parent)
    RelativeLayout rl_shop_refuse_parent;
    @Bind(R.id.btn_modify_again)
    Button btn_modify_again;//重新修改
    @Bind(R.id.tv_refuse_reason)
    TextView tv_refuse_reason;//拒绝原因
    @Bind(R.id.rl_shop_auditing_parent)
    RelativeLayout rl_shop_auditing_parent;
    @Bind(R.id.tv_shop_auditing)
    TextView tv_shop_auditing;//认证状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init reads the view fields, so it runs after the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail_info);
        init();
    }

    private void init() {
        base_title_title.setVisibility(View.VISIBLE);
        base_title_title.setText("店铺信息");
        // An empty string is the default when no phone number is stored, and the region keys then
        // have no prefix.
        currentUser = ServiceProviderApplication.getValueByKey("phoneNumber","");
        shopConfigurePresenter = new ShopConfigurePresenterImpl(this);
        // Starts the async load; the result arrives in getShopConfigureDetail, or in
        // serverErrorView or onNetworkErrorView on failure.
        shopConfigurePresenter.getShopDetail();
        // The subscription outlives any single map visit, so coordinates chosen on the map screen
        // update this form when it resumes.
        observable = RxBus.get().register("shop_location", String.class);
        observable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                try {
                    // The payload is a JSON object with latitude and longitude keys. json.get
                    // throws when a key is missing: for {"latitude":"31.2"} latitude is assigned,
                    // then the longitude lookup throws, and the label below is not refreshed.
                    JSONObject json = new JSONObject(s);
                        latitude = json.get("latitude").toString();
                        longitude = json.get("longitude").toString();

                    // The label tells the user whether a position is set, and it requires both
                    // coordinates, just as submit does.
                    if (OdyUtil.isEmpty(latitude)||OdyUtil.isEmpty(longitude)){
                        tv_shop_address.setText("点击定位店铺位置");
                    }else {
                        tv_shop_address.setText("点击定位店铺位置(已定位店铺位置)");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.iv_shop_facade_img,R.id.et_shopTime,R.id.rl_shop_map,R.id.et_city,R.id.btn_submit,
        R.id.iv_first_pic,R.id.iv_delete_first_pic,R.id.iv_second_pic,R.id.iv_delete_second_pic,R.id.iv_third_pic,
            R.id.iv_delete_third_pic,R.id.iv_forth_pic,R.id.iv_delete_forth_pic,R.id.base_title_back,R.id.iv_delete_shop_facade_img,
    R.id.btn_modify_again})
    public void onClick(View view) {
        // All clickable ids share this one handler, and a disabled view never reaches it, which is
        // how locked slots and fields ignore taps.
        switch (view.getId()) {
            case R.id.btn_submit:
                ServiceProviderApplication.getValueByKey("shop_address","");
                // Checks run in a fixed order; the first failing one shows its toast and stops, so
                // at most one message appears per tap.
                if (OdyUtil.isEmpty(et_shop_name.getText().toString().trim())) {
                    showToast("请输入正确的店铺名称");
                } else if (OdyUtil.isEmpty(et_city.getText().toString().trim())) {
                    showToast("请选择省市区");
                } else if (OdyUtil.isEmpty(et_shop_detail_address.getText().toString().trim())) {
                    showToast("请填写详细地址");
                } else if (OdyUtil.isEmpty(latitude)||OdyUtil.isEmpty(longitude)){
                    showToast("请定位店铺所在位置");
                }  else if (OdyUtil.isEmpty(et_mobile.getText().toString().trim())) {
                    showToast("请输入手机号");
                } else if (!OdyUtil.checkMobile(et_mobile.getText().toString())) {
                    showToast("手机号错误，请重新输入");
                } else if ((OdyUtil.isEmpty(et_area_code.getText().toString().trim()))&&!OdyUtil.isEmpty(et_telephone.getText().toString().trim())) {
                    showToast("请输入区号");
                }else if(!OdyUtil.isEmpty(et_area_code.getText().toString().trim())&&(OdyUtil.isEmpty( et_telephone.getText().toString().trim()))){
                    showToast("请输入座机号码");
                } else if (OdyUtil.isEmpty(et_shopTime.getText().toString().trim())) {
                    showToast("请选择营业时间");
                }else if (OdyUtil.isEmpty(headPictureFilePath)){
                    showToast("请上传店铺门头照");
                }else {
                    // An unchanged facade, still equal to the server URL, skips its upload and
                    // goes straight to the picture step; a new local file is handed to the
                    // presenter first. Both paths read shopConfigureDetailBean, so the detail load
                    // must have succeeded.
                    if(headPictureFilePath.equals(shopConfigureDetailBean.signboardPic)){

                        upLoadShowPictures();
                    }else {
                        shopConfigurePresenter.upLoadHeadPicture(1,headPictureFilePath);
                    }


                }
                break;
            case R.id.btn_modify_again:
                // Undoes the refusal lock: it hides the refusal panel and re-enables submit and
                // every text field, the map row and the facade.
                rl_shop_refuse_parent.setVisibility(View.GONE);
                btn_submit.setBackgroundResource(R.color.system_color);
                btn_submit.setTextColor(getResources().getColor(R.color.white));
                btn_submit.setEnabled(true);
                et_shop_name.setEnabled(true);
                et_city.setEnabled(true);
                et_shop_detail_address.setEnabled(true);
                rl_shop_map.setEnabled(true);
                et_mobile.setEnabled(true);
                et_area_code.setEnabled(true);
                et_telephone.setEnabled(true);
                et_shopTime.setEnabled(true);
                iv_shop_facade_img.setEnabled(true);
                // Slots that held a server picture stay locked with their delete button shown, and
                // the others are opened. For example, two server pictures leave slots one and two
                // locked with delete visible, and slots three and four tappable. The count comes
                // from shopPictureVOs, not from the current slot paths.
                if (shopPictureVOs!=null&&shopPictureVOs.size()>0){
                    iv_first_pic.setEnabled(false);
                    iv_delete_first_pic.setVisibility(View.VISIBLE);
                    if (shopPictureVOs.size()>1){
                        iv_second_pic.setEnabled(false);
                        iv_delete_second_pic.setVisibility(View.VISIBLE);
                        if (shopPictureVOs.size()>2){
                            iv_third_pic.setEnabled(false);
                            iv_delete_third_pic.setVisibility(View.VISIBLE);
                            if(shopPictureVOs.size()>3){
                                iv_forth_pic.setEnabled(false);
                                iv_delete_forth_pic.setVisibility(View.VISIBLE);
                            }else {
                                iv_forth_pic.setEnabled(true);
                                iv_delete_forth_pic.setVisibility(View.GONE);
                            }
                        }else {
                            iv_third_pic.setEnabled(true);
                            iv_delete_third_pic.setVisibility(View.GONE);
                            iv_forth_pic.setEnabled(true);
                            iv_delete_forth_pic.setVisibility(View.GONE);
                        }
                    }else {
                        iv_second_pic.setEnabled(true);
                        iv_delete_second_pic.setVisibility(View.GONE);
                        iv_third_pic.setEnabled(true);
                        iv_delete_third_pic.setVisibility(View.GONE);
                        iv_forth_pic.setEnabled(true);
                        iv_delete_forth_pic.setVisibility(View.GONE);
                    }

                }else {
                    iv_first_pic.setEnabled(true);
                    iv_delete_first_pic.setVisibility(View.GONE);
                    iv_second_pic.setEnabled(true);
                    iv_delete_second_pic.setVisibility(View.GONE);
                    iv_third_pic.setEnabled(true);
                    iv_delete_third_pic.setVisibility(View.GONE);
                    iv_forth_pic.setEnabled(true);
                    iv_delete_forth_pic.setVisibility(View.GONE);

                }

                break;
            case R.id.et_city:
                // The chosen region is written by the popup callback in showAddressPop, not here.
                showAddressPop();
                break;
            case R.id.rl_shop_map:
                // Passes the current coordinates, which may be null, to the map screen. This
                // screen starts it without expecting a result and picks up the new position from
                // the "shop_location" subscription.
                Intent intent = new Intent();
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                intent.setClass(this,ShopMapActivity.class);
                startActivity(intent);
                break;
            case R.id.et_shopTime:
                showShopTimePop();
                break;
            case R.id.iv_shop_facade_img:
                showPhotoPop(REQUEST_SHOP_FACADE);
                break;
            case R.id.iv_delete_shop_facade_img://删除门头照
                // Clearing the path makes the submit check ask for a facade again, and the
                // placeholder image replaces the old picture.
                headPictureFilePath = null;
                iv_delete_shop_facade_img.setVisibility(View.GONE);
                iv_shop_facade_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.authentication_img_business_license));
                isLoadPicture = false;
                break;
            case R.id.iv_first_pic:
                showPhotoPop(REQUEST_FIRST_CARD);
                break;
            case R.id.iv_delete_first_pic://删除第一张
                // Deleting a slot nulls its path, so upLoadShowPictures skips it, and re-enables
                // the image so a tap opens the picker again; the three other delete cases follow
                // the same pattern.
                firstShowPicturePath = null;
                iv_delete_first_pic.setVisibility(View.GONE);
                iv_first_pic.setEnabled(true);
                iv_first_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.authentication_img_business_license));
                break;
            case R.id.iv_second_pic:
                showPhotoPop(REQUEST_SECOND_CARD);
                break;
            case R.id.iv_delete_second_pic://删除第二张
                secondShowPicturePath = null;
                iv_delete_second_pic.setVisibility(View.GONE);
                iv_second_pic.setEnabled(true);
                iv_second_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.authentication_img_business_license));
                break;
            case R.id.iv_third_pic:
                showPhotoPop(REQUEST_THIRD_CARD);
                break;
            case R.id.iv_delete_third_pic://删除第三张
                thirdShowPicturePath = null;
                iv_delete_third_pic.setVisibility(View.GONE);
                iv_third_pic.setEnabled(true);
                iv_third_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.authentication_img_business_license));
                break;
            case R.id.iv_forth_pic:
                showPhotoPop(REQUEST_FORTH_CARD);
                break;
            case R.id.iv_delete_forth_pic://删除第四张
                forthShowPicturePath = null;
                iv_delete_forth_pic.setVisibility(View.GONE);
                iv_forth_pic.setEnabled(true);
                iv_forth_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.authentication_img_business_license));
                break;
            case R.id.base_title_back:
                finish();
                break;
        }
    }

    @Override
    public void submitShopInfo() {
        // Refreshes the shared bean from the form first, so the request carries the latest text,
        // coordinates and landline.
        getShopConfigureDetailBean();
        // pictureBeanList must already be built by upLoadShowPictures or
        // upLoadShowPicturesSuccess, which are the only callers shown here.
        if ("true".equals(buttonFlag)) {
            shopConfigurePresenter.submitShopInfo(shopConfigureDetailBean,pictureBeanList);
        }else {
            shopConfigurePresenter.updateShopInfo(shopConfigureDetailBean,pictureBeanList);
        }

    }
    @Override
    public void submitSuccessful(ShopConfigureSubmitBean bean) {
        // The nested data field is compared with the string "true"; only then is the form locked
        // into the reviewing state.
        if ("true".equals(bean.data.data)){
            auditing();
            Toast.makeText(this,"保存成功！",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,"保存失败，服务器故障！",Toast.LENGTH_SHORT).show();
        }

    }

    private ShopConfigureDetailBean getShopConfigureDetailBean(){
        // Only the fields typed on this screen are copied here; region codes and business hours
        // were already written into the bean by their popups.
        shopConfigureDetailBean.setName(et_shop_name.getText().toString().trim());
        shopConfigureDetailBean.setLatitude(latitude);
        shopConfigureDetailBean.setLongitude(longitude);
        shopConfigureDetailBean.setContactAddr(et_shop_detail_address.getText().toString().trim());
        shopConfigureDetailBean.setContactMobile(et_mobile.getText().toString().trim());
        // The landline is joined as area code, a dash, then the trimmed number; for example "021"
        // and "5555" give "021-5555". If either part is empty, an empty string is sent.
        if(!OdyUtil.isEmpty(et_area_code.getText().toString())&&!OdyUtil.isEmpty(et_telephone.getText().toString())) {
            shopConfigureDetailBean.setContactTelephone(et_area_code.getText().toString()+"-"+et_telephone.getText().toString().trim());
        }else {
           shopConfigureDetailBean.setContactTelephone("");
        }
        return shopConfigureDetailBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same Observable that init registered, so later bus posts no longer reach
        // this destroyed screen.
        RxBus.get().unregister("shop_location", observable);
    }

    /**
     * 从服务器请求数据成功
     * @param dataBean 店铺信息
     */
    @Override
    public void getShopConfigureDetail(ShopConfigureBean.DataBean dataBean) {
       // A null response or a missing shopAppVO changes nothing, so the status frame and the form
       // keep their current visibility.
       if (dataBean!=null){
           this.dataBean = dataBean;
           if (dataBean.shopAppVO!=null){
               // Switches from the loading or error frame to the form; a retry from
               // serverErrorView or onNetworkErrorView ends up here on success.
               fl_request_status.setVisibility(View.GONE);
               sv_shop_info.setVisibility(View.VISIBLE);
               ShopConfigureDetailBean detailBean = dataBean.shopAppVO;
               // The server object becomes the one later edited and submitted, so its other fields
               // travel back unchanged.
               shopConfigureDetailBean = detailBean;

               if (!OdyUtil.isEmpty(detailBean.name)){
                   et_shop_name.setText(detailBean.name);
                   // Moves the cursor to the end of the loaded text.
                   et_shop_name.setSelection(detailBean.name.length());
               }
               if (!OdyUtil.isEmpty(detailBean.contactAddr)) {
                   et_shop_detail_address.setText(detailBean.contactAddr);
               }
               if (!OdyUtil.isEmpty(detailBean.contactMobile)) {
                   et_mobile.setText(detailBean.contactMobile);
                   et_mobile.setSelection(detailBean.contactMobile.length());
               }

               // Hours are shown as "start-end" only when both ends exist, which is the same
               // format showShopTimePop writes.
               if (!OdyUtil.isEmpty(detailBean.businessStartTime) && !OdyUtil.isEmpty(detailBean.businessEndTime)) {
                   et_shopTime.setText(detailBean.businessStartTime +"-"+detailBean.businessEndTime);
               }

               if (!OdyUtil.isEmpty(detailBean.contactTelephone)){
                   // Expects the area-dash-number form that getShopConfigureDetailBean writes:
                   // "021-5555" gives area "021" and number "5555".
                   String []temp = detailBean.contactTelephone.split("-");
                   et_area_code.setText(temp[0]);
                   et_telephone.setText(temp[1]);
               }
               // Coordinates are taken only when both are present; otherwise any position already
               // delivered by the bus is kept.
               if (!OdyUtil.isEmpty(detailBean.longitude) && !OdyUtil.isEmpty(detailBean.latitude)) {
                   latitude = detailBean.latitude;
                   longitude = detailBean.longitude;
               }
               if (!OdyUtil.isEmpty(detailBean.provinceName)&&!OdyUtil.isEmpty(detailBean.cityName)&&!OdyUtil.isEmpty(detailBean.regionName)){
                   // Region text is province, city and region separated by spaces, which is the
                   // same format the region popup writes.
                   et_city.setText(detailBean.provinceName+" "+detailBean.cityName+" "+detailBean.regionName);

               }

               if (!OdyUtil.isEmpty(detailBean.latitude)&&!OdyUtil.isEmpty(detailBean.longitude)){
                   tv_shop_address.setText("点击定位店铺位置(已定位店铺位置)");
               }

               // The same buttonFlag that later picks create over update also sets the caption
               // here and shows the shopType "1" label. Otherwise the label follows shopType: "2"
               // and "1" each have a label, and any other value leaves the text unchanged.
               if ("true".equals(dataBean.buttonFlag)){
                   btn_submit.setText("保存");
                   tv_shop_type.setText("承诺店");
               }else {
                   btn_submit.setText("提交");

                   if (!OdyUtil.isEmpty(detailBean.shopType)){
                       if ("2".equals(detailBean.shopType)){
                           tv_shop_type.setText("一星店");
                       }else if ("1".equals(detailBean.shopType)){
                           tv_shop_type.setText("承诺店");
                       }
                   }
               }


               // editFlag only sets whether submit can be pressed; the audit status below may
               // disable it again.
               if ("true".equals(dataBean.editFlag)){
                   btn_submit.setBackgroundResource(R.color.system_color);
                   btn_submit.setTextColor(getResources().getColor(R.color.white));
                   btn_submit.setEnabled(true);

               }else {
                   btn_submit.setBackgroundResource(R.color.button_enable_background);
                   btn_submit.setTextColor(getResources().getColor(R.color.text_color_999999));
                   btn_submit.setEnabled(false);

               }

               // Loads a square thumbnail of the server facade, with the placeholder drawable as
               // the default image.
               if (!OdyUtil.isEmpty(detailBean.signboardPic)){
                   ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(detailBean.signboardPic, iv_shop_facade_img, ImageLoaderFactory.DEFAULT_LENGTH_200), iv_shop_facade_img, ImageLoaderFactory.getDefaultImageOptions(R.drawable.authentication_img_business_license));
                   isLoadPicture = true;
               }
                // Assigned even when empty, so an unchanged server facade compares equal at submit
                // time and skips its upload.
                headPictureFilePath = detailBean.signboardPic;

               shopPictureVOs = dataBean.shopPictureVOs;
               // Server pictures fill the slots in order. Only the first four are shown, and each
               // filled slot is locked with its delete button visible and its path set to the URL,
               // so submit can recognise it as unchanged.
               for (int i=0;shopPictureVOs!=null&&i<shopPictureVOs.size();i++){

                   if (i==0){
                       ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL
                               (shopPictureVOs.get(i).url, iv_first_pic, ImageLoaderFactory.DEFAULT_LENGTH_200), iv_first_pic, ImageLoaderFactory.getDefaultImageOptions(R.drawable.authentication_img_business_license));
                       iv_first_pic.setEnabled(false);
                       iv_delete_first_pic.setVisibility(View.VISIBLE);
                       firstShowPicturePath = shopPictureVOs.get(i).url;
                   }else if (i==1){
                       ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL
                               (shopPictureVOs.get(i).url, iv_second_pic, ImageLoaderFactory.DEFAULT_LENGTH_200), iv_second_pic, ImageLoaderFactory.getDefaultImageOptions(R.drawable.authentication_img_business_license));
                       iv_second_pic.setEnabled(false);
                       iv_delete_second_pic.setVisibility(View.VISIBLE);
                       secondShowPicturePath = shopPictureVOs.get(i).url;
                   }else if (i==2){
                       ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL
                               (shopPictureVOs.get(i).url, iv_third_pic, ImageLoaderFactory.DEFAULT_LENGTH_200), iv_third_pic, ImageLoaderFactory.getDefaultImageOptions(R.drawable.authentication_img_business_license));
                       iv_third_pic.setEnabled(false);
                       iv_delete_third_pic.setVisibility(View.VISIBLE);
                       thirdShowPicturePath = shopPictureVOs.get(i).url;
                   }else if (i==3){
                       ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL
                               (shopPictureVOs.get(i).url, iv_forth_pic, ImageLoaderFactory.DEFAULT_LENGTH_200), iv_forth_pic, ImageLoaderFactory.getDefaultImageOptions(R.drawable.authentication_img_business_license));
                       iv_forth_pic.setEnabled(false);
                       iv_delete_forth_pic.setVisibility(View.VISIBLE);
                       forthShowPicturePath = shopPictureVOs.get(i).url;
                   }

               }
               if (!OdyUtil.isEmpty(detailBean.auditStatus)){
                   // Status "0" or "1" locks the whole form, and "2" or "-1" leave it as set
                   // above. Status "3" shows the refusal reason and locks everything, including
                   // submit, until the user presses modify-again.
                   if ("0".equals(detailBean.auditStatus)||"1".equals(detailBean.auditStatus)){ //审核中
                       auditing();
                   }else if ("2".equals(detailBean.auditStatus)||"-1".equals(detailBean.auditStatus)){ //未提交

                   }else if ("3".equals(detailBean.auditStatus)){ //三是审核失败
                       tv_refuse_reason.setText(detailBean.refuseReason);
                       rl_shop_refuse_parent.setVisibility(View.VISIBLE);
                       btn_submit.setBackgroundResource(R.color.button_enable_background);
                       btn_submit.setTextColor(getResources().getColor(R.color.text_color_999999));
                       btn_submit.setEnabled(false);
                       et_shop_name.setEnabled(false);
                       et_city.setEnabled(false);
                       et_shop_detail_address.setEnabled(false);
                       rl_shop_map.setEnabled(false);
                       et_mobile.setEnabled(false);
                       et_area_code.setEnabled(false);
                       et_telephone.setEnabled(false);
                       et_shopTime.setEnabled(false);
                       iv_shop_facade_img.setEnabled(false);
                       iv_first_pic.setEnabled(false);
                       iv_second_pic.setEnabled(false);
                       iv_third_pic.setEnabled(false);
                       iv_forth_pic.setEnabled(false);
                       iv_delete_first_pic.setVisibility(View.GONE);
                       iv_delete_second_pic.setVisibility(View.GONE);
                       iv_delete_third_pic.setVisibility(View.GONE);
                       iv_delete_forth_pic.setVisibility(View.GONE);
                   }
               }

               // Region codes are stored only as a complete set, under keys prefixed with the
               // current user. For user "u1" the keys are "u1provincecode", "u1citycode" and
               // "u1areacode". If any code is missing, all three are cleared to "".
               if (!OdyUtil.isEmpty(detailBean.provinceId) && !OdyUtil.isEmpty(detailBean.cityId) && !OdyUtil.isEmpty(detailBean.regionId)){
                   ServiceProviderApplication.putValueByKey(currentUser + "provincecode", detailBean.provinceId);
                   ServiceProviderApplication.putValueByKey(currentUser + "citycode", detailBean.cityId);
                   ServiceProviderApplication.putValueByKey(currentUser + "areacode", detailBean.regionId);

               }else {

                   ServiceProviderApplication.putValueByKey(currentUser + "provincecode","");
                   ServiceProviderApplication.putValueByKey(currentUser + "citycode","");
                   ServiceProviderApplication.putValueByKey(currentUser + "areacode","");
               }
               if (!OdyUtil.isEmpty(detailBean.businessStartTime) &&!OdyUtil.isEmpty(detailBean.businessEndTime)){
                   // Hours use global keys with no user prefix, and both are cleared together when
                   // either end is missing.
                   ServiceProviderApplication.putValueByKey("shopStartTime",detailBean.businessStartTime);
                   ServiceProviderApplication.putValueByKey("shopEndTime", detailBean.businessEndTime);
               }else {
                   ServiceProviderApplication.putValueByKey("shopStartTime","");
                   ServiceProviderApplication.putValueByKey("shopEndTime","");
               }

                // Set last, so until a load succeeds buttonFlag stays null and submitShopInfo
                // takes the update branch.
                buttonFlag = dataBean.buttonFlag;
           }
       }

    }

    @Override
    public void serverErrorView() {
        // Shows the error view in the status frame in place of the form; tapping it reloads, and a
        // successful reload swaps the form back in getShopConfigureDetail.
        showServerErrorView(fl_request_status, sv_shop_info, 0, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shopConfigurePresenter.getShopDetail();

            }
        });
    }

    @Override
    public void onNetworkErrorView() {
        // Same retry flow as serverErrorView, but with the no-network view.
        showNoNetView(fl_request_status, sv_shop_info, 0, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shopConfigurePresenter.getShopDetail();
            }
        });
    }

    @Override
    public void sumbitFailOfServerErrorToast() {
        // Shown when the submit request fails with a server error; the form keeps its contents, so
        // the user can press submit again.
        Toast.makeText(this, "提交失败，服务器故障", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sumbitFailOfNetworkErrorToast() {
        Toast.makeText(this, "提交失败，网络故障", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // Shows a message passed in by the presenter as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upLoadShowPictures(){
        // Each call starts with new maps and a fresh list, so a repeated submit does not carry
        // slot state from an earlier attempt.
        List<String> filePathList = new ArrayList<String>();
        beanMap = new HashMap<String, ShopConfigurePictureBean>();
        pathMap = new HashMap<String, String>();
        if (pictureBeanList!=null){
            // The existing list is cleared in place, so entries from a previous attempt are never
            // sent twice.
            pictureBeanList.clear();
        }else {

            pictureBeanList = new ArrayList<ShopConfigurePictureBean>();
        }

        // The facade entry, named with the facade label and type 0, is added only when the facade
        // is still the server URL, and it always goes first in the list.
        if(headPictureFilePath.equals(shopConfigureDetailBean.signboardPic)){//门头照
            ShopConfigurePictureBean pictureBean = new ShopConfigurePictureBean();
            pictureBean.name="门头照";
            pictureBean.url = headPictureFilePath;
            pictureBean.type=0;
            pictureBeanList.add(pictureBean);
        }


        // Each slot is compared with the server picture at the same index. For example, with
        // server pictures A and B, slot one still A and slot two holding a local file L: slot one
        // reuses the server bean, while L goes into filePathList and pathMap under the second key.
        if (!OdyUtil.isEmpty(firstShowPicturePath)){
                if (dataBean.shopPictureVOs!=null&&dataBean.shopPictureVOs.size()>0){
                    if (!firstShowPicturePath.equals(dataBean.shopPictureVOs.get(0).url)){
                        filePathList.add(firstShowPicturePath);
                        pathMap.put("firstShowPicturePath",firstShowPicturePath);
                    }else {
                        beanMap.put("firstShowPicturePath",dataBean.shopPictureVOs.get(0));
                    }

                }else {
                    pathMap.put("firstShowPicturePath",firstShowPicturePath);
                    filePathList.add(firstShowPicturePath);
                }


        }
        if (!OdyUtil.isEmpty(secondShowPicturePath)){
                // When the server has no picture at this index, any path in the slot must be a
                // local file, so it is always queued for upload.
                if (dataBean.shopPictureVOs!=null&&dataBean.shopPictureVOs.size()>1){
                    if (!secondShowPicturePath.equals(dataBean.shopPictureVOs.get(1).url)){
                        filePathList.add(secondShowPicturePath);
                        pathMap.put("secondShowPicturePath",secondShowPicturePath);
                    }else {
                        beanMap.put("secondShowPicturePath",dataBean.shopPictureVOs.get(1));
                    }

                }else {
                    pathMap.put("secondShowPicturePath",secondShowPicturePath);
                    filePathList.add(secondShowPicturePath);
                }


        }
        if (!OdyUtil.isEmpty(thirdShowPicturePath)){
                if (dataBean.shopPictureVOs!=null&&dataBean.shopPictureVOs.size()>2){
                    if (!thirdShowPicturePath.equals(dataBean.shopPictureVOs.get(2).url)){
                        pathMap.put("thirdShowPicturePath",thirdShowPicturePath);
                        filePathList.add(thirdShowPicturePath);
                    }else {
                        beanMap.put("thirdShowPicturePath",dataBean.shopPictureVOs.get(2));
                    }

                }else {
                    pathMap.put("thirdShowPicturePath",thirdShowPicturePath);
                    filePathList.add(thirdShowPicturePath);
                }



        }
        if (!OdyUtil.isEmpty(forthShowPicturePath)){
            // The fourth slot applies the same rule against server index 3.
            if (dataBean.shopPictureVOs!=null&&dataBean.shopPictureVOs.size()>3){

                if (!forthShowPicturePath.equals(dataBean.shopPictureVOs.get(3).url)){
                    pathMap.put("forthShowPicturePath",forthShowPicturePath);
                    filePathList.add(forthShowPicturePath);
                }else {
                    beanMap.put("forthShowPicturePath",dataBean.shopPictureVOs.get(3));
                }
            }else {
                pathMap.put("forthShowPicturePath",forthShowPicturePath);
                filePathList.add(forthShowPicturePath);
            }

        }
        // New files go to the presenter, and the flow continues in upLoadShowPicturesSuccess. With
        // no new files, the reused server beans are appended in slot order and the info is
        // submitted at once.
        if (filePathList!=null&&filePathList.size()>0){
            shopConfigurePresenter.upLoadShowPictures(filePathList);
        }else {
            if (beanMap!=null&&beanMap.size()>0){
                if (beanMap.get("firstShowPicturePath")!=null) pictureBeanList.add(beanMap.get("firstShowPicturePath"));
                if (beanMap.get("secondShowPicturePath")!=null) pictureBeanList.add(beanMap.get("secondShowPicturePath"));
                if (beanMap.get("thirdShowPicturePath")!=null) pictureBeanList.add(beanMap.get("thirdShowPicturePath"));
                if (beanMap.get("forthShowPicturePath")!=null) pictureBeanList.add(beanMap.get("forthShowPicturePath"));
            }
            submitShopInfo();
        }

    }
    @Override
    public void upLoadShowPicturesSuccess(MultiPictureBean bean) {

        // An empty or missing data list ends the chain here, and submitShopInfo is not called.
        if (bean.data!=null&&bean.data.size()>0){
            // Each returned file goes to the first slot whose pathMap entry is still non-empty,
            // and that entry is then blanked. This matches uploads to slots only if the results
            // come back in the order filePathList was built, first to fourth. In the earlier
            // example, the single result lands on the second slot, because the first slot never
            // entered pathMap.
            for(int i=0;i<bean.data.size();i++){
                ShopConfigurePictureBean pictureBean = new ShopConfigurePictureBean();
                pictureBean.name=bean.data.get(i).fileName;
                pictureBean.url= bean.data.get(i).filePath;
                // New uploads are tagged type 1, unlike the type 0 used for the unchanged facade
                // entry.
                pictureBean.type=1;
                String s = pathMap.get("firstShowPicturePath");
                if (pathMap.containsKey("firstShowPicturePath")&& !OdyUtil.isEmpty(pathMap.get("firstShowPicturePath"))){
                    beanMap.put("firstShowPicturePath",pictureBean);
                    pathMap.put("firstShowPicturePath","");
                }else if(pathMap.containsKey("secondShowPicturePath")&&!OdyUtil.isEmpty(pathMap.get("secondShowPicturePath"))){
                    beanMap.put("secondShowPicturePath", pictureBean);
                    pathMap.put("secondShowPicturePath","");
                }else if (pathMap.containsKey("thirdShowPicturePath")&&!OdyUtil.isEmpty(pathMap.get("thirdShowPicturePath"))){
                    beanMap.put("thirdShowPicturePath",pictureBean);
                    pathMap.put("thirdShowPicturePath","");
                }else if (pathMap.containsKey("forthShowPicturePath")&&!OdyUtil.isEmpty(pathMap.get("forthShowPicturePath"))){
                    beanMap.put("forthShowPicturePath",pictureBean);
                    pathMap.put("forthShowPicturePath","");
                }
            }
            // Entries are appended first to fourth after any facade entry, so submitted order
            // follows slot order whether the bean was reused or newly uploaded.
            if (beanMap.containsKey("firstShowPicturePath")&&beanMap.get("firstShowPicturePath")!=null){
                pictureBeanList.add(beanMap.get("firstShowPicturePath"));
            }
            if (beanMap.containsKey("secondShowPicturePath")&&beanMap.get("secondShowPicturePath")!=null){
                pictureBeanList.add(beanMap.get("secondShowPicturePath"));
            }
            if (beanMap.containsKey("thirdShowPicturePath")&&beanMap.get("thirdShowPicturePath")!=null){
                pictureBeanList.add(beanMap.get("thirdShowPicturePath"));
            }
            if (beanMap.containsKey("forthShowPicturePath")&&beanMap.get("forthShowPicturePath")!=null){
                pictureBeanList.add(beanMap.get("forthShowPicturePath"));
            }
            // The list is complete only at this point, so the info is submitted here rather than
            // in upLoadShowPictures.
            submitShopInfo();

        }

    }
    private void takePhoto(int requestCode) {
        // Without mounted external storage the camera is not started and a toast says so.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The app directory is created if missing, because the camera cannot write into a
                // folder that does not exist.
                String path = OdyUtil.getAppFIlePath();
                File path1 = new File(path);
                if(!path1.exists()){
                    path1.mkdirs();
                }
                // The current time in milliseconds makes each capture a new file name, so an older
                // photo is not overwritten.
                photoPath = path + System.currentTimeMillis() + "zhuge" + ".jpg";
                File file = new File(photoPath);
                Uri mPhotoUri = Uri.fromFile(file);
                // The camera writes the full image to this file and returns no path, which is why
                // photoPath is kept in a field for onActivityResult.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                // The slot's request code travels with the camera intent, so the result updates
                // the same slot that was tapped.
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("没有外部存储");
        }
    }

    public void showPhotoPop(final int requestCode) {
        // The keyboard is hidden first so it does not cover the popup anchored to the bottom.
        InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(ll_partner_info.getWindowToken() , 0);
        }
        // The popup is built once and then reused for every slot.
        if (popup == null) {
            popup = new PhotoSelectAndTakePopup(mActivity, 2);
        }
        popup.showAtLocation(ll_partner_info, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
        // The listener is replaced on every call, so the captured requestCode is always the slot
        // tapped most recently.
        popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
            @Override
            public void onTakePhoto() {
                takePhoto(requestCode);
            }

            @Override
            public void onChoosePhoto() {
                 // The gallery is asked for one image only; its result returns with resultCode 1
                 // and the file under "single_path".
                 Intent intent = new Intent(mActivity,
                            CustomGalleryActivity.class);
                    intent.putExtra("isMultiplePick", false);
                    intent.putExtra("image_size",1);
                    startActivityForResult(intent, requestCode);


            }

            @Override
            public void onTakeVideo() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The same request codes serve both sources: resultCode 1 marks a gallery return, and
        // RESULT_OK (-1) marks a camera return. A cancelled pick matches neither branch and
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {//相册回调
            switch (requestCode) {
                case REQUEST_SHOP_FACADE:
                    // An empty path is filtered out. The chosen image is decoded small, scaled
                    // with the value 800 and saved as a new file on the io scheduler, and the
                    // saved path then reaches the main thread.
                    Observable.just(data.getStringExtra("single_path")).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !OdyUtil.isEmpty(s);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {

                                    // The slot now holds a local path that differs from
                                    // signboardPic, so submit will upload it.
                                    iv_shop_facade_img.setImageURI(Uri.parse("file://"+s));
                                    isLoadPicture = true;
                                    headPictureFilePath=s;
                                }
                            });
                    break;
                case REQUEST_FIRST_CARD:
                    Observable.just(data.getStringExtra("single_path")).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !OdyUtil.isEmpty(s);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // Each picture slot shows its new file, locks the image, shows
                                    // its delete button and stores the path; a different local
                                    // path makes upLoadShowPictures queue it for upload.
                                    iv_first_pic.setImageURI(Uri.parse("file://"+s));
                                    iv_delete_first_pic.setVisibility(View.VISIBLE);
                                    iv_first_pic.setEnabled(false);
                                    firstShowPicturePath=s;
                                }
                            });
                    break;

                case REQUEST_SECOND_CARD:
                    Observable.just(data.getStringExtra("single_path")).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !OdyUtil.isEmpty(s);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {


                                    iv_second_pic.setImageURI(Uri.parse("file://"+s));
                                    iv_delete_second_pic.setVisibility(View.VISIBLE);
                                    iv_second_pic.setEnabled(false);
                                    secondShowPicturePath=s;
                                }
                            });
                    break;
                case REQUEST_THIRD_CARD:
                    Observable.just(data.getStringExtra("single_path")).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !OdyUtil.isEmpty(s);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {


                                    iv_third_pic.setImageURI(Uri.parse("file://"+s));
                                    iv_delete_third_pic.setVisibility(View.VISIBLE);
                                    iv_third_pic.setEnabled(false);
                                    thirdShowPicturePath=s;
                                }
                            });
                    break;
                case REQUEST_FORTH_CARD:
                    Observable.just(data.getStringExtra("single_path")).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !OdyUtil.isEmpty(s);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {


                                    iv_forth_pic.setImageURI(Uri.parse("file://"+s));
                                    iv_delete_forth_pic.setVisibility(View.VISIBLE);
                                    iv_forth_pic.setEnabled(false);
                                    forthShowPicturePath=s;
                                }
                            });
                    break;

                default:
                    break;
            }
        } else if (resultCode == RESULT_OK) {//拍照回调
            // Camera results all start from photoPath, and the file must exist, since the camera
            // may return without writing it. Each case then adds its own resize step and a second
            // existence check on the saved copy.
            Observable<String> just = Observable.just(photoPath);
            just = just.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String s) {
                    if (OdyUtil.isEmpty(s)) {
                        return false;
                    } else {
                        File f = new File(s);
                        if (!f.exists()) {
                            return false;
                        }
                        return true;
                    }

                }
            });
            switch (requestCode) {
                case REQUEST_SHOP_FACADE:
                    just.map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (OdyUtil.isEmpty(s)) {
                                return false;
                            } else {
                                File f = new File(s);
                                if (!f.exists()) {
                                    return false;
                                }
                                return true;
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // The main-thread handler checks the saved file again before
                                    // it changes the slot, so a missing copy leaves the slot as it
                                    // was.
                                    if (!OdyUtil.isEmpty(s)){
                                        File file = new File(s);
                                       if (file.exists()){
                                           iv_shop_facade_img.setImageURI(Uri.parse("file://"+s));
                                           isLoadPicture = true;
                                           headPictureFilePath=s;
                                       }
                                    }

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Errors in the camera pipeline are shown as the throwable's
                                    // text in a toast.
                                    showToast(throwable.toString());
                                }
                            });

                    break;
                case REQUEST_FIRST_CARD:
                    just.map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (OdyUtil.isEmpty(s)) {
                                return false;
                            } else {
                                File f = new File(s);
                                if (!f.exists()) {
                                    return false;
                                }
                                return true;
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    if (!OdyUtil.isEmpty(s)){
                                        File file = new File(s);
                                        if (file.exists()){
                                            iv_first_pic.setImageURI(Uri.parse("file://" + s));
                                            iv_delete_first_pic.setVisibility(View.VISIBLE);
                                            iv_first_pic.setEnabled(false);
                                            firstShowPicturePath = s;
                                        }
                                    }

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.toString());
                                }
                            });
                    break;
                case REQUEST_SECOND_CARD:
                    just.map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (OdyUtil.isEmpty(s)) {
                                return false;
                            } else {
                                File f = new File(s);
                                if (!f.exists()) {
                                    return false;
                                }
                                return true;
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                  if (!OdyUtil.isEmpty(s)){
                                      File file = new File(s);
                                      if (file.exists()){
                                          iv_second_pic.setImageURI(Uri.parse("file://" + s));
                                          iv_delete_second_pic.setVisibility(View.VISIBLE);
                                          iv_second_pic.setEnabled(false);
                                          secondShowPicturePath = s;
                                      }
                                  }

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.toString());
                                }
                            });
                    break;
                case REQUEST_THIRD_CARD:
                    just.map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (OdyUtil.isEmpty(s)) {
                                return false;
                            } else {
                                File f = new File(s);
                                if (!f.exists()) {
                                    return false;
                                }
                                return true;
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    if (!OdyUtil.isEmpty(s)){
                                        File file = new File(s);
                                        if (file.exists()){
                                            iv_third_pic.setImageURI(Uri.parse("file://" + s));
                                            iv_delete_third_pic.setVisibility(View.VISIBLE);
                                            iv_third_pic.setEnabled(false);
                                            thirdShowPicturePath = s;
                                        }
                                    }

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.toString());
                                }
                            });
                    break;
                case REQUEST_FORTH_CARD:
                    just.map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(s, 800, 800);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (OdyUtil.isEmpty(s)) {
                                return false;
                            } else {
                                File f = new File(s);
                                if (!f.exists()) {
                                    return false;
                                }
                                return true;
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    if (!OdyUtil.isEmpty(s)){
                                        File file = new File(s);
                                        if (file.exists()){
                                            iv_forth_pic.setImageURI(Uri.parse("file://" + s));
                                            iv_delete_forth_pic.setVisibility(View.VISIBLE);
                                            iv_forth_pic.setEnabled(false);
                                            forthShowPicturePath = s;

                                        }
                                    }

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.toString());
                                }
                            });
                    break;
            }
        }

    }


    /*
   * 选择省市区
   * */
    public void showAddressPop() {
        // The region popup returns its choice as JSON, which is parsed with Gson into
        // ToJsAddressBean.
        InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(ll_partner_info.getWindowToken() , 0);
        }
        ShowCityAddressPopupWindow popupWindow = new ShowCityAddressPopupWindow(this);
        popupWindow.showAtLocation(ll_partner_info, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,0);
        popupWindow.setAddressInfo(new ShowCityAddressPopupWindow.AddressInfo() {
            @Override
            public void setAddressInfo(String addressInfoJson) {
                Gson gson = new Gson();
                ToJsAddressBean toJsAddressBean = gson.fromJson(addressInfoJson,ToJsAddressBean.class);
                if (toJsAddressBean!=null) {
                    // The province, city and area codes go both into the shared bean, to be
                    // submitted, and into the user-prefixed preferences that
                    // getShopConfigureDetail also writes.
                    shopConfigureDetailBean.setProvinceId(toJsAddressBean.provinceData.code);
                    shopConfigureDetailBean.setCityId(toJsAddressBean.cityData.code);
                    shopConfigureDetailBean.setRegionId(toJsAddressBean.areaData.code);
                    ServiceProviderApplication.putValueByKey(currentUser+ "provincecode",toJsAddressBean.provinceData.code);
                    ServiceProviderApplication.putValueByKey(currentUser+ "citycode",toJsAddressBean.cityData.code);
                    ServiceProviderApplication.putValueByKey(currentUser+ "areacode",toJsAddressBean.areaData.code);

                    et_city.setText(toJsAddressBean.provinceData.name+" "+toJsAddressBean.cityData.name+" "+toJsAddressBean.areaData.name);
                }
            }
        });
    }
    public void showShopTimePop() {
         InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(ll_partner_info.getWindowToken() , 0);
        }
        ShopHoursPopupWindow popupWindow = new ShopHoursPopupWindow(this);
        popupWindow.showAtLocation(ll_partner_info, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,0);
        popupWindow.setShopTime(new ShopHoursPopupWindow.ShopTime() {
            @Override
            public void setShopTime(String startTime, String endTime) {
                // The start and end times go into the shared bean and the global hour preferences.
                // The field shows "start-end", the same format getShopConfigureDetail uses on
                // load.
                shopConfigureDetailBean.setBusinessStartTime(startTime);
                shopConfigureDetailBean.setBusinessEndTime(endTime);
                ServiceProviderApplication.putValueByKey("shopStartTime",startTime);
                ServiceProviderApplication.putValueByKey("shopEndTime",endTime);
                et_shopTime.setText(startTime+"-"+endTime);
            }
        });
    }

    /**
     * 审核中状态
     */
    private void auditing(){
        // Locks the whole form for the reviewing state: it disables every input and picture slot,
        // hides the delete buttons and greys out and disables submit. It runs on load for status
        // "0" or "1" and after a successful save.
        rl_shop_auditing_parent.setVisibility(View.VISIBLE);
        btn_submit.setBackgroundResource(R.color.button_enable_background);
        btn_submit.setTextColor(getResources().getColor(R.color.text_color_999999));
        et_shop_name.setEnabled(false);
        et_city.setEnabled(false);
        et_shop_detail_address.setEnabled(false);
        rl_shop_map.setEnabled(false);
        et_mobile.setEnabled(false);
        et_area_code.setEnabled(false);
        et_telephone.setEnabled(false);
        et_shopTime.setEnabled(false);
        iv_shop_facade_img.setEnabled(false);
        iv_first_pic.setEnabled(false);
        iv_second_pic.setEnabled(false);
        iv_third_pic.setEnabled(false);
        iv_forth_pic.setEnabled(false);
        iv_delete_first_pic.setVisibility(View.GONE);
        iv_delete_second_pic.setVisibility(View.GONE);
        iv_delete_third_pic.setVisibility(View.GONE);
        iv_delete_forth_pic.setVisibility(View.GONE);
        btn_submit.setEnabled(false);
    }
}
