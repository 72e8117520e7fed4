/*
 * Screen where a service provider edits their profile photo, name, sex and birthday. onCreate sets
 * the layout, builds a ModifyUserInfoPresenterImpl that starts loading the profile, and attaches
 * listeners. The ModifyUserInfoView methods (setUri, setNameText, setBirthText, setSexPhoto,
 * getBirthdayUpdateCount) then update the widgets and state, and onClick routes every tap. A sex
 * choice goes straight into the application key-value store under sexNumber, while name and
 * birthday are read from the text views on Save. A new photo from the gallery or camera is shrunk
 * and cropped on an IO thread, shown, then handed to the presenter for upload.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.library.widget.selectphoto.PhotoSelectAndTakePopup;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.modifyUserName.ModifyUserNameActivity;
import com.garbedor.ui.pickerview.popwindow.DatePickerPopWin;
import com.garbedor.util.BitmapUtil;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 修改个人资料
 */
public class ModifyUserInfoActivity extends BaseActivity implements ModifyUserInfoView, View.OnClickListener {


    @Bind(R.id.rl_big_back)
    RelativeLayout rl_big_back;
    @Bind(R.id.sdv_user_photo)
    SimpleDraweeView sdv_user_photo;
    @Bind(R.id.tv_name_hint)
    TextView tv_name_hint;
    @Bind(R.id.tv_nv)
    TextView tv_nv;
    @Bind(R.id.tv_nan)
    TextView tv_nan;
    @Bind(R.id.tv_bao_mi)
    TextView tv_bao_mi;
    @Bind(R.id.iv_nv)
    ImageView iv_nv;
    @Bind(R.id.iv_nan)
    ImageView iv_nan;
    @Bind(R.id.iv_bao_mi)
    ImageView iv_bao_mi;
    @Bind(R.id.rl_user_birth)
    RelativeLayout rl_user_birth;
    @Bind(R.id.rl_user_name)
    RelativeLayout rl_user_name;
    @Bind(R.id.rl_user_photo)
    RelativeLayout rl_user_photo;
    @Bind(R.id.tv_choose_birth)
    TextView tv_choose_birth;
    @Bind(R.id.tv_save)
    TextView tv_save;


    /**
     * Must exist before showViews runs, because showViews calls getUserInfo on it straight away.
     */
    private ModifyUserInfoPresenter mModifyUserInfoPresenter;

    /**
     * Shared by the gallery and the camera. onActivityResult tells the two apart only by result
     * code: 1 is read as a gallery reply carrying single_path, and RESULT_OK as a camera shot in
     * the fixed file takePhoto chose.
     */
    public static final int REQUEST_HEAD = 1;
    private static final int TO_MODIFY_USER_NAME = 110;
    /**
     * Request code for ModifyUserNameActivity. A RESULT_OK reply carries the new name in the extra
     * "name".
     */
    private static final int PASS_NAME = 2;
    /**
     * Built once in showViews and reused. Its dialog listener is set again on every tap of the
     * photo row.
     */
    private PhotoSelectAndTakePopup popup;
    int sexNumber;
    /**
     * Read from the application store once, when the activity object is constructed, so later
     * changes to the stored value are not seen by this screen.
     */
    boolean isChange = ServiceProviderApplication.getValueByKey("isChange", false);
    /**
     * Number of birthday changes reported through getBirthdayUpdateCount. At 1 or more, the birth
     * row refuses to open the picker and Save sends a null birth. Starting at 0 allows both until
     * a count arrives.
     */
    int   birthdayUpdateCount=0;
    /**
     * The layout is set first because showViews and initListener touch the bound widgets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        mModifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);
        showViews();
        showProgress();
        initListener();
    }


    /**
     * Starts the profile load and prepares the photo popup. When isChange is false it shows
     * defaults: the third sex option checked and a fixed placeholder image.
     */
    @Override
    public void showViews() {
        mModifyUserInfoPresenter.getUserInfo();
        popup = new PhotoSelectAndTakePopup(mActivity, 2);
        if (!isChange) {
            iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_c);
            sdv_user_photo.setImageURI(Uri.parse("res:///2130837654"));
        }
    }

    /**
     * Each sex option has two click targets, its icon and its label, and both reach the same
     * onClick case.
     */
    @Override
    public void initListener() {
        rl_big_back.setOnClickListener(this);
        rl_user_birth.setOnClickListener(this);
        rl_user_name.setOnClickListener(this);
        iv_nv.setOnClickListener(this);
        tv_nv.setOnClickListener(this);
        iv_nan.setOnClickListener(this);
        tv_nan.setOnClickListener(this);
        iv_bao_mi.setOnClickListener(this);
        tv_bao_mi.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_user_photo.setOnClickListener(this);
    }

    @Override
    public void showProgress() {

    }


    /**
     * Returns the stored code, defaulting to 0, rather than reading the icons. The sex cases in
     * onClick keep that store current.
     */
    @Override
    public int getSexCheck() {
        return ServiceProviderApplication.getValueByKey("sexNumber", 0);
    }

    /**
     * Only records the count. It affects what the birth row and Save do later, and changes nothing
     * on screen now.
     */
    @Override
    public void getBirthdayUpdateCount(int birthdayUpdateCount) {
        this.birthdayUpdateCount=birthdayUpdateCount;
    }

    /**
     * 设置网络图片
     *
     * @param uri
     */
    @Override
    public void setUri(Uri uri) {
        // The address is passed through ImageLoaderFactory.getQiNiuSquareURI with the view and
        // DEFAULT_LENGTH_100, and the URI it returns is what gets displayed.
        sdv_user_photo.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(uri.toString(), sdv_user_photo, ImageLoaderFactory.DEFAULT_LENGTH_100));
    }

    @Override
    public void setNameText(String name) {
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        tv_name_hint.setText("" + name);
    }

    @Override
    public void setBirthText(String birth) {
        // Same null handling as setNameText.
        tv_choose_birth.setText("" + birth);
    }

    /**
     * 设置选中性别图片
     *
     * @param type
     */
    @Override
    public void setSexPhoto(int type) {
        // Uses the same codes as the stored sexNumber: 0 checks iv_bao_mi, 1 checks iv_nan and 2
        // checks iv_nv. Any other value leaves all three icons unchanged.
        if (type == 0) {
            iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_c);
            iv_nv.setBackgroundResource(R.drawable.public_btn_radio_n);
            iv_nan.setBackgroundResource(R.drawable.public_btn_radio_n);
        }
        if (type == 1) {
            iv_nan.setBackgroundResource(R.drawable.public_btn_radio_c);
            iv_nv.setBackgroundResource(R.drawable.public_btn_radio_n);
            iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_n);
        }
        if (type == 2) {
            iv_nv.setBackgroundResource(R.drawable.public_btn_radio_c);
            iv_nan.setBackgroundResource(R.drawable.public_btn_radio_n);
            iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_n);
        }
    }


    /**
     * 关闭界面的接口
     */
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭个人信息界面
            case R.id.rl_big_back:
                finish();
                break;
            //修改头像
            case R.id.rl_user_photo:
                // The popup is anchored at the bottom centre each tap. Choosing opens the gallery
                // and taking opens the camera, both under REQUEST_HEAD.
                popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                    @Override
                    public void onChoosePhoto() {

                        // isMultiplePick false and image_size 1 ask the gallery for a single
                        // image, whose path comes back as single_path.
                        Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                        intent.putExtra("isMultiplePick", false);
                        intent.putExtra("image_size", 1);
                        // 进入相册界面
                        startActivityForResult(intent, REQUEST_HEAD);
                    }


                    @Override
                    public void onTakePhoto() {
                        takePhoto(REQUEST_HEAD);
                    }

                    @Override
                    public void onTakeVideo() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            case R.id.rl_user_name:
                // Passes the currently shown name so the editor can start from it. The reply is
                // handled under PASS_NAME.
                Intent intent = new Intent(this, ModifyUserNameActivity.class);
                intent.putExtra("name", tv_name_hint.getText().toString());
                startActivityForResult(intent, PASS_NAME);
                break;

            //修改出生年月（选择出生年月）
            case R.id.rl_user_birth:
                // Once the count reaches 1 the birthday is locked: a toast explains this and the
                // picker never opens.
                if (birthdayUpdateCount>=1){
                    showToast("生日只能修改一次");
                }else {
                    chooseBirth();
                }
                break;

            // Each sex tap saves its code to the store immediately and redraws the three icons by
            // hand, using the same mapping as setSexPhoto. Nothing here waits for Save.
            case R.id.tv_bao_mi:
            case R.id.iv_bao_mi:
                ServiceProviderApplication.putValueByKey("sexNumber", 0);
                iv_nv.setBackgroundResource(R.drawable.public_btn_radio_n);
                iv_nan.setBackgroundResource(R.drawable.public_btn_radio_n);
                iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_c);
                break;
            case R.id.tv_nan:
            case R.id.iv_nan:
                ServiceProviderApplication.putValueByKey("sexNumber", 1);
                iv_nv.setBackgroundResource(R.drawable.public_btn_radio_n);
                iv_nan.setBackgroundResource(R.drawable.public_btn_radio_c);
                iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_n);

                break;
            case R.id.tv_nv:
            case R.id.iv_nv:
                ServiceProviderApplication.putValueByKey("sexNumber", 2);
                iv_nv.setBackgroundResource(R.drawable.public_btn_radio_c);
                iv_nan.setBackgroundResource(R.drawable.public_btn_radio_n);
                iv_bao_mi.setBackgroundResource(R.drawable.public_btn_radio_n);
                break;

            case R.id.tv_save:
                //修改服务商信息（名字，生日，性别）
                if (birthdayUpdateCount>=1){
                    mModifyUserInfoPresenter.updateUserInfo(tv_name_hint.getText().toString(), null);
                }else {
                    mModifyUserInfoPresenter.updateUserInfo(tv_name_hint.getText().toString(), tv_choose_birth.getText().toString());
                }
                break;
        }
    }

    /**
     * 调用相机
     *
     * @param requestCode
     */
    private void takePhoto(int requestCode) {
        // The camera is told to write to ody.jpg in the app file directory, which is created first
        // if missing. The name is appended with no separator, so getAppFIlePath's value must
        // already end in one. onActivityResult reads the same path back.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String path = OdyUtil.getAppFIlePath();
                File path1 = new File(path);
                if (!path1.exists()) {
                    path1.mkdirs();
                }
                String photoName = path + "ody" + ".jpg";
                File file = new File(photoName);
                Uri mPhotoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("没有外部存储");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked independently of the photo branches. A name reply with RESULT_OK also enters the
        // RESULT_OK branch below, but requestCode 2 matches no case there and the built chain is
        // never subscribed, so nothing else runs.
        if (requestCode == PASS_NAME && resultCode == RESULT_OK) {
            tv_name_hint.setText(data.getStringExtra("name"));
        }
        // Result code 1 is handled as the gallery reply for REQUEST_HEAD.
        if (resultCode == 1) {
            switch (requestCode) {


                case REQUEST_HEAD:

                    Observable<String> observable = Observable.just(data.getStringExtra("single_path"));

                    // On an IO thread the chosen file goes through BitmapUtil.getSmallBitmap with
                    // 200 by 200, then centerSquareScaleBitmap with 200, then saveBitmapFile. The
                    // returned path is delivered on the main thread.
                    observable.map(new Func1<String, String>() {
                                      @Override
                                      public String call(String path) {
                                          Bitmap bp = BitmapUtil.getSmallBitmap(path, 200, 200);
                                          return BitmapUtil.saveBitmapFile(BitmapUtil.centerSquareScaleBitmap(bp, 200));
                                      }
                                  }
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    // An empty saved path means nothing is shown or uploaded.
                                    if (!OdyUtil.isEmpty(path)) {
                                        sdv_user_photo.setImageURI(Uri.parse("file://" + path));
                                        mModifyUserInfoPresenter.uploadFile(path);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Any exception thrown inside the chain ends as a toast of the
                                    // exception text.
                                    showToast(throwable.toString());
                                }
                            });

                    break;

            }
        } else if (resultCode == RESULT_OK) {
            // Starts from the fixed camera file. The filter drops it when the path is empty or no
            // file exists there, so nothing is processed unless a picture was written.
            Observable<String> observable = Observable.just(OdyUtil.getAppFIlePath() + "ody" + ".jpg");
            observable = observable.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String path) {
                    if (OdyUtil.isEmpty(path)) {
                        return false;
                    } else {
                        File file = new File(path);
                        if (!file.exists()) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            });
            switch (requestCode) {


                case REQUEST_HEAD:
                    // Same shrink, crop and save chain as the gallery path. A second existence
                    // check on the saved file must pass before the image is shown and uploaded.
                    observable.map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(path, 200, 200);
                            return BitmapUtil.saveBitmapFile(BitmapUtil.centerSquareScaleBitmap(bp, 200));
                        }
                    }).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String path) {
                            if (OdyUtil.isEmpty(path)) {
                                return false;
                            } else {
                                File file = new File(path);
                                if (!file.exists()) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    if (!OdyUtil.isEmpty(path) && new File(path).exists()) {
                                        sdv_user_photo.setImageURI(Uri.parse("file://" + path));
                                        mModifyUserInfoPresenter.uploadFile(path);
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

    /**
     * 选择出生年月的方法
     */
    public void chooseBirth() {
        // The picker offers years from 1900 to next year. The callback then accepts only dates up
        // to today, compared at day precision.
        final DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mActivity,
                new DatePickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(int year, int month,
                                                    int day, String dateDesc) {

                        // The text is restyled grey at size 13 on every pick, even when the date
                        // is then rejected.
                        tv_choose_birth.setTextColor(Color.parseColor("#999999"));
                        tv_choose_birth.setTextSize(13);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        //获取当前日期
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        // Today is formatted and parsed again so that both dates fall at midnight.
                        // For example, picking today gives a difference of 0 and is accepted,
                        // while tomorrow gives a negative value and is refused.
                        String nowDate = sdf.format(curDate);
                        // If either parse fails, the difference stays 0, which counts as a valid
                        // date.
                        long result = 0;
                        try {
                            Date now = sdf.parse(nowDate);
                            Date date = sdf.parse(dateDesc);
                            result = now.getTime() - date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (result < 0) {
                            showToast("请选择正确的日期!");
                            // The outcome is stored under isClosePop: false for a rejected date,
                            // true for an accepted one.
                            ServiceProviderApplication.putValueByKey("isClosePop", false);
                        } else {
                            tv_choose_birth.setText(dateDesc);
                            ServiceProviderApplication.putValueByKey("isClosePop", true);
                        }
                    }
                }).textConfirm(getString(R.string.finish))
                .colorTitleBackground(Color.parseColor("#F1F1F1"))
                .textCancel(getString(R.string.choose_birth))
                .btnTextSize(18)
                .colorCancel(Color.parseColor("#333333"))//设置字体的颜色
                .colorConfirm(Color.parseColor("#56BA22"))//设置字体的颜色
                .minYear(1900)//设置最小的年份
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .build();
        pickerPopWin.showPopWin(mActivity);


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
