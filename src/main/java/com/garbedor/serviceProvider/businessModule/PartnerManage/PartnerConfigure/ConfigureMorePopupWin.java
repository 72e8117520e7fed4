/*
 * Full-screen popup menu of extra partner actions that reports the chosen action as an int code
 * through MoreConfigListener. The constructor inflates the layout, makes this popup the click
 * listener of four rows, and shows either the suspend row or the restore row depending on
 * partnerStatus. Any click dismisses the window first. The whole-area row only closes the window,
 * while the other rows send code 0, 1 or 2.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garbedor.serviceProvider.R;

public class ConfigureMorePopupWin extends PopupWindow implements View.OnClickListener {

    /**
     * configType is 0 for rl_suspend, 1 for rl_restore and 2 for rl_regulate.
     */
    public interface MoreConfigListener{
       public void onMoreConfig(int configType);
    }

    MoreConfigListener mMoreConfigListener;

    /**
     * 更多中控件构造方法
     *
     * @param context
     * @param partnerStatus  伙伴状态，0正常，1暂停
     * @param moreConfigListener 更多点击事件接口
     */
    public ConfigureMorePopupWin(Context context, int partnerStatus,MoreConfigListener moreConfigListener) {
        this.mMoreConfigListener = moreConfigListener;
        View mainView = LayoutInflater.from(context).inflate(
                R.layout.partner_configure_more, null);
        View rl_whole = mainView.findViewById(R.id.rl_whole);
        rl_whole.setOnClickListener(this);
        View rl_suspend = mainView.findViewById(R.id.rl_suspend);
        rl_suspend.setOnClickListener(this);
        View rl_restore=mainView.findViewById(R.id.rl_restore);
        rl_restore.setOnClickListener(this);
        View rl_regulate=mainView.findViewById(R.id.rl_regulate);
        rl_regulate.setOnClickListener(this);
        // Status 1 shows restore; any other value, including 0, shows suspend. Exactly one of the
        // two rows is visible.
        if (partnerStatus==1){
            rl_suspend.setVisibility(View.GONE);
            rl_restore.setVisibility(View.VISIBLE);
        }else{
            rl_suspend.setVisibility(View.VISIBLE);
            rl_restore.setVisibility(View.GONE);
        }

        //设置宽、高，动画效果
        this.setContentView(mainView);
        // Focusable with outside touches enabled lets a touch outside the content or the back key
        // close the popup.
        this.setOutsideTouchable(true);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_scale_top_right);
        this.setFocusable(true);

        // Because the window fills the screen, this semi-transparent black background dims
        // everything behind the menu.
        ColorDrawable dw = new ColorDrawable(0x4d000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the listener runs with the popup already closed. With a null
        // listener a click still closes it.
        dismiss();
        if (mMoreConfigListener!=null){
            int id=v.getId();
            switch (id){
                case R.id.rl_whole:
                    dismiss();
                    break;
                case R.id.rl_suspend:
                    mMoreConfigListener.onMoreConfig(0);
                    break;
                case R.id.rl_restore:
                    mMoreConfigListener.onMoreConfig(1);
                    break;
                case R.id.rl_regulate:
                    mMoreConfigListener.onMoreConfig(2);
                    break;
                default:
                    break;
            }
        }

    }

}
