/*
 * Shows one appointment and lets the user act on it: request a grab, submit a technician, station,
 * arrival time and maintenance duration, cancel, or open DiagnoseActivity. onCreate reads the user
 * type and the appointmentCode extra, then builds ADetailPresenterImpl with this activity as its
 * view and asks for merchantAppointDetail or appointDetail. aDetail fills the screen from the
 * result and seeds technicianId, stationNo, comeTime and maintenanceTime. The pickers and adapter
 * callbacks later overwrite those fields, and btn_confirm sends them. A Handler ticks the
 * auto-cancel countdown once per second while it is above zero.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.commonView.DataTimePopwin;
import com.garbedor.serviceProvider.commonView.Dialogs;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseActivity;
import com.garbedor.serviceProvider.main.diagnosedetail.TimePickerPopwin;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;

/**
 * Implements both adapter callbacks so that taps in the horizontal technician and station lists
 * update the selection fields that btn_confirm submits.
 */
public class AppointDetailActivity extends BaseActivity implements ADetailView, ZhenDuanShiAdapter.OnItemClickListener, GongWeiAdapter.StationClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.tv_che_brand)
    TextView tvCheBrand;
    @Bind(R.id.tv_chepai_num)
    TextView tvChepaiNum;
    @Bind(R.id.tv_zhenduanshi)
    TextView tvZhenduanshi;
    @Bind(R.id.tv_beizhu)
    TextView tvBeizhu;
    @Bind(R.id.tv_countdown_time)
    TextView tvCountDowntime;
    @Bind(R.id.tv_qiangdan)
    TextView tvQiangdan;
    @Bind(R.id.tv_chezhu_name)
    TextView tvChezhuName;
    @Bind(R.id.tv_chezhu_phone)
    TextView tvChezhuPhone;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.zhenduanshi_recyclerview)
    RecyclerView zhenduanshiRecyclerview;
    @Bind(R.id.ll_appoint)
    LinearLayout llAppoint;
    @Bind(R.id.ll_tech)
    LinearLayout llTech;
    @Bind(R.id.ll_tech_list)
    LinearLayout llTechList;
    @Bind(R.id.ll_station)
    LinearLayout llStation;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.ll_cancel_reason)
    LinearLayout llCancelReason;
    @Bind(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    /**
     * Rebuilt on every aDetail call with status 1 whose list is non-empty; stays null otherwise.
     */
    private ZhenDuanShiAdapter mZDAdapter;
    private GongWeiAdapter mGWAdapter;
    /**
     * technicianId and stationNo form the selection that btn_confirm submits. They are seeded from
     * entries marked selected == 1 and changed by the item callbacks. If nothing is marked or
     * tapped, technicianId stays 0 and stationNo stays null.
     */
    private int technicianId;
    private String technicianName;
    private String stationNo;
    private ADetailPresenter aDetailPresenter;
    private String appointCode;
    /**
     * Copied from the latest detail bean. onClick and aDetail compare these raw values directly.
     */
    private int status;
    /**
     * Read once in onCreate, with -1 as the default. Only 2 and 8 lead to any branch in this
     * class.
     */
    private int userType;
    private int grab;
    private String phone;
    /**
     * Arrival time string. DataTimePopwin receives it as its starting value, and its callback
     * replaces it.
     */
    private String comeTime;
    /**
     * Minutes when set from the duration picker: hour*60+minute, so 2 and 30 give 150. aDetail
     * instead copies expectedMaintainTime from the bean unchanged.
     */
    private int maintenanceTime;
    private Dialogs dialogs;
    @Bind(R.id.iv_phone_icon)
    ImageView ivPhoneIcon;
    @Bind(R.id.ll_phone_icon)
    LinearLayout ll_phone_icon;
    /**
     * Seconds left on the auto-cancel countdown. aDetail sets it, and each handler tick lowers it
     * by one while it is above 0.
     */
    private long autoCancelCountdownSec;
    @Bind(R.id.rl_time_weixiu)
    RelativeLayout rl_time_weixiu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, and title and right are used as soon as
        // super returns, so they must be bound by then.
        setContentView(R.layout.activity_appoint_detail);
        super.onCreate(savedInstanceState);
        // Any value other than 2 or 8, including the -1 default, requests no detail. aDetail then
        // never runs and llRoot keeps its layout visibility.
        userType = (int) ServiceProviderApplication.getValueByKey("USER_TYPE", -1);
        appointCode = getIntent().getStringExtra("appointCode");
        title.setText("预约单详情");
        right.setVisibility(View.INVISIBLE);
        aDetailPresenter = new ADetailPresenterImpl(this);
        if (userType == 2) {
            aDetailPresenter.merchantAppointDetail(appointCode);
        } else if (userType == 8) {
            aDetailPresenter.appointDetail(appointCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the countdown stops touching tvCountDowntime after destruction.
        // Message 1 is the only one the handler ever posts.
        handler.removeMessages(1);
    }

    @OnClick({R.id.back, R.id.iv_phone_icon, R.id.tv_daodian_time_confirmed, R.id.tv_time_weixiu_confirmed, R.id.tv_qiangdan, R.id.btn_cancel, R.id.btn_confirm, R.id.btn_time_c_owner_confirmed, R.id.btn_time_c_fix_confirmed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_icon:
                // Uses the phone saved from carInfo.ownerMobile in aDetail; it is still null if
                // the detail has not loaded yet.
                new MyCustomDialog(mActivity, phone, new MyCustomDialog.ConfirmCall() {
                    @Override
                    public void confirmCall() {

                    }
                });
                break;
            // The text field and the button share this action. The picked date goes into comeTime
            // and into both the confirmed and the review text, which keeps the two panels in step.
            case R.id.tv_daodian_time_confirmed:
            case R.id.btn_time_c_owner_confirmed:
                DataTimePopwin dataTimePopwin = new DataTimePopwin(new DataTimePopwin.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String date) {
                        comeTime = date;
                        tv_daodian_time_confirmed.setText(date+"");
                        tv_daodian_time_review.setText(date + "");
                    }
                }, AppointDetailActivity.this,comeTime);
                dataTimePopwin.showPopWin();
                break;
            case R.id.tv_time_weixiu_confirmed:
            case R.id.btn_time_c_fix_confirmed:
                TimePickerPopwin timefixPickerPopwin = new TimePickerPopwin(new TimePickerPopwin.OnTimePickerListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        // Both strings must parse as integers. For example, 1 and 05 give 65
                        // minutes and display as 1小时05分钟.
                        maintenanceTime = Integer.parseInt(hour)*60+Integer.parseInt(minute);
                        tv_time_weixiu_confirmed.setText(hour + "小时" + minute + "分钟");
                        tv_time_weixiu_review.setText(hour + "小时" + minute + "分钟");
                        // Replaces the placeholder colour that aDetail sets when the duration is
                        // unset.
                        tv_time_weixiu_confirmed.setTextColor(getResources().getColor(R.color.text_color_666666));
                    }
                }, AppointDetailActivity.this);
                timefixPickerPopwin.showPopWin();
                break;
            case R.id.tv_qiangdan:
                // grab() below reloads the detail so the screen shows the new state.
                aDetailPresenter.grab(appointCode);
                break;
            case R.id.btn_cancel:
                // Cancelling takes place in CancelAppointActivity, and this screen stays open
                // underneath it.
                Intent intent = new Intent(AppointDetailActivity.this, CancelAppointActivity.class);
                intent.putExtra("appointCode", appointCode);
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                // What btn_confirm does depends on status. With 1 it submits the selection through
                // the call for the user type; with 2 it opens DiagnoseActivity with isAdd 0; any
                // other status does nothing.
                if (status == 1) {
                    if (userType == 8) {
                        // The values are sent as they stand, so technicianId 0 or a null stationNo
                        // reach the presenter when nothing was chosen.
                        aDetailPresenter.confirm(appointCode, technicianId, comeTime, maintenanceTime, stationNo);
                    } else if (userType == 2) {
                        aDetailPresenter.confirmMerchant(appointCode, technicianId, comeTime, maintenanceTime, stationNo);
                    }
                } else if (status == 2) {
                    Intent intent1 = new Intent(this, DiagnoseActivity.class);
                    intent1.putExtra("appointCode", appointCode);
                    intent1.putExtra("isAdd", 0);
                    startActivity(intent1);
                }
                break;
            case R.id.back:
                finish();
                break;
        }

    }

    @Bind(R.id.ll_appoint_info_confirmed)
    LinearLayout ll_appoint_info_confirmed;
    @Bind(R.id.tv_fuwu_confirmed)
    TextView tv_fuwu_confirmed;
    @Bind(R.id.tv_daodian_time_confirmed)
    TextView tv_daodian_time_confirmed;
    @Bind(R.id.tv_time_weixiu_confirmed)
    TextView tv_time_weixiu_confirmed;
    @Bind(R.id.ll_appoint_info_review)
    LinearLayout ll_appoint_info_review;
    @Bind(R.id.tv_fuwu_review)
    TextView tv_fuwu_review;
    @Bind(R.id.tv_daodian_time_review)
    TextView tv_daodian_time_review;
    @Bind(R.id.tv_time_weixiu_title_review)
    TextView tv_time_weixiu_title_review;
    @Bind(R.id.tv_time_weixiu_review)
    TextView tv_time_weixiu_review;

    @Override
    public void aDetail(ADetailBean aDetailBean) {
        // A null bean or null data leaves the screen untouched. carInfo is read without a check,
        // so data must carry it.
        if (aDetailBean!=null && aDetailBean.data!=null) {
            llRoot.setVisibility(View.VISIBLE);
            status = aDetailBean.data.status;
            grab = aDetailBean.data.canGrab;
            orderNum.setText("预约单号：" + aDetailBean.data.appointCode);
            tvChezhuName.setText(aDetailBean.data.carInfo.ownerName);
            tvChezhuPhone.setText(aDetailBean.data.carInfo.ownerMobile);
            tvOrderState.setText(aDetailBean.data.statusName);
            tvChepaiNum.setText(aDetailBean.data.carInfo.carLicense);
            tvCheBrand.setText(aDetailBean.data.carInfo.carStyleName);
            phone = aDetailBean.data.carInfo.ownerMobile;
            tv_order_time.setText("下单时间："+aDetailBean.data.createTimeStr);
            // The editable confirmed panel appears only for status 1 with canGrab 0 or 10.
            // Everything else gets the read-only review panel, including status 1 with canGrab 1.
            if (status == 1 && (grab == 0 || grab == 10)) {
                ll_appoint_info_confirmed.setVisibility(View.VISIBLE);
                ll_appoint_info_review.setVisibility(View.GONE);
            } else {
                ll_appoint_info_confirmed.setVisibility(View.GONE);
                ll_appoint_info_review.setVisibility(View.VISIBLE);
            }
            tv_fuwu_confirmed.setText("服务类型：" + aDetailBean.data.serviceTypeName);
            tv_daodian_time_confirmed.setText(aDetailBean.data.appointTimeStr+"");
            tv_daodian_time_review.setText(aDetailBean.data.appointTimeStr+"");
            // Empty text or the literal 未知 counts as unset. The field then shows a prompt in
            // system_color until the duration picker restores the normal colour.
            if (OdyUtil.isEmpty(aDetailBean.data.expectedMaintainTimeStr) || ("未知").equals(aDetailBean.data.expectedMaintainTimeStr)) {
                tv_time_weixiu_confirmed.setText("请选择（必填）");
                tv_time_weixiu_confirmed.setTextColor(getResources().getColor(R.color.system_color));
            } else {
                tv_time_weixiu_confirmed.setText(aDetailBean.data.expectedMaintainTimeStr+"");
                tv_time_weixiu_confirmed.setTextColor(getResources().getColor(R.color.text_color_666666));
            }
            tv_fuwu_review.setText("服务类型：" + aDetailBean.data.serviceTypeName);


            tv_daodian_time_review.setText(aDetailBean.data.appointTimeStr+"");
            // Here only empty text is replaced, and it is replaced with 未知 itself.
            if (OdyUtil.isEmpty(aDetailBean.data.expectedMaintainTimeStr)) {
                tv_time_weixiu_review.setText("未知");
            } else {
                tv_time_weixiu_review.setText(aDetailBean.data.expectedMaintainTimeStr+"");
            }
            // Seeding from the bean means confirming without touching the pickers resends the
            // server's time and duration.
            comeTime = aDetailBean.data.appointTimeStr;
            maintenanceTime = aDetailBean.data.expectedMaintainTime;
            // Only null falls back to the unassigned text; an empty name shows the label prefix
            // alone.
            if (aDetailBean.data.technicianName == null) {
                tvZhenduanshi.setText("诊断师：未指定");
            } else {
                tvZhenduanshi.setText("诊断师：" + aDetailBean.data.technicianName);
            }
            tvBeizhu.setText(aDetailBean.data.remark);
            // Both lists scroll horizontally. Their layout managers are recreated on each refresh.
            zhenduanshiRecyclerview.setHasFixedSize(true);
            recyclerview.setHasFixedSize(true);
            // 使用线性布局管理器
            LinearLayoutManager mZDLayoutManager = new LinearLayoutManager(this);
            mZDLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置横向
            zhenduanshiRecyclerview.setLayoutManager(mZDLayoutManager);
            LinearLayoutManager mGWLayoutManager = new LinearLayoutManager(this);
            mGWLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置横向
            recyclerview.setLayoutManager(mGWLayoutManager);
            if (status == 1) {
                if (aDetailBean.data.technicians != null && aDetailBean.data.technicians.size() > 0) {
                    for (int i = 0; i < aDetailBean.data.technicians.size(); i++) {
                        // The loop does not stop at a match, so if several entries are marked
                        // selected, the last one wins.
                        if (aDetailBean.data.technicians.get(i).selected == 1) {
                            technicianId = aDetailBean.data.technicians.get(i).technicianId;
                            technicianName = aDetailBean.data.technicians.get(i).technicianName;
                        }
                    }
                    // A new adapter replaces any earlier one on each refresh, and this activity
                    // becomes its item listener.
                    mZDAdapter = new ZhenDuanShiAdapter(aDetailBean.data.technicians, this, true);
                    zhenduanshiRecyclerview.setAdapter(mZDAdapter);
                    mZDAdapter.setOnItemClickListener(this);
                }
                if (aDetailBean.data.stations != null && aDetailBean.data.stations.size() > 0) {
                    for (int i = 0; i < aDetailBean.data.stations.size(); i++) {
                        if (aDetailBean.data.stations.get(i).selected == 1) {
                            stationNo = aDetailBean.data.stations.get(i).stationNo;
                        }
                    }
                    mGWAdapter = new GongWeiAdapter(aDetailBean.data.stations, this, true);
                    recyclerview.setAdapter(mGWAdapter);
                    mGWAdapter.setListener(this);
                }
                // With grab == 1 only the grab action shows. The selection rows, the action bar,
                // the review duration and the countdown are hidden.
                if (grab == 1) {
                    llTech.setVisibility(View.GONE);
                    llTechList.setVisibility(View.GONE);
                    llStation.setVisibility(View.GONE);
                    tvQiangdan.setVisibility(View.VISIBLE);
                    llAppoint.setVisibility(View.GONE);
                    tv_time_weixiu_title_review.setVisibility(View.GONE);
                    tv_time_weixiu_review.setVisibility(View.GONE);
                    tvCountDowntime.setVisibility(View.GONE);
                } else {
                    llTech.setVisibility(View.VISIBLE);
                    llTechList.setVisibility(View.VISIBLE);
                    llStation.setVisibility(View.VISIBLE);
                    tvQiangdan.setVisibility(View.GONE);
                    llAppoint.setVisibility(View.VISIBLE);
                    autoCancelCountdownSec = aDetailBean.data.autoCancelCountdownSec;
                    if (autoCancelCountdownSec > 0) {
                        tvCountDowntime.setVisibility(View.VISIBLE);
                        tvCountDowntime.setText("剩余" + getTimeStr(autoCancelCountdownSec) + "确认预约");
                        // Removing message 1 first keeps a refresh from starting a second chain of
                        // one-second ticks. For example, 125 seconds shows 02:05 and then counts
                        // down.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                // The contact and time rows are visible in both grab modes.
                tvChezhuPhone.setVisibility(View.VISIBLE);
                ll_phone_icon.setVisibility(View.VISIBLE);
                rl_time_weixiu.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                // The VISIBLE calls for the lists are immediately followed by GONE, so only the
                // technician row remains. User type 8 relabels the confirm button and shows the
                // action bar; type 2 hides the bar.
                llTech.setVisibility(View.VISIBLE);
                llTechList.setVisibility(View.VISIBLE);
                llStation.setVisibility(View.VISIBLE);
                llTechList.setVisibility(View.GONE);
                llStation.setVisibility(View.GONE);
                tvQiangdan.setVisibility(View.GONE);
                llAppoint.setVisibility(View.VISIBLE);
                tvCountDowntime.setVisibility(View.GONE);
                if (userType == 2) {
                    llAppoint.setVisibility(View.GONE);
                } else if (userType == 8) {
                    btnConfirm.setText("开始接待");
                    llAppoint.setVisibility(View.VISIBLE);
                }
                tvChezhuPhone.setVisibility(View.VISIBLE);
                ll_phone_icon.setVisibility(View.VISIBLE);
                rl_time_weixiu.setVisibility(View.VISIBLE);
            } else if (status == 3 || status == 4) {
                tvChezhuPhone.setVisibility(View.VISIBLE);
                ll_phone_icon.setVisibility(View.VISIBLE);
                rl_time_weixiu.setVisibility(View.VISIBLE);
                llTech.setVisibility(View.VISIBLE);
                llTechList.setVisibility(View.VISIBLE);
                llStation.setVisibility(View.VISIBLE);
                llTechList.setVisibility(View.GONE);
                llStation.setVisibility(View.GONE);
                tvQiangdan.setVisibility(View.GONE);
                llAppoint.setVisibility(View.GONE);
                tvCountDowntime.setVisibility(View.GONE);
                // Status 4 also shows cancelCause and hides the owner phone, the phone icon and
                // the duration row.
                if (status == 4) {
                    llCancelReason.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(aDetailBean.data.cancelCause);
                    tvChezhuPhone.setVisibility(View.GONE);
                    ll_phone_icon.setVisibility(View.GONE);
                    rl_time_weixiu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Formats seconds as mm:ss with at least two minute digits. Minutes are not capped at 59, so
     * 3725 gives 62:05 and 5 gives 00:05.
     */
    public String getTimeStr(long timeCount) {
        String timeStr = "";
        long min = timeCount / 60;
        long sec = timeCount % 60;
        if (min >= 10) {
            timeStr += min;
        } else {
            timeStr += "0" + min;
        }
        if (sec >= 10) {
            timeStr += ":" + sec;
        } else {
            timeStr += ":0" + sec;
        }
        return timeStr;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void grab() {
        // Reloads through appointDetail whatever the user type.
        aDetailPresenter.appointDetail(appointCode);
    }

    @Override
    public void showDialog() {
        // Blocks both actions and greys the confirm background. Nothing in this class re-enables
        // them afterwards.
        btnConfirm.setClickable(false);
        btnCancel.setClickable(false);
        btnConfirm.setBackgroundResource(R.color.greylight);
        // Builds a new Dialogs rather than using the dialogs field.
        Dialogs dialogs = new Dialogs(this, "无工位，请完善工位信息");
        dialogs.show();
    }

    @Override
    public void confirm() {
        // After a successful confirm, the user goes to HomeActivity and this screen closes.
        start2Activity(HomeActivity.class);
        finish();
    }

    @Override
    public void OnItemClick(ADetailBean.DataEntity.TechniciansEntity entity) {
        // Updates the technician half of the selection. The label adds the station only when
        // stationNo is non-empty.
        technicianId = entity.technicianId;
        technicianName = entity.technicianName;
        if (OdyUtil.isEmpty(stationNo)) {
            tvZhenduanshi.setText("诊断师：" + technicianName);
        } else {
            tvZhenduanshi.setText("诊断师：" + technicianName + " " + stationNo + "工位号");
        }
    }

    @Override
    public void onItemClick(ADetailBean.DataEntity.StationsEntity entity) {
        // Updates the station half of the selection. Without a technician name, the label shows
        // only the station.
        stationNo = entity.stationNo;
        if (OdyUtil.isEmpty(technicianName)) {
            tvZhenduanshi.setText(stationNo + "工位号");
        } else {
            tvZhenduanshi.setText("诊断师：" + technicianName + " " + stationNo + "工位号");
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views. Each tick decrements first, then shows the new value. At 1 the label
     * shows 00:00 and one more tick is posted, which finds 0 and ends the chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (autoCancelCountdownSec > 0) {
                    autoCancelCountdownSec--;
                    tvCountDowntime.setText("剩余" + getTimeStr(autoCancelCountdownSec) + "确认预约");
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

}
