/*
 * Shows the "My" tab: profile header, shop name, score, comment, service and follower counts, and
 * an unread-message badge. The layout shown depends on two stored preference values. onCreateView
 * hides rows according to the user type and identity type. Each onResume asks the presenter for
 * data; which user-info request it makes depends on the user type, and the presenter's results
 * come back through the MyFragmentView methods. Taps on the header and the rows start other
 * activities or open a call dialog.
 */
package com.garbedor.serviceProvider.main.myFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbedor.library.base.BaseFragment;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.request.NetworkManager;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.certification.CertificationActivity;
import com.garbedor.serviceProvider.main.myFragment.message.MessageActivity;
import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.ModifyUserInfoActivity;
import com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.ShopUserInfoBean;
import com.garbedor.serviceProvider.main.myFragment.safe.SafeManageActivity;
import com.garbedor.serviceProvider.main.myFragment.setting.MySettingActivity;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;

/**
 * Acts as the view side of MyFragmentPresenterImpl, which calls back into the userInfo,
 * messageCount and showToast methods.
 */
public class MyFragment extends BaseFragment implements MyFragmentView {
    @Bind(R.id.head_img)
    SimpleDraweeView headImg;
    @Bind(R.id.ll_safe_manage)
    LinearLayout ll_safe_manage;
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_commment_num)
    TextView tvCommmentNum;
    @Bind(R.id.tv_message_num)
    TextView tvMessageNum;
    @Bind(R.id.ll_custom_service)
    LinearLayout llCustomService;
    @Bind(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @Bind(R.id.ll_score)
    LinearLayout llScore;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.tv_service_num)
    TextView tvServiceNum;
    @Bind(R.id.ll_service)
    LinearLayout llService;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.ll_evaluate_info)
    LinearLayout ll_evaluate_info;
    @Bind(R.id.ll_like_line)
    View ll_like_line;
    @Bind(R.id.ll_service_line)
    View ll_service_line;
    @Bind(R.id.rl_whole_my_fragment)
    LinearLayout rl_whole_my_fragment;
    /**
     * Created in onViewCreated, so it already exists when onResume first runs.
     */
    private MyFragmentPresenter myFragmentPresenter;
    /**
     * Holds the last USER_TYPE value read. It is re-read on every resume and on header taps, so it
     * follows changes made in other screens.
     */
    private int userType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound right after inflation; every bound field is null until then.
        View view = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, view);
        // Missing keys fall back to 2 for identityType and 8 for USER_TYPE.
        int identityType = ServiceProviderApplication.getValueByKey("identityType", 2);
        userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        // User type 2 hides the whole evaluation block. Otherwise identityType 1 hides the service
        // and follower rows with their dividers, 2 shows them, and any other value leaves the
        // layout's defaults.
        if (userType == 2) {
            ll_evaluate_info.setVisibility(View.GONE);
        } else {
            switch (identityType) {
                case 1:
                    llService.setVisibility(View.GONE);
                    ll_service_line.setVisibility(View.GONE);
                    llLike.setVisibility(View.GONE);
                    ll_like_line.setVisibility(View.GONE);
                    break;
                case 2:
                    llService.setVisibility(View.VISIBLE);
                    ll_service_line.setVisibility(View.VISIBLE);
                    llLike.setVisibility(View.VISIBLE);
                    ll_like_line.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        myFragmentPresenter = new MyFragmentPresenterImpl(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkManager.instance().isDataUp()) {
            OdyUtil.showToast(mActivity, "哎呀，网络又不给力了");
        }
        // User type 8 loads the profile through requestUserInfo (UserInfoBean). Any other type
        // loads shop info through getUserInfo (ShopUserInfoBean).
        userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        if (userType == 8) {
            myFragmentPresenter.requestUserInfo();
        } else {
            myFragmentPresenter.getUserInfo();
        }
        // The badge count is refreshed on every resume, whatever the user type.
        myFragmentPresenter.requestMessageCount();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. Late network callbacks therefore see null views and skip their
        // updates.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the five views that have click listeners.
     */
    @OnClick({R.id.head_img, R.id.ll_message, R.id.ll_safe_manage, R.id.ll_setting, R.id.ll_custom_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                // User type 8 opens CertificationActivity with titleLabel 1; other types open
                // ModifyUserInfoActivity.
                userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
                if (userType == 8) {
                    Intent intent = new Intent(mActivity, CertificationActivity.class);
                    intent.putExtra("titleLabel", 1);
                    startActivity(intent);
                } else {
                    start2Activity(ModifyUserInfoActivity.class);
                }
                break;
            case R.id.ll_message:
                start2Activity(MessageActivity.class);
                break;
            case R.id.ll_safe_manage:
                start2Activity(SafeManageActivity.class);
                break;
            case R.id.ll_setting:
                start2Activity(MySettingActivity.class);
                break;
            case R.id.ll_custom_service:
                // The dialog receives the phone number currently shown in tvCustomPhone.
                new MyCustomDialog(mActivity, tvCustomPhone.getText().toString(), null);
                break;
        }
    }

    /**
     * Fills the header from a profile response. The null check on headImg stops updates that
     * arrive after the view was destroyed.
     */
    @Override
    public void userInfo(UserInfoBean bean) {
        if (bean != null && bean.data != null && headImg != null) {
            if (!OdyUtil.isEmpty(bean.data.headPictureUrl)) {
                // Loads a 200-pixel square version of the remote picture; with no picture URL the
                // header falls back to a fixed local resource URI.
                headImg.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(bean.data.headPictureUrl, headImg,
                        ImageLoaderFactory.DEFAULT_LENGTH_200));
            } else {
                headImg.setImageURI(Uri.parse("res:///2130837803"));
            }
            // Concatenating with an empty string turns the numeric fields into text.
            tvCommmentNum.setText(bean.data.commentNum + "");
            tvScore.setText(bean.data.score + "");
            tvShopName.setText(bean.data.shopName + "");
            tvUserName.setText(bean.data.name + "");

            tvServiceNum.setText(bean.data.serviceNum + "");
            tvLikeNum.setText(bean.data.followerNum + "");
        }
    }

    /**
     * Fills the header from a shop-user response. Only the picture, shop name and name change; the
     * counters keep their earlier values.
     */
    @Override
    public void userInfo(ShopUserInfoBean bean) {

        if (bean != null && bean.data != null && headImg != null) {
            if (!OdyUtil.isEmpty(bean.data.headPicUrl)) {
                headImg.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(bean.data.headPicUrl, headImg,
                        ImageLoaderFactory.DEFAULT_LENGTH_200));
            } else {
                headImg.setImageURI(Uri.parse("res:///2130837803"));
            }
            tvShopName.setText(bean.data.shopName + "");

            // An empty nickname shows the placeholder "未命名".
            if (!OdyUtil.isEmpty(bean.data.nickName))
                tvUserName.setText(bean.data.nickName);
            else {
                tvUserName.setText("未命名");
            }
        }
    }

    /**
     * Updates the unread-message badge, and does nothing once the views are unbound.
     */
    @Override
    public void messageCount(int messageCount) {
        if (tvMessageNum == null) {
            return;
        }
        // Examples: 0 or a negative count hides the badge, 42 shows "42", and 150 shows "...".
        if (messageCount <= 0) {
            tvMessageNum.setVisibility(View.GONE);
        } else if (messageCount > 99) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText("...");
        } else {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(messageCount + "");
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Warns about the network only when the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden && !NetworkManager.instance().isDataUp()) {
            OdyUtil.showToast(mActivity, "哎呀，网络又不给力了");
        }
    }
}
