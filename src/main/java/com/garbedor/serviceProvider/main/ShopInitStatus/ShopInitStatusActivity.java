/*
 * Shows the shop's initialisation progress across three steps (shop information, technicians and
 * car brands) and lets the user submit once all three are complete. Each onResume asks the
 * presenter to query the server, and the presenter calls back queryResult, which colours each
 * step's label and enables the submit button only when all three statuses are "0". Tapping a step
 * row opens its configuration screen, and coming back triggers onResume and so a fresh query.
 * Submitting also goes through the presenter, and sumbitResult closes the screen on success.
 */
package com.garbedor.serviceProvider.main.ShopInitStatus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.MajorBrandsManage.MajorBrandsActivity;
import com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShopConfigureActivity;
import com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianConfigActivity;
import com.garbedor.util.MyCustomDialog;

public class ShopInitStatusActivity extends BaseActivity implements ShopInitStatusView{
    @Bind(R.id.base_title_back)
    ImageView base_title_back;

    @Bind(R.id.base_title_title)
    TextView base_title_title;

    @Bind(R.id.base_title_right)
    TextView base_title_right;

    /**
     * The field name ends in an extra l that the id does not have, and the binder relies on this
     * exact name.
     */
    @Bind(R.id.rl_to_shop_infomation)
    RelativeLayout rl_to_shop_infomationl;

    @Bind(R.id.tv_shop_status)
    TextView tv_shop_status;

    @Bind(R.id.tv_tech_status)
    TextView tv_tech_status;

    @Bind(R.id.tv_car_status)
    TextView tv_car_status;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Bind(R.id.rl_to_car_config)
    RelativeLayout rl_to_car_config;

    @Bind(R.id.rl_to_technician_config)
    RelativeLayout rl_to_technician_config;

    /**
     * Created in init from onCreate, which the platform runs before onResume, so the query in
     * onResume always has a presenter.
     */
    private ShopInitStatusPresenterImpl shopInitStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_shop_infomation);
        // init writes to the title views, so it must come after the layout is set.
        init();
    }

    private void init(){
        shopInitStatusPresenter = new ShopInitStatusPresenterImpl(this);

        base_title_title.setVisibility(View.VISIBLE);
        base_title_title.setText("店铺初始化");

        base_title_right.setVisibility(View.VISIBLE);
        base_title_right.setText("联系客服");
    }

    /**
     * One handler serves every clickable view and branches on the tapped view's id; any id outside
     * the list falls to default and does nothing.
     */
    @OnClick({R.id.btn_submit, R.id.rl_to_shop_infomation,
            R.id.rl_to_car_config,
            R.id.base_title_back, R.id.base_title_right, R.id.rl_to_technician_config})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // 提交初始化状态到服务器
                shopInitStatusPresenter.submitStatus();
                break;
            case R.id.rl_to_shop_infomation:
                // Each step row opens its own screen while this one stays on the stack, so
                // returning resumes it and refreshes the statuses.
                start2Activity(ShopConfigureActivity.class);
                break;
            case R.id.rl_to_technician_config:
                start2Activity(TechnicianConfigActivity.class);
                break;
            case R.id.rl_to_car_config:
                start2Activity(MajorBrandsActivity.class);
                break;
            case R.id.base_title_back:
                // The back arrow only closes the screen and sends no submit or query.
                finish();
                break;
            case R.id.base_title_right:
                // 调起客服电话
                new MyCustomDialog(mActivity,
                        getResources().getString(R.string.custom_service_phone).toString(),null);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate re-reads the statuses every time the user returns
        // from a step screen, so a step just finished shows as done.
        shopInitStatusPresenter.queryStatus();
    }

    @Override
    public void queryResult(ShopInitStatusBean.DataBean result) {
        // A null result, for example when the reply had no data object, leaves every label and the
        // button as they were.
        if (result != null) {
            // Only the exact string "0" counts as done (green system colour, "completed"); any
            // other value, including null, shows "not submitted" in red.
            if ("0".equals(result.shopAuditStatus)) {
                tv_shop_status.setText("已完成");
                tv_shop_status.setTextColor(getResources().getColor(R.color.system_color));
            } else {
                tv_shop_status.setText("未提交");
                tv_shop_status.setTextColor(getResources().getColor(R.color.red));
            }

            if ("0".equals(result.technicianAuditStatus)) {
                tv_tech_status.setText("已完成");
                tv_tech_status.setTextColor(getResources().getColor(R.color.system_color));
            } else {
                tv_tech_status.setText("未提交");
                tv_tech_status.setTextColor(getResources().getColor(R.color.red));
            }

            if ("0".equals(result.carStatus)) {
                tv_car_status.setText("已完成");
                tv_car_status.setTextColor(getResources().getColor(R.color.system_color));
            } else {
                tv_car_status.setText("未提交");
                tv_car_status.setTextColor(getResources().getColor(R.color.red));
            }

            // The button is enabled only when all three statuses are "0"; for example, shop "0",
            // technicians "0" and car "1" leaves it disabled and grey.
            if ("0".equals(result.shopAuditStatus) && "0".equals(result.technicianAuditStatus) &&
                    "0".equals(result.carStatus)) {
                btn_submit.setBackgroundResource(R.drawable.rec_radius_green_shape);
                btn_submit.setTextColor(getResources().getColor(R.color.white));
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.color.button_enable_background);
                btn_submit.setTextColor(getResources().getColor(R.color.text_color_999999));
            }
        }
    }

    @Override
    public void sumbitResult(ShopInitStatusBean.DataBean s) {
        // Closes the screen only when the inner data field is the string "true"; any other reply
        // keeps the screen open and shows no message.
        if (s != null && "true".equals(s.data)) {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        // Errors from the presenter reach the user only as a toast.
        showToast(message);
    }
}
