/*
 * Collects the data for an enterprise certification request, holds it in one
 * SaveMerChantRequestInfo, and on submit hands it to the presenter together with three image
 * paths. Text fields are read only at submit time, but the province, city, region and service
 * station ids are written into the request earlier by popup callbacks, so the request object
 * carries state across the user's taps. Each image slot goes through a shared photo popup that
 * opens either the camera or a gallery picker. The request code of that launch tells
 * onActivityResult which slot to fill once the image has been downscaled and re-saved off the main
 * thread. The EnterpriseAuthenticationView methods at the end form the presenter-facing side:
 * station choices, messages and the move to ProposalActivity.
 */
package com.garbedor.serviceProvider.account.enterpriseAuthentication;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.library.widget.selectphoto.PhotoSelectAndTakePopup;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.proposal.ProposalActivity;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView.ShowCityAddressPopupWindow;
import com.garbedor.serviceProvider.main.shopFragment.ToJsAddressBean;
import com.garbedor.util.BitmapUtil;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts both as the screen and as the EnterpriseAuthenticationView that the presenter is
 * constructed with.
 */
public class EnterpriseAuthenticationActivity extends BaseActivity implements EnterpriseAuthenticationView {

    /**
     * The view binder assigns these fields by id, so they must stay non-private and their types
     * must match the layout's widgets.
     */
    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right)
    TextView base_title_right;
    @Bind(R.id.et_enterprise_name)
    EditText et_enterprise_name;
    @Bind(R.id.et_enterprise_legal_person)
    EditText et_enterprise_legal_person;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_choose_province)
    TextView tv_choose_province;
    @Bind(R.id.ll_root_enterprise_authentication)
    LinearLayout ll_root_enterprise_authentication;
    @Bind(R.id.oiv_bulliness_license)
    ImageView oiv_bulliness_license;
    @Bind(R.id.oiv_profile_picture_one)
    ImageView oiv_profile_picture_one;
    @Bind(R.id.oiv_profile_picture_two)
    ImageView oiv_profile_picture_two;
    @Bind(R.id.iv_delete_bulliness_license)
    ImageView iv_delete_bulliness_license;
    @Bind(R.id.iv_profile_picture_one_pre)
    ImageView iv_profile_picture_one_pre;
    @Bind(R.id.iv_profile_picture_two_pre)
    ImageView iv_profile_picture_two_pre;
    @Bind(R.id.sc_root)
    ScrollView sc_root;
    @Bind(R.id.tv_station)
    TextView tv_station;
    @Bind(R.id.btn_submit)
    TextView btn_submit;
    @Bind(R.id.et_id_number)
    EditText et_id_number;
    @Bind(R.id.et_mobile)
    EditText et_mobile;

    @Bind(R.id.iv_arrow_province)
    ImageView iv_arrow_province;
    @Bind(R.id.iv_arrow_station)
    ImageView iv_arrow_station;

    @Bind(R.id.et_default_focus)
    EditText et_default_focus;

    /**
     * Created on the first showPhotoPop call and reused afterwards; each call replaces its
     * listener, so the request code in effect is the one from the most recent call.
     */
    private PhotoSelectAndTakePopup mPopup;

    /**
     * Path of the processed business license image. It is null until an image has been processed
     * and again after the delete icon clears it, and it is passed to submit as it stands.
     */
    private String mStrBullinessLicense;

    /**
     * These request codes double as slot selectors: the same value goes to the camera or gallery
     * launch and comes back in onActivityResult to pick which image view and path field to update.
     */
    private static final int REQUEST_BULLINESS_LICENSE   = 1;
    private static final int REQUEST_PROFILE_PICTURE_ONE = 2;
    private static final int REQUEST_PROFILE_PICTURE_TWO = 3;

    /**
     * Paths of the two processed profile pictures, set only by the main-thread subscribers in
     * onActivityResult and null until then.
     */
    private String mStrProfilePictureOne;
    private String mStrProfilePictureTwo;
    /**
     * Camera output file chosen before the camera starts; the camera branch of onActivityResult
     * reads the photo from this path rather than from the returned Intent.
     */
    private String mStrTakePhotoPath;

    /**
     * Built during field initialization with this activity as its view, before onCreate runs, when
     * no view field is bound yet.
     */
    private EnterpriseAuthenticationPresenter mPresenter = new EnterpriseAuthenticationPresenterImpl(
            this);

    /**
     * A single request object filled in stages: address ids by the chooseProvince callback,
     * station by showStationList, and text fields at submit.
     */
    private SaveMerChantRequestInfo mRequestInfo = new SaveMerChantRequestInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads and writes the bound view fields, so it runs only after the layout has
        // been set.
        setContentView(R.layout.activity_enterprise_authentication);
        initData();
        addAction();
    }

    private void initData() {

        base_title_title.setVisibility(View.VISIBLE);
        base_title_title.setText(getString(R.string.enterprise_certification));
        base_title_right.setVisibility(View.VISIBLE);
        base_title_right.setText(getString(R.string.contact_customer_service));

        // Prefills the mobile field from the stored phoneNumber value; the empty default leaves
        // the field blank when nothing is stored.
        String phone = ServiceProviderApplication.getValueByKey("phoneNumber", "");
        et_mobile.setText(phone);

        //通过获得焦点,将光标集中到暗地处
        et_default_focus.requestFocus();

        // Scrolls to the top so the form opens at its first field.
        sc_root.fullScroll(ScrollView.FOCUS_UP);
    }

    private void addAction() {
    }

    @OnClick(
            {R.id.btn_submit, R.id.tv_station, R.id.oiv_bulliness_license,
                    R.id.oiv_profile_picture_one, R.id.oiv_profile_picture_two,
                    R.id.iv_delete_bulliness_license,
                    R.id.tv_choose_province, R.id.base_title_back,
                    R.id.base_title_right})
    public void onClick(View view) {
        // Every click from the binder's listeners lands here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.btn_submit:

                // Values are trimmed, so input made only of spaces reaches the presenter as an
                // empty string. They are copied into mRequestInfo only here, so edits made after a
                // rejected submit are picked up on the next tap.
                mRequestInfo.merchantName = et_enterprise_name.getText().toString().trim();

                mRequestInfo.responsiblePersonName = et_enterprise_legal_person.getText().toString()
                        .trim();
                mRequestInfo.contactsPersonName = et_name.getText().toString().trim();

                mRequestInfo.contactsPersonIdentityCard = et_id_number.getText().toString().trim();
                mRequestInfo.contactsPersonTelephone = et_mobile.getText().toString().trim();

                // Image paths go separately from the request and can be null for any slot not yet
                // filled, or for the license once the delete icon has cleared it; no check for
                // missing images is made here.
                mPresenter
                        .submit(mRequestInfo, mStrBullinessLicense, mStrProfilePictureOne,
                                mStrProfilePictureTwo);
                break;
            case R.id.iv_arrow_province:
            case R.id.tv_choose_province:

                chooseProvince();

                break;
            case R.id.iv_arrow_station:
            case R.id.tv_station:
                // The province label is filled only by the chooseProvince callback in this class,
                // so an empty label means the province and city ids in mRequestInfo were never set
                // by this screen.
                if (!tv_choose_province.getText().toString().equals("")) {
                    mPresenter.getStationList(mRequestInfo.areaLegalProvinceId,
                            mRequestInfo.areaLegalCityId);
                } else {
                    OdyUtil.showShortToast(getString(R.string.please_first_select_provinces));
                }
                break;
            case R.id.oiv_bulliness_license:
                showPhotoPop(REQUEST_BULLINESS_LICENSE);
                break;
            case R.id.iv_delete_bulliness_license:
                // Clearing the path makes the next submit send null for the license, and the
                // placeholder drawable and hidden delete icon restore the empty-slot look.
                mStrBullinessLicense = null;
                iv_delete_bulliness_license.setVisibility(View.GONE);
                oiv_bulliness_license.setImageResource(R.drawable.authentication_img_business_license);
                break;
            case R.id.oiv_profile_picture_one:
                showPhotoPop(REQUEST_PROFILE_PICTURE_ONE);
                break;
            case R.id.oiv_profile_picture_two:
                showPhotoPop(REQUEST_PROFILE_PICTURE_TWO);
                break;
            case R.id.base_title_back:
                finish();
                break;
            case R.id.base_title_right:
                // The dialog object is not kept; its constructor receives the customer service
                // phone string.
                new MyCustomDialog(mActivity, false,
                        getString(R.string.custom_service_phone), null);
                break;

        }
    }

    /**
     * Hides the keyboard, then opens a fresh address picker at the bottom of the root layout. The
     * result callback is registered right after the picker is shown.
     */
    public void chooseProvince() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(ll_root_enterprise_authentication.getWindowToken(), 0);
        }
        ShowCityAddressPopupWindow popupWindow = new ShowCityAddressPopupWindow(this);
        popupWindow.showAtLocation(ll_root_enterprise_authentication,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAddressInfo(new ShowCityAddressPopupWindow.AddressInfo() {
            @Override
            public void setAddressInfo(String addressInfo) {
                Gson gson = new Gson();
                // The picker returns JSON that Gson maps onto ToJsAddressBean; a null bean leaves
                // any earlier selection untouched.
                ToJsAddressBean bean = gson.fromJson(addressInfo, ToJsAddressBean.class);
                if (bean != null) {
                    // Province, city and region ids are stored together. The label joins the three
                    // names with single spaces: province A, city B and area C give "A B C".
                    // getStationList later reads the province and city ids.
                    mRequestInfo.areaLegalProvinceId = bean.provinceData.id;
                    mRequestInfo.areaLegalCityId = bean.cityData.id;
                    mRequestInfo.areaLegalRegionId = bean.areaData.id;
                    tv_choose_province
                            .setText(bean.provinceData.name + " " + bean.cityData.name + " "
                                    + bean.areaData.name);
                }

            }
        });

    }

    /**
     * Shared by all three image slots; the listener captures requestCode, which decides the slot
     * that the camera or gallery result will fill.
     */
    public void showPhotoPop(final int requestCode) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(ll_root_enterprise_authentication.getWindowToken(), 0);
        }
        if (mPopup == null) {

            mPopup = new PhotoSelectAndTakePopup(mActivity, 2);
        }
        mPopup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTakePhoto() {
                takePhoto(requestCode);
            }

            @Override
            public void onTakeVideo() {

            }

            @Override
            public void onChoosePhoto() {
                Intent intent = new Intent(mActivity,
                        CustomGalleryActivity.class);
                // Asks the picker for a single image; onActivityResult reads its path from the
                // single_path extra when the result code is 1.
                intent.putExtra(
                        "isMultiplePick", false);
                intent.putExtra(
                        "image_size", 1);
                // Passing the slot's request code lets onActivityResult route the picked image
                // back to the right image view.
                startActivityForResult(intent, requestCode);

            }
        });
        mPopup.showAtLocation(ll_root_enterprise_authentication,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at a new file, so the photo is written to a
     * path this activity already knows.
     */
    private void takePhoto(int requestCode) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage, only a toast is shown and no camera is started.
            OdyUtil.showShortToast("没有外部存储");
        } else {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String path = OdyUtil.getAppFIlePath();
                File file1 = new File(path);
                if (!file1.exists()) {
                    // Creates the app directory when it is absent, so the output file has a parent
                    // to be written into.
                    file1.mkdirs();
                }
                // The name is the app path, then the current milliseconds, then zhuge.jpg, with no
                // separator added, so getAppFIlePath must end in one. For "/a/b/" at 123456 ms the
                // file is "/a/b/123456zhuge.jpg", and the timestamp keeps successive photos from
                // overwriting each other.
                mStrTakePhotoPath = path + System.currentTimeMillis() + "zhuge.jpg";
                File file = new File(mStrTakePhotoPath);
                Uri mPhotoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {

                // A failure while preparing or starting the camera is only printed; no toast is
                // shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1: result of the gallery picker
        if (resultCode == 1) {

            // A gallery result without an Intent has no path to read, so it only shows a toast.
            if (data == null) {
                OdyUtil.showShortToast("图片不存在");
                return;
            }
            Observable<String> observable;

            switch (requestCode) {
                case REQUEST_BULLINESS_LICENSE:
                    // Every gallery case runs the same pipeline. It drops an empty path, decodes a
                    // reduced bitmap bounded by 800 by 800, scales it against 800, and saves it to
                    // a new file whose path is emitted.
                    observable = Observable.just(data.getStringExtra("single_path"));
                    observable.filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String text) {
                            return !OdyUtil.isEmpty(text);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String bigFilePath) {

                            int URL_IMAGE_MAX_WIDTH = 800;
                            int URL_IMAGE_MAX_HEIGHT = 800;
                            int URL_IMAGE_MAX_SIZE = 800;
                            // subscribeOn applies to the whole chain, so decoding and saving run
                            // on the io scheduler; only the subscriber runs on the main thread,
                            // where views may be touched.
                            Bitmap bp = BitmapUtil.getSmallBitmap(bigFilePath, URL_IMAGE_MAX_HEIGHT,
                                    URL_IMAGE_MAX_WIDTH);
                            Bitmap b = BitmapUtil.scaleBitmap(bp, URL_IMAGE_MAX_SIZE);
                            return BitmapUtil.saveBitmapFile(b);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // The saved copy, not the picked original, is shown and
                                    // stored, so submit receives the compressed file.
                                    oiv_bulliness_license.setImageURI(Uri.parse("file://" + s));
                                    iv_delete_bulliness_license
                                            .setVisibility(View.VISIBLE);
                                    mStrBullinessLicense = s;
                                }
                            });

                    break;
                case REQUEST_PROFILE_PICTURE_ONE:
                    observable = Observable.just(data.getStringExtra("single_path"));
                    observable.filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String text) {
                            return !OdyUtil.isEmpty(text);
                        }
                    })
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String bigFilePath) {
                                    int URL_IMAGE_MAX_WIDTH = 800;
                                    int URL_IMAGE_MAX_HEIGHT = 800;
                                    int URL_IMAGE_MAX_SIZE = 800;
                                    Bitmap bp = BitmapUtil
                                            .getSmallBitmap(bigFilePath, URL_IMAGE_MAX_HEIGHT,
                                                    URL_IMAGE_MAX_WIDTH);
                                    Bitmap b = BitmapUtil.scaleBitmap(bp, URL_IMAGE_MAX_SIZE);
                                    return BitmapUtil.saveBitmapFile(b);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    oiv_profile_picture_one.setImageURI(Uri.parse("file://" + s));
                                    mStrProfilePictureOne = s;
                                    // The preview icon becomes visible once this slot first holds
                                    // an image and stays visible afterwards.
                                    if (iv_profile_picture_one_pre.getVisibility() == View.GONE) {
                                        iv_profile_picture_one_pre.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                    break;
                case REQUEST_PROFILE_PICTURE_TWO:
                    observable = Observable.just(data.getStringExtra("single_path"));
                    observable.filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String text) {
                            return !OdyUtil.isEmpty(text);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String bigFilePath) {
                            int URL_IMAGE_MAX_WIDTH = 800;
                            int URL_IMAGE_MAX_HEIGHT = 800;
                            int URL_IMAGE_MAX_SIZE = 800;
                            Bitmap bp = BitmapUtil
                                    .getSmallBitmap(bigFilePath, URL_IMAGE_MAX_HEIGHT,
                                            URL_IMAGE_MAX_WIDTH);
                            Bitmap b = BitmapUtil.scaleBitmap(bp, URL_IMAGE_MAX_SIZE);
                            return BitmapUtil.saveBitmapFile(b);

                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    oiv_profile_picture_two.setImageURI(Uri.parse("file://" + s));
                                    mStrProfilePictureTwo = s;
                                    if (iv_profile_picture_two_pre.getVisibility() == View.GONE) {
                                        iv_profile_picture_two_pre.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                    break;
            }
        } else if (resultCode == RESULT_OK) {
            // The camera branch reads the path that takePhoto stored. The filter drops it when the
            // path is empty or no file exists there, which covers a camera that returned RESULT_OK
            // without writing.
            Observable<String> observable = Observable.just(mStrTakePhotoPath);
            observable = observable.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String text) {
                    if (OdyUtil.isEmpty(text)) {
                        return false;
                    } else {
                        File file = new File(text);
                        return file.exists() ? true : false;
                    }

                }
            });
            // Each case sends the filtered path through the same compression and then filters
            // again, so a save that yields an empty or missing path emits nothing instead of
            // updating the view.
            switch (requestCode) {
                case REQUEST_BULLINESS_LICENSE:
                    observable.map(new Func1<String, String>() {
                        @Override
                        public String call(String bigFilePath) {
                            int URL_IMAGE_MAX_WIDTH = 800;
                            int URL_IMAGE_MAX_HEIGHT = 800;
                            int URL_IMAGE_MAX_SIZE = 800;
                            Bitmap bp = BitmapUtil
                                    .getSmallBitmap(bigFilePath, URL_IMAGE_MAX_HEIGHT,
                                            URL_IMAGE_MAX_WIDTH);
                            Bitmap b = BitmapUtil.scaleBitmap(bp, URL_IMAGE_MAX_SIZE);
                            return BitmapUtil.saveBitmapFile(b);
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String text) {
                            if (OdyUtil.isEmpty(text)) {
                                return false;
                            } else {
                                File file = new File(text);
                                return file.exists() ? true : false;
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    oiv_bulliness_license
                                            .setImageURI(Uri.parse("file://" + s));
                                    iv_delete_bulliness_license.setVisibility(View.VISIBLE);

                                    mStrBullinessLicense = s;

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Errors from decoding or saving arrive here and are shown as
                                    // the exception's text in a toast.
                                    OdyUtil.showShortToast(throwable.toString());
                                }
                            });
                    break;
                case REQUEST_PROFILE_PICTURE_ONE:
                    observable.map(new Func1<String, String>() {
                        @Override
                        public String call(String bigFilePath) {
                            int URL_IMAGE_MAX_WIDTH = 800;
                            int URL_IMAGE_MAX_HEIGHT = 800;
                            int URL_IMAGE_MAX_SIZE = 800;
                            Bitmap bp = BitmapUtil
                                    .getSmallBitmap(bigFilePath, URL_IMAGE_MAX_HEIGHT,
                                            URL_IMAGE_MAX_WIDTH);
                            Bitmap b = BitmapUtil.scaleBitmap(bp, URL_IMAGE_MAX_SIZE);
                            return BitmapUtil.saveBitmapFile(b);
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String text) {
                            if (OdyUtil.isEmpty(text)) {
                                return false;
                            } else {
                                File file = new File(text);
                                return file.exists() ? true : false;
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            oiv_profile_picture_one
                                    .setImageURI(Uri.parse("file://" + s));
                            // As in the gallery branch, the compressed copy's path is the one
                            // stored for submit.
                            mStrProfilePictureOne = s;
                            if (iv_profile_picture_one_pre.getVisibility() == View.GONE) {
                                iv_profile_picture_one_pre.setVisibility(View.VISIBLE);
                            }

                            //滚动到底部
                            sc_root.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            OdyUtil.showShortToast(throwable.toString());
                        }
                    });
                    break;
                case REQUEST_PROFILE_PICTURE_TWO:
                    observable
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String bigFilePath) {

                                    int URL_IMAGE_MAX_WIDTH = 800;
                                    int URL_IMAGE_MAX_HEIGHT = 800;
                                    int URL_IMAGE_MAX_SIZE = 800;
                                    Bitmap bp = BitmapUtil
                                            .getSmallBitmap(bigFilePath, URL_IMAGE_MAX_HEIGHT,
                                                    URL_IMAGE_MAX_WIDTH);
                                    Bitmap b = BitmapUtil.scaleBitmap(bp, URL_IMAGE_MAX_SIZE);
                                    return BitmapUtil.saveBitmapFile(b);

                                }
                            })
                            .filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String text) {
                                    if (OdyUtil.isEmpty(text)) {
                                        return false;
                                    } else {
                                        File file = new File(text);
                                        return file.exists() ? true : false;
                                    }
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    oiv_profile_picture_two
                                            .setImageURI(Uri.parse("file://" + s));
                                    mStrProfilePictureTwo = s;
                                    if (iv_profile_picture_two_pre.getVisibility() == View.GONE) {
                                        iv_profile_picture_two_pre.setVisibility(View.VISIBLE);
                                    }
                                    //滚动到底部
                                    sc_root.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    OdyUtil.showShortToast(throwable.toString());
                                }
                            });

                    break;
            }
        }

    }

    @Override
    public void showStationList(List<StationBean.StationInfo> stationInfoList) {
        StationPopWindow stationPopWindow = new StationPopWindow(this, stationInfoList);
        StationPopWindow.FinishListener listener = new StationPopWindow.FinishListener() {
            @Override
            public void onPicked(StationBean.StationInfo stationInfo) {

                tv_station.setText(stationInfo.name);
                mRequestInfo.serviceStationName = stationInfo.name;
                mRequestInfo.serviceStationId = stationInfo.id;
            }
        };
        stationPopWindow.setListener(listener);

        stationPopWindow.showPopWin();

    }

    @Override
    public void showMessage(int id) {
        // This overload resolves a string resource id, while the String overload below shows the
        // text as given.
        OdyUtil.showShortToast(getString(id));
    }

    @Override
    public void showMessage(String messsage) {
        OdyUtil.showShortToast(messsage);
    }

    @Override
    public void gotoProposal() {
        Intent intent = new Intent(this, ProposalActivity.class);
        startActivity(intent);
        // Finishes after starting ProposalActivity, so pressing back does not return to this form.
        finish();
    }
}
