/*
 * Shows one work order's detail screen. On creation it reads the order code from the launching
 * intent and, depending on the stored user type, asks an OrderDetailPresenterImpl for either the
 * regular or the merchant detail. The presenter calls back into orderDetailresult, which fills
 * status, car, owner, service and material lists and a fee breakdown, and prepares calling the car
 * owner. The diagnose button's target depends on the canModify flag and diagnosis id saved from
 * that response, so onClick acts on real data only after a response has been handled.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.NoScrollListView;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.commonView.Dialogs;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseActivity;
import com.garbedor.serviceProvider.main.diagnosedetail.CheckDiagnoseActivity;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderDetailActivity extends BaseActivity implements
		OrderDetailView,View.OnClickListener {
	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.right)
	TextView right;

	@Bind(R.id.iv_staus_icon)
	ImageView ivStausIcon;
	@Bind(R.id.tv_status_name)
	TextView tvStatusName;

	@Bind(R.id.tv_car_license)
	TextView tvCarLicense;
	@Bind(R.id.tv_car_brand)
	TextView tvCarBrand;
	@Bind(R.id.iv_car_logo)
	OdyImageView ivCarLogo;

	@Bind(R.id.tv_chezhu_name)
	TextView tvChezhuName;
	@Bind(R.id.tv_order_num)
	TextView tvOrderNum;
	@Bind(R.id.tv_finish_time)
	TextView tvFinishTime;
	@Bind(R.id.tv_zhenduanshi)
	TextView tvZhenduanshi;
	@Bind(R.id.tv_work_position)
	TextView tvWorkPosition;
	@Bind(R.id.btn_diagnose_info)
	Button btnDiagnoseInfo;

	@Bind(R.id.lv_service_list)
	NoScrollListView lvServiceList;
	@Bind(R.id.lv_product_list)
	NoScrollListView lvProductList;

	@Bind(R.id.tv_diagnose_fee)
	TextView tvDiagnoseFee;
	@Bind(R.id.tv_worktime_fee)
	TextView tvWorktimeFee;
	@Bind(R.id.tv_equipment_fee)
	TextView tvEquipmentFee;

	@Bind(R.id.tv_workStations_fee)
	TextView tvWorkStationsFee;
	@Bind(R.id.tv_tax_fee)
	TextView tvTaxFee;
	@Bind(R.id.tv_material_fee)
	TextView tvMaterialFee;

	@Bind(R.id.tv_all_fee)
	TextView tvAllFee;

	@Bind(R.id.iv_tel)
	ImageView ivTel;
	@Bind(R.id.tv_summury)
	TextView tvSummury;
	@Bind(R.id.ll_summury)
	LinearLayout llSummury;
	@Bind(R.id.tv_logistic_fee)
	TextView tvLogisticFee;
	@Bind(R.id.ll_service)
	LinearLayout llService;
	@Bind(R.id.ll_product)
	LinearLayout llProduct;
	@Bind(R.id.rl_project)
	RelativeLayout rlProject;	
	/**
	 * Holds this activity as its view, so results and progress calls come back here.
	 */
	private OrderDetailPresenter presenter;
	private String workorder;
    private Dialogs dialogs;
	private String phoneNumber;
	private String diagnosisId;
	private int userType;
	/**
	 * Stays 0 until a response sets it, which makes a tap before then take the
	 * CheckDiagnoseActivity branch in onClick.
	 */
	private int canModify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and init comes last because it writes to views
		// such as title and right that must be bound by then.
		setContentView(R.layout.activity_order_detail);
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// A missing USER_TYPE yields -1; only 8 and 2 trigger a request, so any other value leaves
		// the screen showing just the title.
		userType = ServiceProviderApplication.getValueByKey("USER_TYPE",
				-1);
        title.setText("工单详情");
        right.setVisibility(View.INVISIBLE);
        workorder = getIntent().getStringExtra("ordercode");
        presenter = new OrderDetailPresenterImpl(this);
		// user type 2 loads the merchant's work order detail
		if(userType == 8){
			// Type 8 uses the regular detail endpoint; both branches deliver the same
			// OrderDetailBean to orderDetailresult.
			presenter.requestOrderDetail(workorder);
		}else if(userType == 2){
			presenter.requestMechantOrderDetail(workorder);
		}
		
	}

	@Override
	public void orderDetailresult(final OrderDetailBean bean) {
		// Saved ahead of the try block, so the diagnosis id is kept even if filling the views
		// below throws.
		diagnosisId = bean.data.diagnosisId;
		
		// Any exception below, such as a null carInfo or a fee string BigDecimal cannot parse, is
		// only logged, and every view after the failing statement keeps what it showed before.
		try{
			// Status 15 alone shows the wanchengtu_ico icon and the remark section filled from
			// completeRemark; any other status uses shigongtu_ico and hides that section.
			if(bean.data.status == 15){
				ivStausIcon.setImageResource(R.drawable.wanchengtu_ico);
				llSummury.setVisibility(View.VISIBLE);
				tvSummury.setText(bean.data.completeRemark);
			}else{
				ivStausIcon.setImageResource(R.drawable.shigongtu_ico);
				llSummury.setVisibility(View.GONE);
			}
			canModify = bean.data.canModify;
			// canModify 0 always shows the button for viewing the diagnosis; otherwise it is
			// labelled for editing and is hidden for user type 2, shown for type 8, and left as it
			// was for any other type.
			if(bean.data.canModify == 0){
				btnDiagnoseInfo.setText("查看诊断信息");
				btnDiagnoseInfo.setVisibility(View.VISIBLE);
			}else{
				if(userType == 2){
					btnDiagnoseInfo.setVisibility(View.GONE);
				}else if(userType == 8){
					btnDiagnoseInfo.setVisibility(View.VISIBLE);
				}
				btnDiagnoseInfo.setText("编辑诊断信息");
			}
			// 施工详单
			tvStatusName.setText(bean.data.statusName);
			tvCarLicense.setText(bean.data.carInfo.carLicense);
			tvCarBrand.setText(bean.data.carInfo.carStyleName);
			// An empty carLogo falls back to the bundled default image; otherwise the logo loads
			// through a square image URI sized with DEFAULT_LENGTH_100.
			if (OdyUtil.isEmpty(bean.data.carInfo.carLogo)) {
				ivCarLogo.setImageResource(R.drawable.con_photo_default);
			} else {
				ivCarLogo.setImageURI(ImageLoaderFactory
						.getQiNiuSquareURI(bean.data.carInfo.carLogo,
								ivCarLogo,
								ImageLoaderFactory.DEFAULT_LENGTH_100));
			}
			// Only null hides the owner line; an empty name still shows the label with nothing
			// after it.
			if(bean.data.carInfo.ownerName==null){
				tvChezhuName.setVisibility(View.GONE);
			}else{
				tvChezhuName.setVisibility(View.VISIBLE);
				tvChezhuName.setText("车主：" + bean.data.carInfo.ownerName);

			}			
			
			tvOrderNum.setText("工单号：" + bean.data.worksheetCode);
			tvFinishTime.setText("预计完工时间："
					+ bean.data.expectedTimeStr);
			// Same rule as the owner line: only a null technician name hides this line.
			if(bean.data.technicianName==null){
				tvZhenduanshi.setVisibility(View.GONE);
			}else{
				tvZhenduanshi.setVisibility(View.VISIBLE);
				tvZhenduanshi.setText("诊断师：" + bean.data.technicianName);
			}			
			tvWorkPosition.setText(bean.data.stationNo);
			

			// 拨打电话
			phoneNumber = bean.data.carInfo.ownerMobile;
			// The listener dials phoneNumber with ACTION_CALL when the clicked view has id
			// tv_right; ACTION_CALL places the call directly and needs the CALL_PHONE permission,
			// while clicks on any other id do nothing.
			dialogs = new Dialogs(mActivity,
					bean.data.carInfo.ownerMobile, "取消", "拨打",
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
							case R.id.tv_right:
								Intent intent = new Intent(
										Intent.ACTION_CALL);
								Uri data = Uri.parse("tel:"
										+ phoneNumber);
								intent.setData(data);
								startActivity(intent);
								break;
							default:
								break;
							}
						}
					});
			ivTel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tap builds a new MyCustomDialog with the owner's mobile number taken
					// from this response.
					new MyCustomDialog(mActivity, bean.data.carInfo.ownerMobile, new MyCustomDialog.ConfirmCall() {				
						@Override
						public void confirmCall() {					
						}
					});
				}
			});

			
			
			
			// 服务项目列表
			if(bean.data.materialItems==null&&bean.data.serviceItems==null){
				// With both lists null, the project header and both sections are hidden together.
				rlProject.setVisibility(View.GONE);
				llService.setVisibility(View.GONE);
				llProduct.setVisibility(View.GONE);
			}else{		
				// Materials need a non-null, non-empty list to be shown, while services below need
				// only a non-null list, so an empty service list still shows its section with no
				// rows.
				if(bean.data.materialItems!=null&&bean.data.materialItems.size()>0){
					lvProductList.setAdapter(new OrderProductAdapter(
							bean.data.materialItems, this));
				}
				else{
					llProduct.setVisibility(View.GONE);
				}
				if(bean.data!=null&&bean.data.serviceItems!=null){
					lvServiceList.setAdapter(new OrderServiceAdapter(
							bean.data.serviceItems, this));
				}
				else{
					llService.setVisibility(View.GONE);
				}
				
			}
			

			// 费用明详情
			DecimalFormat df = new DecimalFormat("0.00");

			// Each fee string is parsed exactly by BigDecimal and printed with two decimals using
			// half-even rounding: "12.5" gives ￥12.50 and "0.125" gives ￥0.12. A null fee throws
			// here and ends the filling at that line.
			tvDiagnoseFee.setText("￥" + df.format(new BigDecimal(bean.data.diagnosisFee)));
			tvWorktimeFee.setText("￥" + df.format(new BigDecimal(bean.data.taskTimeFee)));
			tvEquipmentFee.setText("￥" + df.format(new BigDecimal(bean.data.deviceFee)));
			tvWorkStationsFee.setText("￥" + df.format(new BigDecimal(bean.data.stationFee)));
			tvTaxFee.setText("￥" + df.format(new BigDecimal(bean.data.taxFee)));
			tvMaterialFee.setText("￥" + df.format(new BigDecimal(bean.data.materialFee)));
			tvLogisticFee.setText("￥"+df.format(new BigDecimal(bean.data.logisticFee)));
			// The total is shown as the server sent it, not summed from the fees above.
			tvAllFee.setText("￥" +  df.format(new BigDecimal(bean.data.totalFee)));

			
			
			
			
		} catch (Exception e) {
			Log.e("OrderDetailActivity", "failed to fill order detail", e);
		}
	}

	/**
	 * Reached from the binder's debounced listeners for these two ids; the switch tells them apart
	 * by id.
	 */
	@OnClick({ R.id.back,R.id.btn_diagnose_info })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.btn_diagnose_info:
			// canModify 0 opens CheckDiagnoseActivity; any other value opens DiagnoseActivity with
			// isAdd set to 1. Both carry the saved diagnosisId, which stays null until a response
			// arrives.
			if(canModify==0){
				Intent checkdiagnose = new Intent(this,CheckDiagnoseActivity.class);			
				checkdiagnose.putExtra("diagnosisId", diagnosisId);			
				startActivity(checkdiagnose);
			}else{
				Intent diagnoseActivity = new Intent(this, DiagnoseActivity.class);
				diagnoseActivity.putExtra("isAdd", 1);
				diagnoseActivity.putExtra("diagnosisId", diagnosisId);	
				startActivity(diagnoseActivity);
			}

			break;
		default:
			break;
		}
	}
}
