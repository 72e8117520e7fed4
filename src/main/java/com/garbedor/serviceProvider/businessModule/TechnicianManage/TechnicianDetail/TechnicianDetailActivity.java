/*
 * Shows one technician's record and lets the provider change the technician's type and fee,
 * approve or reject a pending binding, or unbind the technician. onCreate and onNewIntent both
 * read technicianId, auditStatus and id from the intent, lay out the screen for that audit status,
 * and ask the presenter for details. The presenter answers through the TechnicianDetailView
 * callbacks: setTechnicianDetail fills the views and keeps the bean in mDataBean. onClick, the
 * popup listeners and the confirm dialog turn taps into presenter calls, and each successful
 * result posts a refresh_technician_list event on RxBus. editType is state shared by the type
 * picker, the save, refuse and pass branches, and the outgoing requests.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage.TechnicianDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.event.RxBus;
import com.garbedor.library.widget.CircleImageView;
import com.garbedor.library.widget.NoScrollGridView;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.commonView.viewPager.ViewPagerActivity;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import java.util.ArrayList;

/**
 * Implements TechnicianDetailView so that the presenter, which is built with this, can deliver its
 * results back through the callbacks below.
 */
public class TechnicianDetailActivity extends BaseActivity implements TechnicianDetailView {
    static final String TAG = "PartnershipDetailAc";
    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right)
    TextView base_title_right;
    @Bind(R.id.iv_technician_logo)
    CircleImageView iv_technician_logo;
    @Bind(R.id.tv_technician_name)
    TextView tv_technician_name;
    @Bind(R.id.tv_technician_phone)
    TextView tv_technician_phone;
    @Bind(R.id.tv_technician_num)
    TextView tv_technician_num;
    @Bind(R.id.tv_technician_state)
    TextView tv_technician_state;
    @Bind(R.id.tv_technician_type_title)
    TextView tv_technician_type_title;
    @Bind(R.id.tv_technician_type)
    TextView tv_technician_type;
    @Bind(R.id.tv_business_time)
    TextView tv_business_time;
    @Bind(R.id.rl_technician_fee)
    RelativeLayout rl_technician_fee;
    @Bind(R.id.tv_technician_fee_title)
    TextView tv_technician_fee_title;
    @Bind(R.id.ed_technician_fee)
    EditText ed_technician_fee;
    @Bind(R.id.iv_good_brand_1)
    ImageView iv_good_brand_1;
    @Bind(R.id.iv_good_brand_2)
    ImageView iv_good_brand_2;
    @Bind(R.id.tv_good_service_1)
    TextView tv_good_service_1;
    @Bind(R.id.iv_good_service_1)
    ImageView iv_good_service_1;
    @Bind(R.id.tv_good_service_2)
    TextView tv_good_service_2;
    @Bind(R.id.iv_good_service_2)
    ImageView iv_good_service_2;
    @Bind(R.id.gv_certificate_photo)
    NoScrollGridView gv_certificate_photo;
    @Bind(R.id.gv_qualification_photo)
    NoScrollGridView gv_qualification_photo;
    @Bind(R.id.tv_technician_save)
    TextView tv_technician_save;
    @Bind(R.id.tv_technician_refuse)
    TextView tv_technician_refuse;
    @Bind(R.id.tv_technician_pass)
    TextView tv_technician_pass;
    @Bind(R.id.ll_technician_refuse_pass)
    LinearLayout ll_technician_refuse_pass;

    /**
     * Both popups are rebuilt on every tap that opens them. They are kept in fields so their click
     * listeners can dismiss them.
     */
    TechnicianDetailPresenter mTechnicianDetailPresenter;
    TechnicianDetailPopupWindow mTechnicianDetailPopupWindow;
    TypeChoosePopupWindow mTypeChoosePopupWindow;
    /**
     * Taken from the intent, defaulting to 0. The values 0 to 3 pick the branch in initUI, and the
     * same codes go out as new statuses: 0 on pass, 3 on refuse, 2 on unbind.
     */
    public int auditStatus;
    /**
     * Taken from the intent, defaulting to 0. It is sent together with technicianId in every
     * presenter request.
     */
    public long id;
    public String technicianId;
    /**
     * 0 means no type has been chosen or derived on this screen yet; 11 is the value the code uses
     * for a plain technician.
     */
    public int editType = 0; //10 为诊断师

    /**
     * Starts as an empty bean, so the refuse and pass branches can read its type even before the
     * detail response has arrived.
     */
    public TechnicianDetailBean.DataBean mDataBean = new TechnicianDetailBean.DataBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_detail);
        ButterKnife.bind(this);
        // checkIntent has to run first, because initUI switches on auditStatus and initData sends
        // id and technicianId.
        checkIntent(getIntent());
        initUI();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it. The same setup then runs again
        // with the new extras.
        setIntent(intent);
        Log.e(TAG, "onNewIntent = ");
        checkIntent(intent);
        initUI();
        initData();
    }

    private void checkIntent(Intent intent) {

        technicianId = intent.getStringExtra("technicianId");
        auditStatus = intent.getIntExtra("auditStatus", 0);
        id = intent.getLongExtra("id", 0);

        if (OdyUtil.isEmpty(technicianId)) {
            Log.i(TAG, "checkIntent: technicianId = null ");
            finish();
        }

    }

    private void initUI() {
        base_title_title.setText("技师详情");
        base_title_title.setVisibility(View.VISIBLE);
        base_title_right.setText("操作");
        base_title_right.setVisibility(View.VISIBLE);

        // Every operation view is hidden first, so a rerun from onNewIntent does not leave buttons
        // from the previous status showing.
        showRightOperationButton(false);
        showBottomOperationButton(false);
        showSaveButton(false);
        // 0 is approved, 1 pending, 2 unbound and 3 rejected. The title and the colour of the
        // status text follow the case.
        switch (auditStatus) {
            case 0:
                tv_technician_state.setText("审核通过");
                base_title_title.setText("技师详情");

                tv_technician_state.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.system_color));
                tv_technician_fee_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_333333));
                tv_technician_type_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_333333));

                // In an approved record only the title-bar operation menu is offered, and type and
                // fee stay locked until Edit is chosen from it.
                showRightOperationButton(true);
                isTypeOrFeeAvailable(false);
                break;
            // Cases 1 to 3 show the bottom refuse/pass bar. They never call isTypeOrFeeAvailable,
            // so the type and fee fields keep whatever clickable and enabled state they already
            // had.
            case 1:
                tv_technician_state.setText("待审核");
                tv_technician_state.setTextColor(Color.parseColor("#3b8de9"));
                base_title_title.setText("技师审核");

                showBottomOperationButton(true);
                break;
            case 2:
                tv_technician_state.setText("解除绑定");
                tv_technician_state.setTextColor(Color.parseColor("#ff6701"));
                base_title_title.setText("技师审核");

                showBottomOperationButton(true);
                break;
            case 3:
                tv_technician_state.setText("审核拒绝");
                tv_technician_state.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_red));
                base_title_title.setText("技师审核");

                showBottomOperationButton(true);
                break;
            // Any other status is shown like 0, except that the fee and type title colours are not
            // reset.
            default:
                tv_technician_state.setText("审核通过");
                base_title_title.setText("技师详情");
                tv_technician_state.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.system_color));
                showRightOperationButton(true);
                isTypeOrFeeAvailable(false);
                break;
        }

        // Each setText inside this watcher calls onTextChanged again with the rewritten text. That
        // second pass then meets none of the conditions.
        ed_technician_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 控制小数点后面两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point and keeps at most two. For "12.345":
                    // length 6, point at index 2, 6-1-2 = 3 > 2, so subSequence(0, 5) gives
                    // "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        ed_technician_fee.setText(s);
                        ed_technician_fee.setSelection(s.length());
                    }
                }
                //控制首个字符不能为 . ,默认补零
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    ed_technician_fee.setText(s);
                    ed_technician_fee.setSelection(2);
                }

                // 首位为 0 时第二位只能为 '.'，否则去掉首位的 0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        ed_technician_fee.setText(s.subSequence(1, s.length()));
                        ed_technician_fee.setSelection(1);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {

        // The presenter is recreated on every initData call, including the one from onNewIntent,
        // and is given this screen as its view.
        mTechnicianDetailPresenter = new TechnicianDetailPresenterImpl(this);
        refreshData();
    }

    private void refreshData() {
        // Also called after a successful save, to reload the record with the new values.
        mTechnicianDetailPresenter.queryTechnicianDetail(id, technicianId);
    }


    @Override
    public void setTechnicianDetail(TechnicianDetailBean.DataBean dataBean) {

        // A null response leaves both the views and mDataBean as they were.
        if (dataBean != null) {
            mDataBean = dataBean;

            // The head picture goes through getQiNiuSquareURL with the view and 200, and shows the
            // default avatar drawable as its placeholder.
            ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(dataBean.technicianOutVO.headPictureUrl, iv_technician_logo, 200)
                    , iv_technician_logo, ImageLoaderFactory.getDefaultImageOptions(R.drawable.public_img_touxiang));

            // Empty fields are made INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            if (OdyUtil.isEmpty(dataBean.technicianOutVO.name)) {
                tv_technician_name.setVisibility(View.INVISIBLE);
            } else {
                tv_technician_name.setVisibility(View.VISIBLE);
                tv_technician_name.setText(dataBean.technicianOutVO.name);
            }

            if (OdyUtil.isEmpty(dataBean.technicianOutVO.phone)) {
                tv_technician_phone.setVisibility(View.INVISIBLE);
            } else {
                tv_technician_phone.setVisibility(View.VISIBLE);
                tv_technician_phone.setText(dataBean.technicianOutVO.phone);
            }

            if (OdyUtil.isEmpty(dataBean.technicianOutVO.cardNumber)) {
                tv_technician_num.setVisibility(View.INVISIBLE);

            } else {
                tv_technician_num.setVisibility(View.VISIBLE);
                tv_technician_num.setText(dataBean.technicianOutVO.cardNumber);
            }
            // Type 10 is the only type shown with a visible fee row. Any other value is labelled
            // as a plain technician and its fee row is removed.
            if (dataBean.type == 10) {

                tv_technician_type.setText("诊断师");
                rl_technician_fee.setVisibility(View.VISIBLE);

            } else {
                tv_technician_type.setText("技师");
                rl_technician_fee.setVisibility(View.GONE);

            }
            // The fee text is filled even when the row is hidden. For type 11 the action branches
            // clear it before sending anyway.
            if (OdyUtil.isEmpty(dataBean.charge)) {
                ed_technician_fee.setText("");
            } else {
                ed_technician_fee.setText(StringUtils.stringToStringWith2Zero(dataBean.charge));
            }


            if (OdyUtil.isEmpty(dataBean.technicianOutVO.entryTime)) {
                tv_business_time.setVisibility(View.INVISIBLE);

            } else {
                tv_business_time.setVisibility(View.VISIBLE);
                tv_business_time.setText(dataBean.technicianOutVO.entryTime);
            }

            // When the list is non-empty the first logo is always shown. The second is loaded only
            // when the list has exactly two entries.
            if (dataBean.brandVOList != null && !dataBean.brandVOList.isEmpty() && dataBean.brandVOList.size() != 0) {
                iv_good_brand_1.setVisibility(View.VISIBLE);
                ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(dataBean.brandVOList.get(0).logo, iv_good_brand_1, 25)
                        , iv_good_brand_1);
                if (dataBean.brandVOList.size() == 2) {
                    iv_good_brand_2.setVisibility(View.VISIBLE);
                    ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(dataBean.brandVOList.get(1).logo, iv_good_brand_2, 25)
                            , iv_good_brand_2);

                }
            } else {
                iv_good_brand_1.setVisibility(View.GONE);
                iv_good_brand_2.setVisibility(View.GONE);
            }

            // Follows the same rule as the brands. A null service name shows as an empty label.
            if (dataBean.moduleVOList != null && !dataBean.moduleVOList.isEmpty() && dataBean.moduleVOList.size() != 0) {
                tv_good_service_1.setVisibility(View.VISIBLE);
                iv_good_service_1.setVisibility(View.VISIBLE);
                tv_good_service_1.setText(dataBean.moduleVOList.get(0).name == null ? "" : dataBean.moduleVOList.get(0).name);
                ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(dataBean.moduleVOList.get(0).url, iv_good_service_1, 30)
                        , iv_good_service_1, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));
                if (dataBean.moduleVOList.size() == 2) {
                    tv_good_service_2.setVisibility(View.VISIBLE);
                    iv_good_service_2.setVisibility(View.VISIBLE);
                    tv_good_service_2.setText(dataBean.moduleVOList.get(1).name == null ? "" : dataBean.moduleVOList.get(1).name);
                    ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(dataBean.moduleVOList.get(1).url, iv_good_service_2, 30)
                            , iv_good_service_2, ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));

                }
            } else {
                tv_good_service_1.setVisibility(View.GONE);
                iv_good_service_1.setVisibility(View.GONE);
                tv_good_service_2.setVisibility(View.GONE);
                iv_good_service_2.setVisibility(View.GONE);
            }
            // The certificate grid always has three slots, in order: front, back and hand-held
            // card. A null URL still takes up its slot, and the listener below reuses this same
            // array.
            final String[] certificate_photo = {dataBean.cardFrontUrl, dataBean.cardBackUrl, dataBean.cardHandUrl};
            mCertificateAdapter = new GridViewPictureAdapter(certificate_photo);
            gv_certificate_photo.setAdapter(mCertificateAdapter);

            gv_certificate_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the picture viewer with every URL in the grid and the tapped position,
                    // so it starts on the picture that was touched.
                    Intent intent = new Intent(TechnicianDetailActivity.this.mActivity, ViewPagerActivity.class);
                    intent.putExtra("urls", certificate_photo);
                    intent.putExtra("position", position);
                    TechnicianDetailActivity.this.mActivity.startActivity(intent);

                }
            });
            // When the list is null or empty, the qualification grid keeps any adapter and
            // listener it already had.
            if (dataBean.technicianPictureList != null && !dataBean.technicianPictureList.isEmpty()) {
                final String[] qualification_photo = new String[dataBean.technicianPictureList.size()];
                for (int i = 0; i < dataBean.technicianPictureList.size(); i++) {
                    qualification_photo[i] = dataBean.technicianPictureList.get(i).url;
                }
                mQualificationAdapter = new GridViewPictureAdapter(qualification_photo);
                gv_qualification_photo.setAdapter(mQualificationAdapter);
                gv_qualification_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(TechnicianDetailActivity.this.mActivity, ViewPagerActivity.class);
                        intent.putExtra("urls", qualification_photo);
                        intent.putExtra("position", position);
                        TechnicianDetailActivity.this.mActivity.startActivity(intent);

                    }
                });

            }
        }

    }

    GridViewPictureAdapter mCertificateAdapter, mQualificationAdapter;

    @OnClick({R.id.base_title_back, R.id.base_title_right, R.id.tv_technician_type, R.id.tv_technician_save, R.id.tv_technician_refuse, R.id.tv_technician_pass})
    public void onClick(View view) {
        // The fee is read once, trimmed, before the switch. The save, refuse and pass branches all
        // use this copy.
        String charge_string = ed_technician_fee.getText().toString().trim() ;
        switch (view.getId()) {
            case R.id.base_title_back:
                mActivity.finish();
                break;
            case R.id.base_title_right:
                mTechnicianDetailPopupWindow = new TechnicianDetailPopupWindow(mActivity, new EditClickListener(), new UnbindClickListener());
                mTechnicianDetailPopupWindow.showAsDropDown(base_title_right);
                break;
            case R.id.tv_technician_type:

                // The keyboard is closed before the picker opens. Picking a diagnostician also
                // shows the fee row and enables both fields; picking a plain technician hides the
                // row.
                ArrayList<String> types = new ArrayList<>();
                types.add("诊断师");
                types.add("技师");
                OdyUtil.closeKeyboard(mActivity);
                mTypeChoosePopupWindow = new TypeChoosePopupWindow(mActivity, types);
                mTypeChoosePopupWindow.showPopWin();
                mTypeChoosePopupWindow.onItemOnClicker(new TypeChoosePopupWindow.TypePickInterface() {
                    @Override
                    public void onPickItemOnClicker(String type) {
                        if ("技师".equals(type)) {
                            editType = 11;
                            tv_technician_type.setText("技师");
                            rl_technician_fee.setVisibility(View.GONE);

                        } else {
                            editType = 10;
                            tv_technician_type.setText("诊断师");
                            rl_technician_fee.setVisibility(View.VISIBLE);
                            isTypeOrFeeAvailable(true);

                        }
                    }
                });
                break;
            case R.id.tv_technician_save:
                // On save, editType is taken from the displayed label, not from an earlier pick,
                // so editing the label is what counts. "诊断师" gives 10 and anything else gives 11.
                if ("诊断师".equals(tv_technician_type.getText().toString().trim()))
                    editType = 10;
                else
                    editType = 11;
                if (editType == 10) {
                    // This break leaves the whole switch, so no request is sent while a
                    // diagnostician has no fee. For a plain technician the fee is sent empty.
                    if (charge_string == null || "".equals(charge_string)) {
                        showToast("请填写诊断费");
                        break;
                    }
                } else if (editType == 11) {
                    charge_string = "";
                }
                // Saving resends the current auditStatus unchanged.
                mTechnicianDetailPresenter.editTechnicianDetail(id, editType, technicianId, auditStatus, charge_string);
                break;
            case R.id.tv_technician_refuse:
                // With no pick on this screen, the type falls back to the loaded record, and 0
                // becomes 11. For example, a loaded type of 10 gives 10, which then requires a
                // fee.
                if(editType == 0){
                    if(mDataBean.type == 0 || OdyUtil.isEmpty(mDataBean.type+"")){
                        editType = 11;
                    }else{
                        editType = mDataBean.type;
                    }
                }

                if (editType == 10) {
                    if (charge_string == null || "".equals(charge_string)) {
                        showToast("请填写诊断费");
                        break;
                    }
                } else if (editType == 11) {
                    charge_string = "";
                }
                // Refusing sends status 3, the rejected code.
                mTechnicianDetailPresenter.disApproveBinding(id, editType, technicianId, 3, charge_string);
                break;
            case R.id.tv_technician_pass:

                if(editType == 0){
                    if(mDataBean.type == 0 || OdyUtil.isEmpty(mDataBean.type+"")){
                        editType = 11;
                    }else{
                        editType = mDataBean.type;
                    }
                }
                if (editType == 10) {
                    if (charge_string == null || "".equals(charge_string)) {
                        showToast("请填写诊断费");
                        break;
                    }
                } else if (editType == 11) {
                    charge_string = "";
                }

                // Passing sends status 0, the approved code.
                mTechnicianDetailPresenter.approveBinding(id, editType, technicianId, 0, charge_string);
                break;
            default:
                break;
        }
    }

    @Override
    public void editTechnicianDetail(BaseIsSuccessBean dataBean) {
        // Success requires a non-null data with result true; any other response shows the server
        // message. On success the screen leaves edit mode, restores the normal title colours,
        // reloads, and posts the list-refresh event with "0".
        if (dataBean.data != null && dataBean.data.result) {
            showToast("保存成功");
            isTypeOrFeeAvailable(false);
            showSaveButton(false);
            refreshData();
            tv_technician_fee_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_333333));
            tv_technician_type_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_333333));
            RxBus.get().post("refresh_technician_list", String.valueOf(0));

        } else {

            showToast(dataBean.message);
        }

    }

    @Override
    public void approveBinding(BaseIsSuccessBean dataBean) {
        // On success the refresh event is posted before the screen closes.
        if (dataBean.data != null && dataBean.data.result) {


            RxBus.get().post("refresh_technician_list", String.valueOf(0));
            finish();
        } else {

            showToast(dataBean.message);
        }
    }

    @Override
    public void disApproveBinding(BaseIsSuccessBean dataBean) {
        if (dataBean.data != null && dataBean.data.result) {

            RxBus.get().post("refresh_technician_list", String.valueOf(0));
            finish();
        } else {

            showToast(dataBean.message);
        }
    }

    @Override
    public void updateAuditStatus(BaseIsSuccessBean dataBean) {
        // This is the result of the unbind request sent from the confirm dialog in
        // UnbindClickListener.
        if (dataBean.data != null && dataBean.data.result) {
            //解绑成功
            showToast("解绑成功");
            RxBus.get().post("refresh_technician_list", String.valueOf(0));
            finish();
        } else {

            showToast(dataBean.message);
        }
    }

    /**
     * Handles the Edit entry in the operation popup. It unlocks type and fee, shows the save
     * button, and turns both titles red to mark them as editable.
     */
    public class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mTechnicianDetailPopupWindow.dismiss();
            isTypeOrFeeAvailable(true);
            showSaveButton(true);
            tv_technician_fee_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_red));
            tv_technician_type_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_red));

        }

    }

    /**
     * Handles the Unbind entry. The popup is dismissed and a confirm dialog opens; confirming
     * sends status 2, and the result arrives in updateAuditStatus.
     */
    public class UnbindClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mTechnicianDetailPopupWindow.dismiss();
            String content = "是否确定解绑";

            new MyCustomDialog(TechnicianDetailActivity.this.mActivity,
                    0, content, null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    mTechnicianDetailPresenter.updateAuditStatus(id, technicianId, 2);

                }

            });

        }

    }

    /**
     * Type picking and fee editing are always switched together. A non-clickable type label never
     * reaches onClick, so the picker cannot open.
     */
    private void isTypeOrFeeAvailable(boolean clickable){
        if(clickable){
            tv_technician_type.setClickable(true);
            ed_technician_fee.setEnabled(true);
        }else {
            tv_technician_type.setClickable(false);
            ed_technician_fee.setEnabled(false);
        }
    }

    /**
     * This hides or shows the title-bar operation text, which is the only way to reach the Edit
     * and Unbind popup.
     */
    void showRightOperationButton(Boolean isShow) {
        if (isShow) {
            base_title_right.setVisibility(View.VISIBLE);
        } else {
            base_title_right.setVisibility(View.GONE);
        }
    }

    void showSaveButton(Boolean isShow) {
        if (isShow) {
            tv_technician_save.setVisibility(View.VISIBLE);
        } else {
            tv_technician_save.setVisibility(View.GONE);
        }
    }

    /**
     * Hides or shows the refuse and pass buttons together through their shared container.
     */
    void showBottomOperationButton(Boolean isShow) {
        if (isShow) {
            ll_technician_refuse_pass.setVisibility(View.VISIBLE);
        } else {
            ll_technician_refuse_pass.setVisibility(View.GONE);
        }
    }


}
