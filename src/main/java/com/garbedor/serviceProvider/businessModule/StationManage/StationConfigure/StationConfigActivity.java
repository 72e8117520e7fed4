/*
 * Shows one service station, either as a first-time configuration form or as the editable detail
 * of an existing station, depending on the isFirst intent extra. onCreate reads the intent, builds
 * the views and calls initData, which asks the presenter for the station and for the technician
 * list. The presenter answers through the StationConfigView callbacks: setStationConfigureBean
 * fills the form, setTechnicians fills the picker lists, setPics records uploaded pictures, and
 * serverError or noNet swap in a retry view. Technician picks fill three fixed slots, and photos
 * are shrunk off the main thread and then uploaded. The save button checks the slots, fee,
 * pictures and station types before calling saveStation or updateStation. An audit status of "0"
 * disables the fee field and makes the pickers and save do nothing.
 */
package com.garbedor.serviceProvider.businessModule.StationManage.StationConfigure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.NoScrollListView;
import com.garbedor.library.widget.selectphoto.CustomGalleryActivity;
import com.garbedor.library.widget.selectphoto.PhotoSelectAndTakePopup;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.BitmapUtil;
import com.garbedor.util.OdyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationConfigActivity extends BaseActivity implements StationConfigView {
    private StationTypeListAdapter stationTypeListAdapter;
    private StationConfigPresenter presenter;
    private String mStationId;
    /**
     * Holds the audit status as a string. It first comes from the intent and is then replaced by
     * the server value in detail mode. Every editing branch in onClick compares it with "0", and a
     * null value counts as editable.
     */
    private String mAuditStatus;
    private PhotoSelectAndTakePopup popup;
    /**
     * When true, the screen creates a station through saveStation and only needs the type list
     * from the server. When false, it shows an existing station and saves through updateStation
     * with mStationId.
     */
    private boolean isFirst;
    /**
     * These hold picture references for the two photo slots. setPics sets them after an upload,
     * and the detail response sets them from existing urls. Save requires both to be non-null.
     */
    private String pic_1, pic_2;
    /**
     * After initData this list always has three slots. Index 0 is the diagnostician, and 1 and 2
     * are the two technicians. Unfilled slots hold empty placeholder objects, so save checks each
     * slot's id rather than the list size.
     */
    private ArrayList<TechnicianPO> selectedTechnicianList = new ArrayList<>();
    /**
     * setTechnicians refills these candidate lists, and the picker pop-ups show them. Entries with
     * technicianId 10 go into the diagnostician list and those with 11 into the technician list.
     */
    private ArrayList<TechnicianPO> diagnosisTechnicianList = new ArrayList<>();
    private ArrayList<TechnicianPO> technicianList = new ArrayList<>();
    /**
     * These codes serve three purposes: the startActivityForResult request code, the type passed
     * to presenter.uploadFile, and the case value matched in setPics (1 and 2).
     */
    public static final int REQUEST_PIC_1 = 1;
    public static final int REQUEST_PIC_2 = 2;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.tv_diagnosis_name)
    TextView tv_diagnosis_name;
    @Bind(R.id.tv_technician_name_1)
    TextView tv_technician_name_1;
    @Bind(R.id.tv_technician_name_2)
    TextView tv_technician_name_2;
    @Bind(R.id.et_station_fee)
    EditText et_station_fee;
    @Bind(R.id.iv_station_pic_1)
    ImageView iv_station_pic_1;
    @Bind(R.id.iv_station_pic_2)
    ImageView iv_station_pic_2;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.lv_station_type)
    NoScrollListView lv_station_type;
    @Bind(R.id.sl_root)
    ScrollView sl_root;
    @Bind(R.id.error_content)
    FrameLayout error_content;
    @Bind(R.id.tv_station_state)
    TextView tv_station_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. checkIntent must run first because initUI reads isFirst and
        // mAuditStatus. initUI must run before initData because initData uses the presenter that
        // initUI creates.
        setContentView(R.layout.activity_station_config);
        checkIntent(getIntent());
        initUI();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls see the new extras. initUI is not run again, so
        // the title, the adapter's flag and the enabled state of the fee field keep the values
        // from the first intent.
        super.onNewIntent(intent);
        setIntent(intent);
        checkIntent(intent);
        initData();
    }

    private void checkIntent(Intent intent) {
        // Missing extras give isFirst false and null for both the id and the audit status.
        isFirst = intent.getBooleanExtra("isFirst", false);
        mStationId = intent.getStringExtra("id");
        mAuditStatus = intent.getStringExtra("auditStatus");
    }

    private void initUI() {
        base_title_title.setText(isFirst ? "工位配置" : "工位详情");
        base_title_title.setVisibility(View.VISIBLE);
        lv_station_type.setFocusable(false);
        // Save stays hidden until setStationConfigureBean decides its text and visibility from the
        // response.
        tv_save.setVisibility(View.GONE);
        // This watcher reshapes the fee as it is typed. For example, "1.234" becomes "1.23" and
        // ".5" becomes "0.5". Each setText call re-enters onTextChanged with the new text, and the
        // later checks run on the reassigned s.
        et_station_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除多余输入的字（不会显示出来）
                if (s.toString().contains(".")) {
                    // The digits after the dot are counted as length - 1 - indexOf("."). For
                    // "1.234" that is 5 - 1 - 1 = 3, which is more than 2, so the text is cut at
                    // index 1 + 3 = 4, giving "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_station_fee.setText(s);
                        et_station_fee.setSelection(s.length());
                    }
                }
                //以点开头时在前面补0
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    et_station_fee.setText(s);
                    // Position 2 puts the cursor just after the inserted "0." prefix.
                    et_station_fee.setSelection(2);
                }
                //如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Because s starts with "0", it has no leading whitespace, so a trimmed length
                    // above 1 guarantees that a second character exists for substring(1, 2).
                    if (!s.toString().substring(1, 2).equals(".")) {
                        // Drops the leading zero. "012" becomes "12".
                        et_station_fee.setText(s.subSequence(1, s.length()));
                        et_station_fee.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // While the audit is pending the fee cannot be edited. The other editing paths are blocked
        // inside onClick instead.
        if ("0".equals(mAuditStatus)) { //待审核
            et_station_fee.setEnabled(false);
        }
        // The adapter's second argument is false only for a pending audit. setStationConfigureBean
        // later passes the same expression again, after mAuditStatus may have changed.
        stationTypeListAdapter = new StationTypeListAdapter(this, !"0".equals(mAuditStatus));
        lv_station_type.setAdapter(stationTypeListAdapter);
        // One popup instance serves both picture slots. Each picture click replaces its listener,
        // so the code of the slot that was clicked is the one used.
        popup = new PhotoSelectAndTakePopup(mActivity, 2);
        // The activity passes itself as the view, so every presenter result comes back through the
        // overridden callbacks below.
        presenter = new StationConfigPresenterImpl(this);
    }

    /**
     * Resets the three placeholder slots, then requests the station detail and the technician
     * list. Results arrive in setStationConfigureBean and setTechnicians.
     */
    private void initData() {
        // Clearing and refilling the list keeps exactly three slots, even on a retry or a new
        // intent. This keeps indexes 0 to 2 valid in onClick and setStationConfigureBean.
        selectedTechnicianList.clear();
        selectedTechnicianList.add(new TechnicianPO());
        selectedTechnicianList.add(new TechnicianPO());
        selectedTechnicianList.add(new TechnicianPO());
        // The two requests are sent back to back. Nothing orders their answers, so either callback
        // can arrive first.
        presenter.queryStationById(mStationId, mAuditStatus);
        presenter.queryStationTechnician();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText, the soft keyboard is hidden before the
        // touch is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For any event other than a finger-down, the window gets the touch first and the
        // activity's onTouchEvent runs only if the window did not handle it. These are the steps
        // the default Activity dispatch takes for such events.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. For a field at left 100 with width 200, x = 150 gives false, while x
     * = 300 gives true because the comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            // getLocationInWindow gives the same origin as the event coordinates the activity
            // receives, so the two can be compared directly.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tv_diagnosis_name, R.id.tv_technician_name_1, R.id.tv_technician_name_2, R.id.iv_station_pic_1, R.id.iv_station_pic_2, R.id.tv_save, R.id.base_title_back})
    public void onClick(View view) {
        // Every click bound by the view binder and the annotation arrives here, and the cases are
        // chosen by view id.
        switch (view.getId()) {
            case R.id.tv_save:
                if (!"0".equals(mAuditStatus)) {//待审核的界面不能保存
                    // The checks run in a fixed order. The first failure shows a toast and leaves
                    // the switch through break, so only one message appears per tap and nothing is
                    // sent.
                    if (OdyUtil.isEmpty(selectedTechnicianList.get(0).id)) {
                        OdyUtil.showToast("请为工位添加诊断师");
                        break;
                    }
                    if (OdyUtil.isEmpty(selectedTechnicianList.get(1).id) || OdyUtil.isEmpty(selectedTechnicianList.get(2).id)) {
                        OdyUtil.showToast("请为工位添加技师");
                        break;
                    }
                    // The two technician slots must hold different ids. The pickers do not prevent
                    // a duplicate, so it is caught here.
                    if (selectedTechnicianList.get(1).id.equals(selectedTechnicianList.get(2).id)) {
                        OdyUtil.showToast("两个技师不能是同一个人");
                        break;
                    }
                    // The fee text is sent as typed. The watcher only limits its format.
                    String charge = et_station_fee.getText().toString();
                    if (OdyUtil.isEmpty(charge)) {
                        OdyUtil.showToast("请填写工位费");
                        break;
                    }
                    // Both pictures must be known, either through setPics after an upload or from
                    // the detail response.
                    if (!hasPicPrepared()) {
                        OdyUtil.showToast("请上传工位照");
                        break;
                    }

                    List<StationConfigureBean.StationAllTypeVO> stationTypeList = stationTypeListAdapter.getData();
                    List<StationConfigureBean.StationAllTypeVO> selectedTypeList = new ArrayList<>();
                    // A type counts as selected when its isShow equals 1. The adapter's data is
                    // read as it is now.
                    for (int i = 0; i < stationTypeList.size(); i++) {
                        if (stationTypeList.get(i).isShow == 1) {
                            selectedTypeList.add(stationTypeList.get(i));
                        }
                    }
                    if (selectedTypeList.size() < 1) {
                        OdyUtil.showToast("至少选择一个工位类型");
                        break;
                    }

                    boolean bRequest;
                    if (isFirst) {
                        // The presenter receives the full three-slot list in slot order.
                        bRequest = presenter.saveStation(selectedTechnicianList, charge, pic_1, pic_2, selectedTypeList);
                    } else {
                        bRequest = presenter.updateStation(mStationId, selectedTechnicianList, charge, pic_1, pic_2, selectedTypeList);
                    }

                    // A false result means the presenter could not prepare the request parameters.
                    // In that case no refresh event is posted.
                    if (!bRequest) {
                        OdyUtil.showToast("提交参数处理失败");
                        break;
                    }
                    // The refresh event is posted as soon as the presenter accepts the parameters,
                    // without waiting for the server's answer.
                    RxBus.get().post("refresh_station_list", "0");
                }
                break;
            case R.id.tv_diagnosis_name:
                if (!"0".equals(mAuditStatus)) {//待审核的界面不能保存
                    // onTechnicianGet checks for an empty list as well, but checking here lets the
                    // user see why no pop-up appears.
                    if (diagnosisTechnicianList == null || diagnosisTechnicianList.size() < 1) {
                        OdyUtil.showToast("您暂时还没有诊断师可以配置，请先添加");
                        break;
                    } else {
                        onTechnicianGet(new StationTechnicianPopWindow.TechnicianListener() {
                            @Override
                            public void onPicked(TechnicianPO tech) {
                                // A diagnostician whose count is above 2 is refused, while a count
                                // of 2 is still accepted. The slot and its label stay unchanged on
                                // refusal.
                                if (tech.count > 2) {
                                    OdyUtil.showToast("该诊断师已绑定3个工位，请选择其他诊断师");
                                } else {
                                    selectedTechnicianList.set(0, tech);
                                    tv_diagnosis_name.setText(tech.name);
                                }
                            }
                        }, diagnosisTechnicianList);
                    }
                }
                break;
            case R.id.tv_technician_name_1:
                if (!"0".equals(mAuditStatus)) {//待审核的界面不能保存
                    if (technicianList == null || technicianList.size() < 1) {
                        OdyUtil.showToast("您暂时还没有技师可以配置，请先添加");
                        break;
                    } else {
                        onTechnicianGet(new StationTechnicianPopWindow.TechnicianListener() {
                            @Override
                            public void onPicked(TechnicianPO tech) {
                                // Technician slots have no count limit. Any pick replaces the
                                // slot, and a duplicate is caught only at save.
                                selectedTechnicianList.set(1, tech);
                                tv_technician_name_1.setText(tech.name);
                            }
                        }, technicianList);
                    }
                }
                break;
            case R.id.tv_technician_name_2:
                if (!"0".equals(mAuditStatus)) {//待审核的界面不能保存
                    if (technicianList == null || technicianList.size() < 1) {
                        OdyUtil.showToast("您暂时还没有技师可以配置，请先添加");
                        break;
                    } else {
                        onTechnicianGet(new StationTechnicianPopWindow.TechnicianListener() {
                            @Override
                            public void onPicked(TechnicianPO tech) {
                                selectedTechnicianList.set(2, tech);
                                tv_technician_name_2.setText(tech.name);
                            }
                        }, technicianList);
                    }
                }
                break;
            case R.id.iv_station_pic_1:
                if (!"0".equals(mAuditStatus)) {//待审核的界面不能保存
                    // The keyboard is closed first so it does not cover the popup shown at the
                    // bottom of the screen.
                    OdyUtil.closeKeyboard(mActivity);
                    popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                        @Override
                        public void onChoosePhoto() {
                            // The gallery is opened in single-pick mode and returns its path in
                            // the "single_path" extra with result code 1, which onActivityResult
                            // reads.
                            Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                            intent.putExtra("isMultiplePick", false);
                            startActivityForResult(intent, REQUEST_PIC_1);
                        }

                        @Override
                        public void onTakePhoto() {
                            // The camera writes to a fixed file, which onActivityResult reads back
                            // instead of using the returned intent.
                            takePhoto(REQUEST_PIC_1);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onTakeVideo() {

                        }
                    });
                }
                break;
            case R.id.iv_station_pic_2:
                if (!"0".equals(mAuditStatus)) {//待审核的界面不能保存
                    OdyUtil.closeKeyboard(mActivity);
                    popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popup.setOnDialogListener(new PhotoSelectAndTakePopup.OnDialogListener() {
                        @Override
                        public void onChoosePhoto() {
                            Intent intent = new Intent(mActivity, CustomGalleryActivity.class);
                            intent.putExtra("isMultiplePick", false);
                            startActivityForResult(intent, REQUEST_PIC_2);
                        }

                        @Override
                        public void onTakePhoto() {
                            takePhoto(REQUEST_PIC_2);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onTakeVideo() {

                        }
                    });
                }
                break;
            case R.id.base_title_back:
                finish();
                break;
        }
    }

    private void takePhoto(int requestCode) {
        // The camera target lives on external storage, so nothing starts unless that storage is
        // mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast(getString(R.string.error_sd_not_exit));
            return;
        }
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 弹出相机拍照
            String path = OdyUtil.getAppFIlePath();
            File dir = new File(path);
            // The directory is created first so the camera has somewhere to write the output file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Both slots share this one file name. A second capture overwrites the first, which
            // has already been shrunk and saved to a new file by then.
            String photoName = path + "ody.jpg";
            File file = new File(photoName);
            Uri mPhotoUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes from the gallery and RESULT_OK (-1) from the camera. Any other code,
        // such as a cancel, is ignored.
        if (resultCode == 1) {
            switch (requestCode) {
                case REQUEST_PIC_1:
                    // The gallery path runs through a filter that drops an empty path. The map
                    // step then decodes the image within 800 by 800, scales it to 800 and saves a
                    // new file. All of this runs on the io thread.
                    Observable observable = Observable.just(data.getStringExtra("single_path"));
                    observable.filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String path) {
                            return !OdyUtil.isEmpty(path);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                            path = BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                            return path;
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    // The subscriber runs on the main thread. It shows the shrunk
                                    // file right away and then uploads it, and setPics records the
                                    // result later.
                                    iv_station_pic_1.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(REQUEST_PIC_1, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failure while decoding or saving ends in this toast.
                                    // Nothing is displayed or uploaded.
                                    showToast(throwable.toString());
                                }
                            });
                    break;
                case REQUEST_PIC_2:
                    Observable observable1 = Observable.just(data.getStringExtra("single_path"));
                    observable1.filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String path) {
                            return !OdyUtil.isEmpty(path);
                        }
                    }).map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                            path = BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                            return path;
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    iv_station_pic_2.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(REQUEST_PIC_2, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.toString());
                                }
                            });
                    break;
            }
        } else if (resultCode == RESULT_OK) {//拍照只会单选
            // The camera path always starts from the fixed capture file. The filter drops it when
            // that file does not exist.
            Observable observable = Observable.just(OdyUtil.getAppFIlePath() + "ody.jpg");
            observable = observable.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String path) {
                    if (OdyUtil.isEmpty(path)) {
                        return false;
                    } else {
                        File file = new File(path);
                        if (!file.exists()) {
                            return false;
                        }
                        return true;
                    }
                }
            });
            // Here the filtered observable picks its slot from requestCode. The same
            // shrink-and-save step runs before display and upload.
            switch (requestCode) {
                case REQUEST_PIC_1:
                    observable.map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                            path = BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                            return path;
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
                                }
                                return true;
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    if (OdyUtil.isEmpty(path)) return;
                                    File file = new File(path);
                                    if (!file.exists()) return;

                                    iv_station_pic_1.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(REQUEST_PIC_1, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    showToast(throwable.toString());
                                }
                            });
                    break;
                case REQUEST_PIC_2:
                    observable.map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            Bitmap bp = BitmapUtil.getSmallBitmap(path, 800, 800);
                            path = BitmapUtil.saveBitmapFile(BitmapUtil.scaleBitmap(bp, 800));
                            return path;
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    iv_station_pic_2.setImageURI(Uri.parse("file://" + path));
                                    presenter.uploadFile(REQUEST_PIC_2, path);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // This error toast shows the throwable's message rather than
                                    // its full string form.
                                    showToast(throwable.getMessage());
                                }
                            });
                    break;
            }
        }
    }

    /**
     * A new pop-up is built on each call. It delivers the chosen entry to the listener, which
     * decides which slot it fills.
     */
    public void onTechnicianGet(StationTechnicianPopWindow.TechnicianListener technicianListener, ArrayList<TechnicianPO> list) {
        if (list == null || list.size() < 1) return;
        StationTechnicianPopWindow technicianPopWindow = new StationTechnicianPopWindow(this, list);
        technicianPopWindow.setListener(technicianListener);
        technicianPopWindow.showPopWin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setStationConfigureBean(StationConfigureBean bean) {
        // Detail mode needs the station record and a non-empty type list. Anything less replaces
        // the form with the error view.
        if (!isFirst) {//工位详情
            if (bean == null || bean.data == null || bean.data.stationAppVO == null || bean.data.stationAllTypeVOs == null || bean.data.stationAllTypeVOs.size() < 1) {
                serverError();
            } else {
                sl_root.setVisibility(View.VISIBLE);
                error_content.setVisibility(View.GONE);
                // The server's status replaces the intent value, so the "0" checks in onClick
                // follow the server from now on.
                mAuditStatus = String.valueOf(bean.data.stationAppVO.auditStatus);
                // The server's status picks the state label. Statuses 1 and 3 share the same text,
                // and any other value leaves the label unchanged.
                if (bean.data.stationAppVO.auditStatus == 0) {
                    tv_station_state.setText("审核中");
                } else if (bean.data.stationAppVO.auditStatus == 1) {
                    tv_station_state.setText("审核通过");
                } else if (bean.data.stationAppVO.auditStatus == 2) {
                    tv_station_state.setText("审核拒绝");
                } else if (bean.data.stationAppVO.auditStatus == 3) {
                    tv_station_state.setText("审核通过");
                }
                // Server entries map to slots by position: index 0 is the diagnostician and 1 and
                // 2 are the technicians. An entry that is null or has an empty name leaves its
                // placeholder slot and label as they were.
                if (bean.data.stationTechnicianVOs != null) {
                    if (bean.data.stationTechnicianVOs.size() > 0 && bean.data.stationTechnicianVOs.get(0) != null
                            && !OdyUtil.isEmpty(bean.data.stationTechnicianVOs.get(0).name)) {
                        tv_diagnosis_name.setText(bean.data.stationTechnicianVOs.get(0).name);
                        selectedTechnicianList.set(0, new TechnicianPO(bean.data.stationTechnicianVOs.get(0).id, bean.data.stationTechnicianVOs.get(0).name, 10));
                    }
                    if (bean.data.stationTechnicianVOs.size() > 1 && bean.data.stationTechnicianVOs.get(1) != null
                            && !OdyUtil.isEmpty(bean.data.stationTechnicianVOs.get(1).name)) {
                        tv_technician_name_1.setText(bean.data.stationTechnicianVOs.get(1).name);
                        selectedTechnicianList.set(1, new TechnicianPO(bean.data.stationTechnicianVOs.get(1).id, bean.data.stationTechnicianVOs.get(1).name, 10));
                    }
                    if (bean.data.stationTechnicianVOs.size() > 2 && bean.data.stationTechnicianVOs.get(2) != null
                            && !OdyUtil.isEmpty(bean.data.stationTechnicianVOs.get(2).name)) {
                        tv_technician_name_2.setText(bean.data.stationTechnicianVOs.get(2).name);
                        selectedTechnicianList.set(2, new TechnicianPO(bean.data.stationTechnicianVOs.get(2).id, bean.data.stationTechnicianVOs.get(2).name, 10));
                    }
                }
                // Setting the fee text runs it through the fee watcher, so a stored value with
                // more than two decimals is shown trimmed.
                et_station_fee.setText(bean.data.stationAppVO.charge);
                if (bean.data.stationPictureVOs != null && bean.data.stationPictureVOs.size() > 0 && !OdyUtil.isEmpty(bean.data.stationPictureVOs.get(0).url)) {
                    // The existing url is kept as the slot's picture reference, so save passes the
                    // picture check without a new upload.
                    pic_1 = bean.data.stationPictureVOs.get(0).url;
                    ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuURL(bean.data.stationPictureVOs.get(0).url,
                            iv_station_pic_1, ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH,
                            ImageLoaderFactory.DEFAULT_LENGTH_400), iv_station_pic_1, ImageLoaderFactory.getDefaultImageOptions(R.drawable.ic_launcher));
                }
                if (bean.data.stationPictureVOs != null && bean.data.stationPictureVOs.size() > 1 && !OdyUtil.isEmpty(bean.data.stationPictureVOs.get(1).url)) {
                    pic_2 = bean.data.stationPictureVOs.get(1).url;
                    ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuURL(bean.data.stationPictureVOs.get(1).url,
                            iv_station_pic_2, ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH,
                            ImageLoaderFactory.DEFAULT_LENGTH_400), iv_station_pic_2, ImageLoaderFactory.getDefaultImageOptions(R.drawable.ic_launcher));
                }
                // The adapter's flag is computed from the server status just stored, not from the
                // intent value.
                stationTypeListAdapter.setData(bean.data.stationAllTypeVOs, !"0".equals(mAuditStatus));
                // Save is hidden for status 0. It reads as modify for 1 and 3 and as submit for 2.
                // Any other status leaves the visibility as initUI or an earlier response set it.
                if (bean.data.stationAppVO.auditStatus == 0) {
                    tv_save.setVisibility(View.GONE);
                } else if (bean.data.stationAppVO.auditStatus == 1) {
                    tv_save.setText("修改");
                    tv_save.setVisibility(View.VISIBLE);
                } else if (bean.data.stationAppVO.auditStatus == 2) {
                    tv_save.setText("提交");
                    tv_save.setVisibility(View.VISIBLE);
                } else if (bean.data.stationAppVO.auditStatus == 3) {
                    tv_save.setText("修改");
                    tv_save.setVisibility(View.VISIBLE);
                }
            }
        } else {//工位配置
            // Configuration mode only needs the type list, since there is no existing station to
            // fill in yet.
            if (bean == null || bean.data == null || bean.data.stationAllTypeVOs == null || bean.data.stationAllTypeVOs.size() < 1) {
                serverError();
            } else {
                sl_root.setVisibility(View.VISIBLE);
                error_content.setVisibility(View.GONE);
                tv_station_state.setText("未审核");
                // The expression is the same as !"0".equals(mAuditStatus), which is the flag the
                // adapter was created with.
                stationTypeListAdapter.setData(bean.data.stationAllTypeVOs, "0".equals(mAuditStatus) ? false : true);
                tv_save.setText("提交");
                tv_save.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void serverError() {
        // The container is emptied first so repeated errors do not stack layouts. The retry button
        // reruns initData, which resets the slots and sends both requests again.
        error_content.removeAllViews();
        error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_request_fail, null));
        Button bt_refresh = (Button) error_content.findViewById(R.id.bt_refresh);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The form stays hidden until a valid response makes it visible again.
        sl_root.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void noNet() {
        // This follows the same steps as serverError but uses the no-network layout, whose button
        // has a different id.
        error_content.removeAllViews();
        error_content.addView(LayoutInflater.from(mActivity).inflate(R.layout.layout_no_net, null));
        Button btn_request = (Button) error_content.findViewById(R.id.btn_request);
        btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        sl_root.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTechnicians(StationTechnicianBean bean) {
        // technicianId 10 goes to the diagnostician list and 11 to the technician list. Other ids
        // are ignored. The lists are refilled on each non-null response.
        if (bean != null && bean.data != null) {
            diagnosisTechnicianList.clear();
            technicianList.clear();
            for (int i = 0; i < bean.data.size(); i++) {
                TechnicianPO t = bean.data.get(i);
                if (t.technicianId == 10) {
                    diagnosisTechnicianList.add(t);
                } else if (t.technicianId == 11) {
                    technicianList.add(t);
                }
            }
        }
    }

    @Override
    public void setPics(int type, String pic) {
        // The type is the request code that onActivityResult passed to uploadFile. Any value other
        // than 1 or 2 is ignored.
        switch (type) {
            case 1:
                pic_1 = pic;
                break;
            case 2:
                pic_2 = pic;
                break;
        }
    }

    public boolean hasPicPrepared() {
        // Only null is tested, so any non-null reference, including an empty string, counts as
        // prepared.
        return pic_1 == null || pic_2 == null ? false : true;
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog();
    }

    @Override
    public void hideRequestDialog() {
        hideProgressDialog();
    }

    @Override
    public void finishActivity() {
        // The presenter calls this to close the screen itself.
        finish();
    }
}
