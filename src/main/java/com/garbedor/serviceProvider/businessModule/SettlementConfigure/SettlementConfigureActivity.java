/*
 * Settlement configuration screen that loads a shop's tax-fee and device-fee percentages from the
 * server, lets the user edit them and saves them back. On create it binds the views, installs a
 * text watcher on each fee field and then runs the query. The query's response is written into
 * both fields, which fires the watchers, so loaded values pass through the same normalising as
 * typed input. Each watcher allows at most two decimals, adds a leading zero before a dot, strips
 * any other leading zero and caps the value at 100, then copies the text into its string field and
 * rechecks the save button. Saving sends both fees along with the shop identifiers the query
 * returned.
 */
package com.garbedor.serviceProvider.businessModule.SettlementConfigure;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

public class SettlementConfigureActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.base_title_back)
	ImageView base_title_back;
	@Bind(R.id.base_title_title)
	TextView base_title_title;
	@Bind(R.id.et_taxfee)
	EditText et_taxfee;//税费
	@Bind(R.id.et_devicefee)
	EditText et_devicefee;//设备费
	@Bind(R.id.tv_save)
	TextView tv_save;

	/**
	 * taxFee and deviceFee mirror the field text and are kept current by the watchers; the three
	 * shop fields stay empty until the query fills them and are sent back unchanged on save.
	 */
	public String taxFee;
	public String deviceFee;
	public String shopId="";
	public String shopType="";
	public String dataToAccount="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlment_configure);
		// Binding has to happen before initUI, which uses the bound views straight away.
		ButterKnife.bind(this);
		initUI();
		// Runs after initUI so the watchers are already in place when the query's response fills
		// the fields.
		initData();
	}

	private void initUI() {
		base_title_title.setText("结算配置");
		base_title_title.setVisibility(View.VISIBLE);
		base_title_back.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		et_taxfee.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s.toString().contains(".")) {
					// Counts the digits after the dot; for example "12.345" has length 6 and its
					// dot at index 2, so 6 - 1 - 2 = 3 > 2 and the text is cut to "12.34".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						et_taxfee.setText(s);
						et_taxfee.setSelection(s.length());
					}
				}
				// For example ".5" becomes "0.5", with the cursor placed after the dot at index 2.
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					et_taxfee.setText(s);
					et_taxfee.setSelection(2);
				}
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					// A zero followed by anything but a dot is dropped, for
					// example "05" becomes "5". The nested watcher call stores that value, so this
					// call returns early.
					if (!s.toString().substring(1, 2).equals(".")) {
						et_taxfee.setText(s.subSequence(1, s.length()));
						et_taxfee.setSelection(1);
						return;
					}
				}
					// Reads the field rather than s because the setText calls above may already
					// have replaced its text.
					float parseFloat = StringUtils.parseFloat(et_taxfee.getText().toString());
					// For example "150" parses to 150 and is replaced with "100", with the cursor
					// placed after its three characters.
					if (parseFloat > 100) {
						et_taxfee.setText("100");
						et_taxfee.setSelection(3);
						OdyUtil.showToast(getApplicationContext(), "请输入100%以内的数值");
					}
					taxFee= et_taxfee.getText().toString();
					// Runs on every accepted edit, so the save button tracks whether both fields
					// are filled.
					checkConfirmEnable();
				}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_devicefee.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						et_devicefee.setText(s);
						et_devicefee.setSelection(s.length());
					}
				}
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					et_devicefee.setText(s);
					et_devicefee.setSelection(2);
				}
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						et_devicefee.setText(s.subSequence(1, s.length()));
						et_devicefee.setSelection(1);
						return;
					}
				}
				float parseFloat = StringUtils.parseFloat(et_devicefee.getText().toString());
				if (parseFloat > 100) {
					et_devicefee.setText("100");
					et_devicefee.setSelection(3);
					OdyUtil.showToast(getApplicationContext(), "请输入100%以内的数值");
				}
				deviceFee= et_devicefee.getText().toString();
				checkConfirmEnable();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void initData() {
		queryAccountRateSettingList();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_save:
			saveOrUpdateAccountRateSetting();
			break;
		case R.id.base_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Save is enabled only when both fee fields are non-empty.
	 */
	private void checkConfirmEnable() {
		if (OdyUtil.isEmpty(et_taxfee.getText().toString()) || OdyUtil.isEmpty(et_devicefee.getText().toString())) {
			tv_save.setEnabled(false);
		} else {
			tv_save.setEnabled(true);
		}
	}
    public void queryAccountRateSettingList(){
		RequestParams params = new RequestParams();
		// The request carries no parameters; the reply is parsed into AccountRateSettingDtoBean.
		ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryAccountRateSettingList"),params , AccountRateSettingDtoBean.class, new RequestBackListener() {
			@Override
			public void onSuccess(BaseRequestBean data) {
				super.onSuccess(data);
				AccountRateSettingDtoBean bean= (AccountRateSettingDtoBean) data;
				// When data is null, all fields keep their defaults and the inputs stay as they
				// are.
				if (bean.data!=null){
					shopId=bean.data.shopId;
					shopType=bean.data.shopType;
					dataToAccount=bean.data.dataToAccount;
					deviceFee=bean.data.deviceFee;
					taxFee=bean.data.taxFee;
					// The device fee is set first, so its watcher may briefly disable save until
					// the tax-fee setText below fills the second field.
					et_devicefee.setText(deviceFee);
					et_taxfee.setText(taxFee);
				}
			}
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void finish() {
				super.finish();
			}
			@Override
			public void onError(String msg) {
				super.onError(msg);
			}
			@Override
			public void onNetworkError() {
				super.onNetworkError();
				// Only a network failure shows a message here; other errors get just the base
				// handling.
				OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
			}
		});
	}
	/**
	 * Sends the current fee strings and the stored shop identifiers as GET parameters, so a value
	 * that was never set is sent as whatever is stored.
	 */
	public void saveOrUpdateAccountRateSetting(){
		RequestParams params = new RequestParams();
		params.put("taxFee",taxFee);
		params.put("deviceFee",deviceFee);
		params.put("shopType",shopType);
		params.put("shopId",shopId);
		params.put("dataToAccount",dataToAccount);
		ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("saveOrUpdateAccountRateSetting"),params , BaseIsSuccessBean.class, new RequestBackListener() {
			@Override
			public void onSuccess(BaseRequestBean data) {
				super.onSuccess(data);
				OdyUtil.showToast(data.message);
				// Once the server has accepted the save, its message is shown and
				// mActivity.finish() is called.
				mActivity.finish();
			}
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void finish() {
				super.finish();
			}
			@Override
			public void onError(String msg) {
				super.onError(msg);
			}
			@Override
			public void onNetworkError() {
				super.onNetworkError();
				OdyUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.network_error));
			}
		});
	}
/**
 * Reply shape for the settings query: data carries the shop identifiers and both fees as strings.
 */
class AccountRateSettingDtoBean extends BaseRequestBean {
	public  AccountRateSettingDto data;
	public class AccountRateSettingDto {
		public String shopId;
		public String shopType;
		public String dataToAccount;
		public String deviceFee;
		public String taxFee;
	}
}
}
