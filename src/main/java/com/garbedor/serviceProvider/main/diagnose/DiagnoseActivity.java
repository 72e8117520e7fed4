/*
 * Screen for creating or editing a vehicle diagnosis. The isAdd intent extra picks the path: add
 * reads an appointment code, car and owner and asks the presenter for car info, while modify reads
 * a diagnosis id and loads the saved diagnosis. Presenter replies arrive through the DiagnoseView
 * callbacks, and the gauge popup reports picks back. The surface adapter reports marked dots, and
 * the detail screen returns chosen items through onActivityResult. On submit, makeUpJson folds
 * that shared state and the typed fields into one JSON string for presenter.add or
 * presenter.modify.
 */
package com.garbedor.serviceProvider.main.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.commonView.OilGaugePopwin;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.diagnosedetail.DiagnoseDetailActivity;
import com.garbedor.serviceProvider.main.diagnosedetail.DiagnosePlansBean;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化或修改诊断单
 * */
public class DiagnoseActivity extends BaseActivity implements DiagnoseView, OilGaugePopwin.OilGaugePick,
		DiagnoseSurfaceAdapter.AppearanceDots {
	/**
	 * Values of the isAdd intent extra, which falls back to ADD when the extra is absent.
	 */
	private static int ADD = 0;
	private static int MODIFY = 1;

	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.right)
	TextView right;
	@Bind(R.id.logo)
	OdyImageView logo;
	@Bind(R.id.chezhu_name)
	TextView chezhuName;
	@Bind(R.id.chepai_name)
	TextView chepaiName;
	@Bind(R.id.et_gongli)
	EditText etGongli;
	@Bind(R.id.youbiao)
	TextView youbiao;
	@Bind(R.id.et_comment)
	EditText etComment;
	@Bind(R.id.tv_word_num)
	TextView tvWordNum;
	@Bind(R.id.btn_submit)
	Button btnSubmit;
	@Bind(R.id.ll_youbiao)
	LinearLayout llYoubiao;
	@Bind(R.id.ll_diagnose_detail)
	LinearLayout llDiagnoseDetail;
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	@Bind(R.id.iv_dot1)
	ImageView ivDot1;
	@Bind(R.id.iv_dot2)
	ImageView ivDot2;
	@Bind(R.id.iv_dot3)
	ImageView ivDot3;

	/**
	 * Holds the sequence seen in beforeTextChanged, whose length afterTextChanged compares with
	 * the 200-character cap.
	 */
	private CharSequence temp;
	private int isAdd;
	private String diagnosisId;// 修改
	private String appointCode;// 新增
	private String carId;
	private int ownerId;
	/**
	 * Stays true until the detail screen returns RESULT_OK; after that the returned items go back
	 * to that screen on each later launch.
	 */
	private boolean isFirst = true;
	/**
	 * 0 means no gauge chosen. It is set by onOilGuagePicked or from a loaded diagnosis, and
	 * submit refuses to proceed while it is 0.
	 */
	private int oilGaugeType;
	private DiagnosePresenter presenter;
	private DiagnoseSurfaceAdapter diagnoseSurfaceAdapter;
	/**
	 * Mirrors the adapter's dots through dots(); the list object is kept and only its contents are
	 * replaced.
	 */
	private List<DiagnoseSurfaceBean> dotlist;
	private ArrayList<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> items ;
	private OilGaugePopwin oilGaugePopwin;
	private List<View> listViews;
	/**
	 * Multiplies screen pixels down to the 375-wide scale used in the JSON; loading uses the
	 * inverse, screen width divided by module.
	 */
	private float rate;
	final float module = 375;
	/**
	 * JSON text built by makeUpJson and handed straight to the presenter on submit.
	 */
	private String diagnosis;

	/**
	 * init must run first because the presenter calls below use the ids it reads from the intent.
	 * The adapter must exist before initPager hands it the pages.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_diagnose);
		super.onCreate(savedInstanceState);
		init();
		presenter = new DiagnosePreImpl(this);
		presenter.oilGauge();
		if (isAdd == ADD) {
			presenter.initDiagnose(appointCode, carId, ownerId);
			diagnoseSurfaceAdapter = new DiagnoseSurfaceAdapter(this, false,
					this);

		} else {
			presenter.diagnoseDetail(diagnosisId);
			diagnoseSurfaceAdapter = new DiagnoseSurfaceAdapter(this, true,
					this);
		}
		initPager();
	}

	private void init() {
		title.setText("诊断单");
		right.setVisibility(View.INVISIBLE);
		// Example: a 1080-pixel-wide screen gives rate = 375 / 1080 ≈ 0.347, so a dot at x = 540
		// is sent as 187.
		rate = module / OdyUtil.getScreenWidth(mActivity);
		isAdd = getIntent().getIntExtra("isAdd", ADD);
		if (isAdd == ADD) {
			appointCode = getIntent().getStringExtra("appointCode");
			carId = getIntent().getStringExtra("carId");
			ownerId = getIntent().getIntExtra("ownerId", 0);
		} else {
			diagnosisId = getIntent().getStringExtra("diagnosisId");

		}

		int width = OdyUtil.getScreenWidth(mActivity);
		// The pager height is 45% of screen width, for example 486 pixels on a 1080-pixel screen.
		int height = (int) (width * 0.45);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		viewpager.setLayoutParams(params);
		// A limit of 3 with only three pages keeps every page alive while swiping.
		viewpager.setOffscreenPageLimit(3);
		dotlist = new ArrayList<DiagnoseSurfaceBean>();

		listViews = new ArrayList<View>();
		// Each of the three pages shows one surface image, in the same order as the three
		// indicator dots highlighted in initPager.
		for (int i = 0; i < 3; i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_diagnose_surface, null);
			ImageView img = (ImageView) view.findViewById(R.id.iv_surfaces);
			if (i == 0) {
				img.setBackgroundResource(R.drawable.public_img_detection_m);
			}
			if (i == 1) {
				img.setBackgroundResource(R.drawable.public_img_detection_tb);
			}
			if (i == 2) {
				img.setBackgroundResource(R.drawable.public_img_detection_lr);
			}
			listViews.add(view);
		}

		etComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				temp = charSequence;
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Shows the live length against the cap, for example 57/200 after 57 characters.
				tvWordNum.setText(charSequence.length() + "/200");
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (temp.length() == 200) {
					showToast("最多输入200个字符");
				}
			}
		});

		// This replaces any click listener already on the view, so taps here open the detail
		// screen directly and never reach onClick, which has no case for this id.
		llDiagnoseDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DiagnoseActivity.this,
						DiagnoseDetailActivity.class);
				intent.putExtra("isAdd", isAdd);
				intent.putExtra("diagnosisId",diagnosisId);
				intent.putExtra("isFirst",isFirst);
				// Before the first successful return the detail screen gets isFirst true and no
				// items list.
				if(!isFirst){
					intent.putExtra("items",items);
				}
				// Request code 101 is the one onActivityResult checks for.
				startActivityForResult(intent,101);
			}
		});
	}

	private void initPager() {
		diagnoseSurfaceAdapter.setViews(listViews);
		viewpager.setAdapter(diagnoseSurfaceAdapter);
		viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {

						// Positions 0 to 2 highlight the matching dot and dim the other two; any
						// other position leaves the dots unchanged.
						if (position == 0) {
							ivDot1.setImageResource(R.drawable.gongdan_ico_carousel_c);
							ivDot2.setImageResource(R.drawable.gongdan_ico_carousel_n);
							ivDot3.setImageResource(R.drawable.gongdan_ico_carousel_n);

						} else if (position == 1) {

							ivDot1.setImageResource(R.drawable.gongdan_ico_carousel_n);
							ivDot2.setImageResource(R.drawable.gongdan_ico_carousel_c);
							ivDot3.setImageResource(R.drawable.gongdan_ico_carousel_n);

						} else if (position == 2) {

							ivDot1.setImageResource(R.drawable.gongdan_ico_carousel_n);
							ivDot2.setImageResource(R.drawable.gongdan_ico_carousel_n);
							ivDot3.setImageResource(R.drawable.gongdan_ico_carousel_c);
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
	}


	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a different request code keeps the previous items and isFirst as
        // they were.
        if(resultCode==RESULT_OK&&requestCode==101){
			isFirst = false;
        	items = (ArrayList<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity>)data.getSerializableExtra("items");
        }
    }

	@Override
	public void initDiagnose(InitDiagnoseBean initDiagnoseBean) {
		// Fills only the car header, so mileage, gauge and remark start empty on the add path.
		chezhuName.setText(initDiagnoseBean.data.carInfo.ownerName);
		chepaiName.setText(initDiagnoseBean.data.carInfo.carLicense);
		logo.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
				initDiagnoseBean.data.carInfo.carLogo, logo,
				ImageLoaderFactory.DEFAULT_LENGTH_100));
	}

	@Override
	public void submitSuccess() {
		start2Activity(HomeActivity.class);
		finish();
	}

	@Override
	public void diagnoseDetail(DiagnoseBean diagnoseBean) {
		// Taking the saved gauge type lets an edited diagnosis submit without picking a gauge
		// again.
		oilGaugeType = diagnoseBean.data.carInfo.oilGaugeType;
		chezhuName.setText(diagnoseBean.data.carInfo.ownerName);
		chepaiName.setText(diagnoseBean.data.carInfo.carLicense);
		logo.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
				diagnoseBean.data.carInfo.carLogo, logo,
				ImageLoaderFactory.DEFAULT_LENGTH_100));
		etComment.setText(diagnoseBean.data.remark);
		etGongli.setText(diagnoseBean.data.carInfo.travelDistance + "");
		youbiao.setText(diagnoseBean.data.carInfo.oilGauge);

		//坐标转换
		float showrate = OdyUtil.getScreenWidth(mActivity) / module;
		// Grids are rescaled in place from the 375-wide scale to screen pixels; x = 100 on a
		// 1080-pixel screen becomes 288, and the int cast drops fractions. With no grids the
		// adapter is left untouched.
		if (diagnoseBean.data.appearanceGrids != null
				&& diagnoseBean.data.appearanceGrids.size() > 0) {
			for (int i = 0; i < diagnoseBean.data.appearanceGrids.size(); i++) {
				diagnoseBean.data.appearanceGrids.get(i).x = (int) (diagnoseBean.data.appearanceGrids
						.get(i).x * showrate);
				diagnoseBean.data.appearanceGrids.get(i).y = (int) (diagnoseBean.data.appearanceGrids
						.get(i).y * showrate);
			}
			diagnoseSurfaceAdapter
					.editCoordinates(diagnoseBean.data.appearanceGrids);
		}

	}

	/**
	 * Until this reply arrives oilGaugePopwin is null, and tapping the gauge row shows a toast
	 * instead of the popup.
	 */
	@Override
	public void oilGauge(OilGaugeBean oilGaugeBean) {
		oilGaugePopwin = new OilGaugePopwin(this, oilGaugeBean);
		oilGaugePopwin.setListener(this);
	}

	@Override
	public void nonet() {

	}

	@Override
	public void onerror() {

	}

	@OnClick({ R.id.btn_submit, R.id.ll_diagnose_detail, R.id.ll_youbiao,R.id.back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_submit:
			// Checks run in order, mileage first and then gauge, and the JSON is built and sent
			// only when both pass.
			if (OdyUtil.isEmpty(etGongli.getText().toString())) {
				showToast("当前行驶公里数为空");
			}else if (oilGaugeType == 0) {
				showToast("请选择油表");
			} else {
				// makeUpJson reads dotlist, items and the typed fields at this moment, so the
				// request reflects what the screen holds at submit time.
				makeUpJson(items);
				// isAdd decides both the keys makeUpJson wrote and which presenter call receives
				// the string.
				if(isAdd==MODIFY){
					presenter.modify(diagnosis);
				}else{
					presenter.add(diagnosis);
				}
			}
			break;
		case R.id.ll_youbiao:
			OdyUtil.closeKeyboard(mActivity);
			if (oilGaugePopwin != null) {
				oilGaugePopwin.showPopWin();
			}else{
				OdyUtil.showToast("暂未获取油量信息，请稍后再试");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the request body: diagnosisId on modify, or appointCode plus carId and ownerId on
	 * add, then carInfo with the mileage text and gauge type, the optional dots and items arrays,
	 * and the remark. A JSONException only prints its trace and leaves diagnosis as it was.
	 */
	private void makeUpJson(List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> items) {
		try {
			JSONObject jsonObject = new JSONObject();

			if (isAdd == MODIFY) {
				jsonObject.put("diagnosisId", diagnosisId);
			} else {
				jsonObject.put("appointCode", appointCode);
			}

			JSONObject carInfo = new JSONObject();
			if (isAdd == ADD) {
				carInfo.put("carId", carId);
				carInfo.put("ownerId", ownerId);
			}
			carInfo.put("travelDistance", etGongli.getText().toString());
			carInfo.put("oilGaugeType", oilGaugeType);
			jsonObject.put("carInfo", carInfo);
			
			// Dots are held in screen pixels and scaled into local copies on the 375-wide scale before
			// sending. An empty list leaves appearanceGrids out, and a dot with id 0 is sent
			// without an id key.
			if(dotlist!=null&&dotlist.size()>0){
				int[] xs = new int[dotlist.size()];
				int[] ys = new int[dotlist.size()];
				for (int i = 0; i < dotlist.size(); i++) {
					xs[i] = (int) (dotlist.get(i).x * rate);
					ys[i] = (int) (dotlist.get(i).y * rate);
				}
				JSONArray apparence = new JSONArray();
				for (int i = 0; i < dotlist.size(); i++) {
					JSONObject front = new JSONObject();
					front.put("type", dotlist.get(i).type);
					front.put("x", xs[i]);
					front.put("y", ys[i]);
					if (dotlist.get(i).id != 0) {
						front.put("id", dotlist.get(i).id);
					}
					apparence.put(i, front);
				}
				jsonObject.put("appearanceGrids", apparence);
			}
			
			// Only entries whose resultType is 10 or 11 are sent, and num tracks the next free
			// index so the array has no gaps; keeping the first and third of three entries puts
			// them at indexes 0 and 1.
			if(items!=null&&items.size()>0){
				JSONArray detailitems = new JSONArray();
				int num = 0;
				for (int i = 0; i < items.size(); i++) {
					for (int j = 0; j < items.get(i).items.size(); j++) {
						JSONObject item = new JSONObject();
						int resultType = items.get(i).items.get(j).resultType;
						if (resultType == 10
								|| resultType == 11) {
							item.put("planId", items.get(i).items.get(j).planId);
							item.put("type", items.get(i).items.get(j).type);
							item.put("resultType",
									items.get(i).items.get(j).resultType);
							item.put("remark", items.get(i).items.get(j).remark);
							// itemId is added only on the modify path.
							if (isAdd == MODIFY) {
								item.put("itemId",
										items.get(i).items.get(j).itemId);
							}
							detailitems.put(num, item);
							num++;
						}
					}
				}
				jsonObject.put("items", detailitems);
			}

			jsonObject.put("remark", etComment.getText().toString());
			diagnosis = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOilGuagePicked(
			OilGaugeBean.DataEntity.CarOilGaugesEntity carOilGaugesEntity) {
		// The picked gauge's id becomes oilGaugeType, which clears the submit check, and its name
		// is shown in the gauge row.
		oilGaugeType = carOilGaugesEntity.id;
		youbiao.setText(carOilGaugesEntity.name);
	}

	@Override
	public void dots(List<DiagnoseSurfaceBean> appearanceGrids) {
		// Clearing before adding keeps dotlist equal to the adapter's latest full set rather than
		// a running total.
		dotlist.clear();
		dotlist.addAll(appearanceGrids);
	}
}
