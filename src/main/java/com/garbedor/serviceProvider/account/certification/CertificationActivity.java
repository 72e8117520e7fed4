/*
 * Runs a certification form: the user fills in a name, an ID number and a work start month,
 * attaches a head photo, three ID-card photos and a row of certificate photos, picks brand and
 * module entries, and submits. init asks the presenter for stored authentication data, and
 * initAuth fills the form from it. onClick opens the photo popup, the month picker or the picker
 * activity, and their answers return through onActivityResult. There each image is shrunk and
 * saved on an io thread, then shown and passed to presenter.uploadFile on the main thread. State
 * is shared with CertificatePresenterImpl through its static fields and with the application
 * through the brand_id_1/2 and xitong_id_1/2 keys.
 */
package com.garbedor.serviceProvider.account.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.library.widget.selectphoto.PhotoSelectAndTakePopup;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.ui.pickerview.popwindow.DatePickerPopWin;
import com.garbedor.util.BitmapUtil;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity implements CertificateView{

    /**
     * These view fields are filled by CertificationActivity$$ViewBinder and set to null again by
     * its unbind. Every method below that touches them assumes binding has already happened.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.work_time_rl)
    RelativeLayout workTimeRl;
    @Bind(R.id.work_time_txt)
    TextView workTimeTxt;
    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    @Bind(R.id.card)
    EditText card;
    @Bind(R.id.error)
    ImageView error;
    @Bind(R.id.front_card)
    OdyImageView frontCard;
    @Bind(R.id.back_card)
    OdyImageView backCard;
    @Bind(R.id.man_card)
    OdyImageView manCard;
    @Bind(R.id.certificate_list)
    RecyclerView certificateList;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.xitong_txt2)
    TextView xitong_txt2;
    @Bind(R.id.brand_img1)
    OdyImageView brandImg1;
    @Bind(R.id.brand_img2)
    OdyImageView brandImg2;
    @Bind(R.id.xitong_img1)
    OdyImageView xitongImg1;
    @Bind(R.id.xitong_txt1)
    TextView xitongTxt1;
    @Bind(R.id.xitong_img2)
    OdyImageView xitongImg2;


    /**
     * onActivityResult routes results by these codes. The upload kinds passed to
     * presenter.uploadFile are separate literals that happen to match: front 1, back 2, hand-held
     * 3, head 4, certificate 5. Changing a code here does not change the kind that gets uploaded.
     */
    public static final int REQUEST_HEAD = 0x004;//请求头像
    public static final int REQUEST_FRONT_CARD = 0x001;//请求正面身份证
    public static final int REQUEST_BACK_CARD = 0x002;//请求反面身份证
    public static final int REQUEST_MAN_CARD = 0x003;//请求手持身份证
    public static final int REQUEST_CERTIFICATE = 0x005;//选择证书图片
    public static final int REQUEST_SHAN_CHANG = 0x006;//选择擅长

    /**
     * Both lists are filled by initAuth from the server data and replaced by the result of the
     * picker activity. The submit case turns them into id lists, and a null list there just gives
     * an empty id list.
     */
    private List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> brandlist;
    private List<XiTongBean.DataEntity.ModuleListEntity> modulelist;

    /**
     * A new picker is built on every work-time tap. It is kept in a field so the date listener can
     * dismiss it, but only after a valid month.
     */
    private DatePickerPopWin pickerPopWin;
    /**
     * One popup serves the head, the three ID cards and the certificate list. Every tap replaces
     * its listener, so whichever view opened it last decides the request code of the next choose
     * or take-photo action.
     */
    private PhotoSelectAndTakePopup popup;
    private CertificatePresenter presenter;
    private CertificatPhotoAdapter adapter;

    private static final int REQUEST_TACK_PHOTO = 7;
    private static final int REQUEST_CUT_PHOTO = 8;
    /**
     * Each of these request codes differs from the codes above, which onActivityResult needs to
     * tell results apart. PREVIEW_CERTIFICATION comes back with RESULT_OK and is handled in the
     * first branch there.
     */
    private static final int PREVIEW_CERTIFICATION = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certification);
        super.onCreate(savedInstanceState);
        // init binds the adapter to the list and creates it, and initListener registers on that
        // adapter. Swapping these two calls would hit a null adapter.
        init();
        initListener();
    }

    /**
     * Registers two listeners. One handles certificate list taps (add or preview) and the other
     * handles focus changes on the ID number field, which drive the error icon.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new CertificatPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The keyboard is closed first so the bottom popup is not drawn under it.
                OdyUtil.closeKeyboard(mActivity);
                popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                    @Override
                    public void onChoosePhoto() {
                        // Unlike the single-photo views, certificates use a multi-pick gallery
                        // with image_size 5. The answer arrives as the "all_path" array under
                        // REQUEST_CERTIFICATE.
                        Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                        intent.putExtra("isMultiplePick", true);
                        intent.putExtra("image_size", 5);
                        startActivityForResult(intent, REQUEST_CERTIFICATE);
                    }

                    @Override
                    public void onTakePhoto() {
                        // The camera writes to the shared capture file. The RESULT_OK branch of
                        // onActivityResult reads it back under REQUEST_CERTIFICATE and adds one
                        // image to the list.
                        takePhoto(REQUEST_CERTIFICATE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTakeVideo() {

                    }
                });
            }

            @Override
            public void onItemPreview(View view, int position) {
                // Passes the presenter's static certificate list and the tapped index. The preview
                // screen's edited list comes back under "pics" and replaces both the adapter data
                // and that static list.
                Intent intent = new Intent(CertificationActivity.this, PicturePreViewActivity.class);
                intent.putExtra("pics", (Serializable) CertificatePresenterImpl.certificateList);
                intent.putExtra("index", position);
                startActivityForResult(intent, PREVIEW_CERTIFICATION);
            }
        });
        card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field. IDCardValidate returns an
                // empty string for a valid number, and any other string shows the error icon. The
                // text of that message is not shown to the user.
                if (!hasFocus) {
                    String errorInfo = OdyUtil.IDCardValidate(card.getText().toString());
                    if ("".equals(errorInfo)) {
                        error.setVisibility(View.GONE);
                    } else {
                        error.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Regaining focus hides the icon again. It also shows the cursor, which the
                    // work-time tap hides.
                    error.setVisibility(View.GONE);
                    card.setCursorVisible(true);
                }
            }
        });
    }

    private void takePhoto(int requestCode) {
        // The camera is started only when external storage is mounted, otherwise a toast is shown.
        // The requestCode is passed through unchanged, so onActivityResult knows which view the
        // capture belongs to.
        String state = Environment.getExternalStorageState();
        // 有SD卡
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The capture path is this directory string with "ody.jpg" appended directly. The
                // directory string must therefore end with a separator, and onActivityResult
                // builds the same string to find the file.
                String path = OdyUtil.getAppFIlePath();
                File path1 = new File(path);
                if (!path1.exists()) {
                    path1.mkdirs();
                }
                // Every capture uses the same file name, and onActivityResult reads it back from
                // this exact path. Failures here are printed and shown as a toast.
                String photoName = path + "ody.jpg"; // 照片名称
                File file = new File(photoName);
                Uri mPhotoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(e.toString());
            }
        } else {
            showToast(getString(R.string.error_sd_not_exit));
        }
    }

    /**
     * 拍照后裁剪
     *
     * @param data 原始图片
     */
    public void beginCrop(Uri data, int requestCode) {

        // Asks a crop activity for a 1:1 crop scaled to 200 by 200. Because "return-data" is true,
        // the bitmap comes back in the result extras under "data", which is the key handleCrop
        // reads. The answer arrives with REQUEST_CUT_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CUT_PHOTO);
    }

    /**
     * 处理剪切成功的返回值
     *
     * @param result
     */
    private void handleCrop(Intent result) {
        // When the result has no extras the method does nothing. Otherwise it reads the cropped
        // bitmap from the "data" extra.
        Bundle bundle = result.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
        }
    }

    private void init() {
        // The four selection keys are emptied on entry, so ids left from an earlier screen do not
        // count until initAuth or the picker sets them again.
        ServiceProviderApplication.putValueByKey("brand_id_1", "");
        ServiceProviderApplication.putValueByKey("brand_id_2", "");
        ServiceProviderApplication.putValueByKey("xitong_id_1", "");
        ServiceProviderApplication.putValueByKey("xitong_id_2", "");
        // A missing "titleLabel" extra defaults to 2. Only the value 1 gives the personal-center
        // mode, where name, ID number and the three ID-card photos are locked. The head photo,
        // work time, certificates and submit stay usable in that mode.
        if (getIntent().getIntExtra("titleLabel", 2) == 1) {
            title.setText("个人中心");
            name.setEnabled(false);
            card.setEnabled(false);
            frontCard.setClickable(false);
            backCard.setClickable(false);
            manCard.setClickable(false);
        } else {
            title.setText(R.string.certification);
        }
        right.setVisibility(View.GONE);
        OdyUtil.closeKeyboard(mActivity);
        // The certificate photos scroll horizontally in a single row.
        adapter = new CertificatPhotoAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        certificateList.setLayoutManager(layoutManager);
        certificateList.setAdapter(adapter);

        popup = new PhotoSelectAndTakePopup(mActivity, 2);
        presenter = new CertificatePresenterImpl(this);
        // Starts loading the stored authentication data. initAuth is the CertificateView method
        // that takes such data and fills every part of the form from it.
        presenter.getAuthentication();
    }

    /**
     * One handler serves every bound click. Clearing focus first makes the ID field lose focus, so
     * its listener validates the number on any tap, including submit.
     */
    @OnClick({R.id.head_rl, R.id.work_time_rl, R.id.front_card, R.id.back_card,
            R.id.man_card, R.id.submit, R.id.rl_shanchang, R.id.back})
    protected void onClick(View view) {
        card.clearFocus();
        name.clearFocus();

        switch (view.getId()) {
            // Head photo: the gallery is opened for a single pick, and the camera uses
            // REQUEST_HEAD. The result is later cut to a 200 px square.
            case R.id.head_rl://个人照片
                OdyUtil.closeKeyboard(mActivity);
                popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                    @Override
                    public void onChoosePhoto() {
                        Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                        intent.putExtra("isMultiplePick", false);
                        startActivityForResult(intent, REQUEST_HEAD);
                    }

                    @Override
                    public void onTakePhoto() {
                        takePhoto(REQUEST_HEAD);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTakeVideo() {

                    }
                });
                break;
            // The cursor is hidden so the ID field does not look active while the picker is open.
            // The picker offers years from 1949 up to next year, with the day column hidden.
            case R.id.work_time_rl://参加工作时间
                card.setCursorVisible(false);
                OdyUtil.closeKeyboard(mActivity);
                pickerPopWin = new DatePickerPopWin.Builder(mActivity, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        CertificationActivity.this.workTimeTxt.setTextColor(Color.parseColor("#333333"));
                        // dateDesc is cut at its last "-", which leaves year and month. Both sides
                        // are zero-padded "yyyy-MM" strings, so comparing them as strings orders
                        // them by time: a later year, or the same year with a later month,
                        // compares greater.
                        String date = dateDesc.substring(0, dateDesc.lastIndexOf("-"));
                        Date dateSys = new Date(System.currentTimeMillis());
                        DateFormat df = new SimpleDateFormat("yyyy-MM");
                        String time = df.format(dateSys);
                        // A month after the current one shows an error and leaves the picker open.
                        // The text colour has already been changed above either way.
                        if (date.compareTo(time) > 0) {
                            showMessage(ServiceProviderApplication.getContext().getString(R.string.date_afer_current_error));
                        } else {
                            // Builds the display form "year年 - MM月". For example, year 2000 with
                            // month 3 gives "2000年 - 03月" because months below 10 get a leading 0.
                            // initAuth writes the same shape, and submit sends this display text
                            // as the work time.
                            String yearStr = year + "年";
                            String monthStr = month + "月";
                            if (month < 10) {
                                monthStr = "0" + monthStr;
                            }
                            String stringTime = yearStr + " - " + monthStr;
                            CertificationActivity.this.workTimeTxt.setText(stringTime);
                            pickerPopWin.dismiss();
                        }
                    }
                }).
                        textConfirm(getString(R.string.finish)).textCancel(getString(R.string.cancel)).
                        btnTextSize(18).colorCancel(Color.parseColor("#FFFFFF")).colorConfirm(Color.parseColor("#FFFFFF")).
                        minYear(1949).maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1).colorTitleBackground(Color.parseColor("#56BA22")).setDayVisibility(View.GONE).build();
                pickerPopWin.showPopWin(mActivity);
                break;
            // The picker activity answers with RESULT_OK, carrying "chexi" and "xitong" lists
            // handled under REQUEST_SHAN_CHANG.
            case R.id.rl_shanchang:
                Intent intent = new Intent(this, SkilledChooseActivity.class);
                startActivityForResult(intent, REQUEST_SHAN_CHANG);
                break;
            // Each of the three ID-card cases repeats the head pattern with its own request code,
            // so the image lands in the matching view and is uploaded with kind 1, 2 or 3.
            case R.id.front_card://正面身份证
                OdyUtil.closeKeyboard(mActivity);
                popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                    @Override
                    public void onChoosePhoto() {
                        Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                        intent.putExtra("isMultiplePick", false);
                        startActivityForResult(intent, REQUEST_FRONT_CARD);
                    }

                    @Override
                    public void onTakePhoto() {
                        takePhoto(REQUEST_FRONT_CARD);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTakeVideo() {

                    }
                });
                break;
            case R.id.back_card://反面身份证
                OdyUtil.closeKeyboard(mActivity);
                popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                    @Override
                    public void onChoosePhoto() {
                        Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                        intent.putExtra("isMultiplePick", false);
                        startActivityForResult(intent, REQUEST_BACK_CARD);
                    }

                    @Override
                    public void onTakePhoto() {
                        takePhoto(REQUEST_BACK_CARD);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTakeVideo() {

                    }
                });
                break;
            case R.id.man_card://手持身份证
                OdyUtil.closeKeyboard(mActivity);
                popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                    @Override
                    public void onChoosePhoto() {
                        Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                        intent.putExtra("isMultiplePick", false);
                        startActivityForResult(intent, REQUEST_MAN_CARD);
                    }

                    @Override
                    public void onTakePhoto() {
                        takePhoto(REQUEST_MAN_CARD);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTakeVideo() {

                    }
                });
                break;
            case R.id.submit://提交数据
                // A null brand or module list yields an empty id list rather than an error.
                List<String> bransdIdList = new ArrayList<>();
                List<String> moduleIdList = new ArrayList<>();
                if (brandlist != null) {
                    for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity bean : brandlist) {
                        bransdIdList.add(bean.id);
                    }
                }
                if (modulelist != null) {
                    for (XiTongBean.DataEntity.ModuleListEntity bean : modulelist) {
                        moduleIdList.add(bean.id);
                    }
                }
                // No photo paths are passed here. The only photo state this class hands the
                // presenter goes through uploadFile and the presenter's static fields.
                presenter.submit(name.getText().toString(), workTimeTxt.getText().toString(),
                        card.getText().toString(), bransdIdList, moduleIdList);
                break;
            // Back closes the screen, and onDestroy then resets the presenter's static photo
            // fields.
            case R.id.back:
                mActivity.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery answers with result code 1 and the system camera with RESULT_OK (-1); the
        // preview and skill pickers answer RESULT_OK too, and are handled with the gallery. A
        // cancelled request (0) matches neither branch and changes nothing.
        if (resultCode == 1 || resultCode == RESULT_OK && (requestCode == REQUEST_SHAN_CHANG || requestCode == PREVIEW_CERTIFICATION)) {
            // Gallery answers carry "single_path" for one pick and "all_path" for several. Every
            // path is checked for emptiness and shrunk on an io thread: 800 px for ID cards, a 200
            // px square for the head, 1100 px for certificates. It is then saved, shown and
            // uploaded on the main thread.
            switch (requestCode) {
                case REQUEST_FRONT_CARD:
                    // Observable.just reads the extra right away on the main thread. An empty path
                    // is dropped by the filter, so nothing is shown or uploaded.
                    Observable<String> frontObs = Observable.just(data.getStringExtra("single_path"));
                    frontObs
                            .filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String path) {
                                    return !OdyUtil.isEmpty(path);
                                }
                            })
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    // The image is loaded downsampled toward 800 by 800, scaled to
                                    // 800 and written out by saveBitmapFile. Its return value is
                                    // the new file's path, so the view and the upload both use
                                    // this smaller copy, not the picked original.
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    frontCard.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(1, path);
                                }
                            });
                    break;
                case REQUEST_BACK_CARD:
                    Observable<String> backObs = Observable.just(data.getStringExtra("single_path"));
                    backObs
                            .filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String path) {
                                    return !OdyUtil.isEmpty(path);
                                }
                            })
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    backCard.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(2, path);
                                }
                            });
                    break;
                case REQUEST_MAN_CARD:
                    Observable<String> manObs = Observable.just(data.getStringExtra("single_path"));
                    manObs
                            .filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String path) {
                                    return !OdyUtil.isEmpty(path);
                                }
                            })
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    manCard.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(3, path);
                                }
                            });
                    break;
                case REQUEST_HEAD:
                    Observable<String> headObs = Observable.just(data.getStringExtra("single_path"));
                    headObs
                            .filter(new Func1<String, Boolean>() {
                                @Override
                                public Boolean call(String path) {
                                    return !OdyUtil.isEmpty(path);
                                }
                            })
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    // centerSquareScaleBitmap gives the head image a square 200 px
                                    // shape, unlike the 800 px ID-card scaling.
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 200, 200);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.centerSquareScaleBitmap(bp, 200));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    headImg.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(4, path);
                                }
                            });
                    break;
                // Each picked path gets its own chain on Schedulers.io(). The images are therefore
                // processed in parallel, and each is added to the adapter and uploaded when it
                // finishes, which can differ from the pick order.
                case REQUEST_CERTIFICATE: {
                    String[] paths = data.getStringArrayExtra("all_path");
                    // An empty array adds nothing.
                    if (paths.length > 0) {
                        for (String spath : paths) {
                            Observable<String> obs = Observable.just(spath);
                            obs
                                    .filter(new Func1<String, Boolean>() {
                                        @Override
                                        public Boolean call(String path) {
                                            return !OdyUtil.isEmpty(path);
                                        }
                                    })
                                    .map(new Func1<String, String>() {
                                        @Override
                                        public String call(String path) {
                                            Bitmap bp = BitmapUtil.getSmallBitmap(path, 1100, 1100);
                                            return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 1100));
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String path) {
                                            adapter.addSinglePath("file://" + path);
                                            presenter.uploadFile(5, path);
                                        }
                                    });
                        }
                    }
                    break;
                }
                // The picker result replaces both lists. The four selection keys are emptied and
                // then refilled from the new lists, so only the ids shown on screen remain stored.
                case REQUEST_SHAN_CHANG:
                    brandlist = (ArrayList<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity>) data.getSerializableExtra("chexi");
                    modulelist = (ArrayList<XiTongBean.DataEntity.ModuleListEntity>) data.getSerializableExtra("xitong");
                    ServiceProviderApplication.putValueByKey("brand_id_1", "");
                    ServiceProviderApplication.putValueByKey("brand_id_2", "");
                    ServiceProviderApplication.putValueByKey("xitong_id_1", "");
                    ServiceProviderApplication.putValueByKey("xitong_id_2", "");
                    // Both brand slots are hidden first. The first entry fills slot 1 and
                    // brand_id_1, and every later entry fills slot 2 and brand_id_2. With three
                    // entries, the third overwrites the second. The logo is used when present,
                    // otherwise the url.
                    if (brandlist != null) {
                        brandImg1.setVisibility(View.GONE);
                        brandImg2.setVisibility(View.GONE);
                        int i = 0;
                        for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity entity : brandlist) {
                            if (i == 0) {
                                brandImg1.setVisibility(View.VISIBLE);
                                if (OdyUtil.isEmpty(entity.logo)) {
                                    brandImg1.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                            entity.url, brandImg1, ImageLoaderFactory.DEFAULT_LENGTH_100));
                                } else {
                                    brandImg1.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                            entity.logo, brandImg1, ImageLoaderFactory.DEFAULT_LENGTH_100));
                                }
                                ServiceProviderApplication.putValueByKey("brand_id_1", entity.id);
                            } else {
                                brandImg2.setVisibility(View.VISIBLE);
                                if (OdyUtil.isEmpty(entity.logo)) {
                                    brandImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                            entity.url, brandImg2, ImageLoaderFactory.DEFAULT_LENGTH_100));
                                } else {
                                    brandImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                            entity.logo, brandImg2, ImageLoaderFactory.DEFAULT_LENGTH_100));
                                }
                                ServiceProviderApplication.putValueByKey("brand_id_2", entity.id);
                            }
                            i++;
                        }
                    } else {
                        // A missing "chexi" extra leaves an empty list, so the brand views stay
                        // hidden and submit sends no brand ids.
                        brandlist = new ArrayList<>();
                    }
                    // Module slots are cleared first and only lists of size 1 or 2 are shown. One
                    // entry fills the second slot but is stored under xitong_id_1. Two entries
                    // fill slot 2 from index 1 (xitong_id_2) and slot 1 from index 0
                    // (xitong_id_1). With three or more, nothing is shown and no key is set, yet
                    // submit still sends every id.
                    xitongImg2.setVisibility(View.GONE);
                    xitongImg1.setVisibility(View.GONE);
                    xitongTxt1.setVisibility(View.GONE);
                    xitong_txt2.setText("");
                    if (modulelist != null) {
                        if (modulelist.size() == 1) {
                            xitongImg2.setVisibility(View.VISIBLE);
                            xitongImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                    modulelist.get(0).url, xitongImg2, ImageLoaderFactory.DEFAULT_LENGTH_100));
                            xitong_txt2.setText(modulelist.get(0).name);
                            ServiceProviderApplication.putValueByKey("xitong_id_1", modulelist.get(0).id);
                        } else if (modulelist.size() == 2) {
                            xitongImg2.setVisibility(View.VISIBLE);
                            xitongImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                    modulelist.get(1).url, xitongImg2, ImageLoaderFactory.DEFAULT_LENGTH_100));
                            xitong_txt2.setText(modulelist.get(1).name);
                            ServiceProviderApplication.putValueByKey("xitong_id_2", modulelist.get(1).id);
                            xitongImg1.setVisibility(View.VISIBLE);
                            xitongTxt1.setVisibility(View.VISIBLE);
                            xitongImg1.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                    modulelist.get(0).url, xitongImg1, ImageLoaderFactory.DEFAULT_LENGTH_100));
                            xitongTxt1.setText(modulelist.get(0).name);
                            ServiceProviderApplication.putValueByKey("xitong_id_1", modulelist.get(0).id);
                        }
                    } else {
                        modulelist = new ArrayList<>();
                    }
                    break;
                // A null "pics" list changes nothing. Otherwise the adapter is given the returned
                // urls, and the presenter's static list becomes the returned list.
                case PREVIEW_CERTIFICATION: {
                    List<Item> certificateList = (List<Item>) data.getSerializableExtra("pics");
                    if (certificateList != null) {
                        List<String> paths = new ArrayList<>();
                        for (int i = 0; i < certificateList.size(); i++) {
                            paths.add(certificateList.get(i).url);
                        }
                        if (adapter != null) {
                            adapter.setData(paths);
                        }
                        // The old list object is emptied before the field points to the new one,
                        // so any code still holding the old reference sees it as empty.
                        if (CertificatePresenterImpl.certificateList != null) {
                            CertificatePresenterImpl.certificateList.clear();
                        }
                        CertificatePresenterImpl.certificateList = certificateList;
                    }
                    break;
                }
            }
        } else if (resultCode == RESULT_OK) {
            // This branch handles camera answers. The path is the same capture file takePhoto
            // asked for, and the filter drops it when the file does not exist, so no image is
            // shown or uploaded. Request codes not listed below do nothing here.
            Observable<String> photoObs = Observable.just(OdyUtil.getAppFIlePath() + "ody.jpg");
            photoObs = photoObs.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String path) {
                    if (OdyUtil.isEmpty(path)) {
                        return false;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        return false;
                    }
                    return true;
                }
            });
            // Each capture case scales and saves as the gallery cases do. Unlike them, it adds an
            // error action that turns a failure anywhere in the chain into a toast.
            switch (requestCode) {
                case REQUEST_FRONT_CARD:
                    photoObs
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                                }
                            })
                            .filter(new Func1<String, Boolean>() {
                                // Front card only: the saved copy is checked to exist before it
                                // reaches the main thread, and the subscriber checks it once more
                                // before showing and uploading it.
                                @Override
                                public Boolean call(String path) {
                                    if (OdyUtil.isEmpty(path)) {
                                        return false;
                                    }
                                    File file = new File(path);
                                    if (!file.exists()) {
                                        return false;
                                    }
                                    return true;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    if (!OdyUtil.isEmpty(path)) {
                                        File file = new File(path);
                                        if (file.exists()) {
                                            frontCard.setImageURI(Uri.parse("file://" + path));
                                            presenter.uploadFile(1, path);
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
                case REQUEST_BACK_CARD:
                    photoObs
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    backCard.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(2, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.getMessage());
                                }
                            });
                    break;
                case REQUEST_MAN_CARD:
                    photoObs
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    manCard.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(3, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.getMessage());
                                }
                            });
                    break;
                case REQUEST_HEAD:
                    photoObs
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 200, 200);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.centerSquareScaleBitmap(bp, 200));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    headImg.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(4, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.getMessage());
                                }
                            });
                    break;
                case REQUEST_CERTIFICATE:
                    // Errors from the certificate chain are shown as a toast.
                    photoObs
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String path) {
                                    Bitmap bp = BitmapUtil.getSmallBitmap(path, 1100, 1100);
                                    return BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 1100));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    adapter.addSinglePath("file://" + path);
                                    presenter.uploadFile(5, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.getMessage());
                                }
                            });
                    break;
            }
        }
    }

    /**
     * Presenter messages are shown as a plain toast.
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void initAuth(AuthenticationBean.Authentication authentication) {
        // Fills every part of the form from the server data. The whole body sits in a try with an
        // empty catch, so an exception at any step stops filling there and keeps whatever was set
        // before it. A null authentication changes nothing.
        try {
            if (authentication != null) {
                brandlist = authentication.brands;
                modulelist = authentication.modules;
                ServiceProviderApplication.putValueByKey("brand_id_1", "");
                ServiceProviderApplication.putValueByKey("brand_id_2", "");
                ServiceProviderApplication.putValueByKey("xitong_id_1", "");
                ServiceProviderApplication.putValueByKey("xitong_id_2", "");
                // Brand slots use the same first-versus-rest rule as the picker result. This path
                // only makes slots visible, never hides them, always uses url, and loads at
                // DEFAULT_LENGTH_50.
                if (brandlist != null) {
                    int i = 0;
                    for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity entity : authentication.brands) {
                        if (i == 0) {
                            brandImg1.setVisibility(View.VISIBLE);
                            brandImg1.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                    entity.url, brandImg1, ImageLoaderFactory.DEFAULT_LENGTH_50));
                            ServiceProviderApplication.putValueByKey("brand_id_1", entity.id);
                        } else {
                            brandImg2.setVisibility(View.VISIBLE);
                            brandImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
                                    entity.url, brandImg2, ImageLoaderFactory.DEFAULT_LENGTH_50));
                            ServiceProviderApplication.putValueByKey("brand_id_2", entity.id);
                        }
                        i++;
                    }
                }
                // Modules follow the same size-1 and size-2 layout as the picker result.
                xitongImg2.setVisibility(View.GONE);
                xitongImg1.setVisibility(View.GONE);
                xitongTxt1.setVisibility(View.GONE);
                xitong_txt2.setText("");
                if (modulelist != null) {
                    if (modulelist.size() == 1) {
                        xitongImg2.setVisibility(View.VISIBLE);
                        xitongImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(modulelist.get(0).url,
                                xitongImg2, ImageLoaderFactory.DEFAULT_LENGTH_50));
                        xitong_txt2.setText(modulelist.get(0).name);
                        ServiceProviderApplication.putValueByKey("xitong_id_1", modulelist.get(0).id);
                    } else if(modulelist.size() == 2) {
                        xitongImg2.setVisibility(View.VISIBLE);
                        xitongImg2.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(modulelist.get(1).url,
                                xitongImg2, ImageLoaderFactory.DEFAULT_LENGTH_50));
                        xitong_txt2.setText(modulelist.get(1).name);
                        ServiceProviderApplication.putValueByKey("xitong_id_2", modulelist.get(1).id);
                        xitongImg1.setVisibility(View.VISIBLE);
                        xitongTxt1.setVisibility(View.VISIBLE);
                        xitongImg1.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(modulelist.get(0).url,
                                xitongImg1, ImageLoaderFactory.DEFAULT_LENGTH_50));
                        xitongTxt1.setText(modulelist.get(0).name);
                        ServiceProviderApplication.putValueByKey("xitong_id_1", modulelist.get(0).id);
                    }
                }
                // An empty head url falls back to a bundled resource URI.
                if (!OdyUtil.isEmpty(authentication.headPictureUrl)) {
                    headImg.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(authentication.headPictureUrl,
                            xitongImg1, ImageLoaderFactory.DEFAULT_LENGTH_100));
                } else {
                    headImg.setImageURI(Uri.parse("res:///2130837803"));
                }
                // The presenter's static head is set even when the url is empty.
                CertificatePresenterImpl.head = authentication.headPictureUrl;
                name.setText(authentication.identityCardName);
                card.setText(authentication.identityCardNumber);
                // entryTimeStr is trimmed, every "-" becomes "年 - " and "月" is appended, so
                // "yyyy-MM" shows as "yyyy年 - MM月". This is the same shape the month picker
                // writes.
                if (!OdyUtil.isEmpty(authentication.entryTimeStr)) {
                    String startStr = authentication.entryTimeStr.trim().replace("-", "年 - ") +
                            "月";
                    workTimeTxt.setText(startStr);
                }
                // Each ID-card url is shown and copied to its static presenter field only when
                // non-empty. Otherwise the field keeps its old value, for example the "" left by
                // onDestroy.
                if (!OdyUtil.isEmpty(authentication.identityCardFrontUrl)) {
                    frontCard.setImageURI(ImageLoaderFactory.getQiNiuURI(authentication.identityCardFrontUrl, frontCard,
                            ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_200));
                    CertificatePresenterImpl.front_card = authentication.identityCardFrontUrl;
                }
                if (!OdyUtil.isEmpty(authentication.identityCardBackUrl)) {
                    backCard.setImageURI(ImageLoaderFactory.getQiNiuURI(authentication.identityCardBackUrl, backCard,
                            ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_200));
                    CertificatePresenterImpl.back_card = authentication.identityCardBackUrl;
                }
                if (!OdyUtil.isEmpty(authentication.identityCardHoldUrl)) {
                    manCard.setImageURI(ImageLoaderFactory.getQiNiuURI(authentication.identityCardHoldUrl, manCard,
                            ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_200));
                    CertificatePresenterImpl.man_card = authentication.identityCardHoldUrl;
                }
                // The static list is emptied, then each qualification picture is added to it and
                // its url to the adapter in the same loop. Adapter position i therefore matches
                // list index i, which the preview screen's index relies on.
                CertificatePresenterImpl.certificateList.clear();
                if (authentication.qualificationsPictures != null) {
                    for (int i = 0; i < authentication.qualificationsPictures.size(); i++) {
                        adapter.addSinglePath(authentication.qualificationsPictures.get(i).url);
                        CertificatePresenterImpl.certificateList.add(authentication.qualificationsPictures.get(i));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The four static photo fields outlive this activity. Resetting them here keeps one
        // visit's images out of the next. certificateList is left as it is here and is emptied in
        // initAuth.
        CertificatePresenterImpl.front_card = "";
        CertificatePresenterImpl.back_card = "";
        CertificatePresenterImpl.man_card = "";
        CertificatePresenterImpl.head = "";
    }

    /**
     * CertificateView callback: closes the screen on behalf of whoever holds this view, such as
     * the presenter created in init.
     */
    @Override
    public void finishActivity() {
        mActivity.finish();
    }

    /**
     * CertificateView callback: opens the login screen. This activity is not finished here.
     */
    @Override
    public void jumpToLoginActivity() {
        start2Activity(LoginActivity.class);
    }
}
