/*
 * Receives broadcasts from the JPush SDK and branches on the intent action. Registration,
 * custom-message, rich-push and connection-change actions are only logged. A received notification
 * is parsed for its "templateid" and relayed as an in-app broadcast. An opened notification has
 * its JSON extra mapped into a JPushReceiverBean, which decides the screen to launch. The stored
 * "token" preference decides whether an opened notification leads to the login screen or to that
 * target screen.
 */
package com.garbedor.serviceProvider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.account.certification.CertificationActivity;
import com.garbedor.serviceProvider.account.joinEnterprise.JoinActivity;
import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.businessModule.FundAccountManage.FundAccountManageActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.PartnerConfigureActivity;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailActivity;
import com.garbedor.serviceProvider.main.HomeActivity;
import com.garbedor.serviceProvider.main.appointmentFragment.detail.AppointDetailActivity;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseActivity;
import com.garbedor.util.OdyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Tag for every log line here; the template id constants below are matched only in
     * openActivity, never in handleMessage.
     */
    private static final String TAG = "JPushReceiver";
    // 升星
    public static final long STAR_UPGRADED = 200000;
    //FA(钱包)
    public static final long YO_FUND_ACCOUNT_MANAGE = 104004;
    //合作商配置
    public static final long YO_PARTNER_SHIP_CONFIGURE = 204001;
    //合作商详情
    public static final long YO_PARTNER_SHIP_DETAIL = 204002;

    /**
     * The extras Bundle is read once, then the action is compared branch by branch; only the
     * notification-received and notification-opened branches do more than log.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is logged but not stored or sent anywhere in this class.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom messages are only logged; handleMessage runs for notifications alone.
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知" + bundle.getString(JPushInterface.EXTRA_ALERT));
            // The notification id is read only for the log line below.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Relays the notification to in-app listeners as soon as it arrives, before the user
            // taps it.
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            String strExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Gson gson = new Gson();
            // Gson maps templateid, appointCode, ownerId, carId and partnerId from the extra JSON
            // and leaves absent fields at 0 or null. A null extra yields a null bean, which
            // openActivity ignores once a token exists.
            JPushReceiverBean bean = gson.fromJson(strExtra, JPushReceiverBean.class);
            openActivity(context, bean);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理通知消息（通知消息不会产生自定义消息，这里主要是对特定广播处理）
     *
     * @param context
     * @param bunble
     */
    private void handleMessage(final Context context, Bundle bunble) {
        //使用sdk将所有的数据当作自定义接收键值对
        String extraJson = bunble.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject json = new JSONObject(extraJson);
            // optInt yields 0 when templateid is missing or not numeric, so such a notification
            // matches no branch and sends nothing. Example: {"templateid":203002} sends
            // "auth.info".
            int msgType = json.optInt("templateid");
            if (msgType == 203003 || msgType == 203002 || msgType == 203001 || msgType == 203004) {//合作认证成功|合作入驻审批成功
                Intent intent = new Intent();
                // The broadcast carries no extras; listeners learn only that one of the four
                // certification or settlement templates arrived.
                intent.setAction("auth.info");
                context.sendBroadcast(intent);
            } else if (msgType == 201001 || msgType == 202001) {//确认服务
                Intent intent = new Intent();
                // The same two appointment ids open AppointDetailActivity in openActivity.
                intent.setAction("appoint.list");
                context.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and no broadcast is sent.
            e.printStackTrace();
        }

    }

    /**
     * 打开消息处理的Activity
     *
     * @param context
     * @param bean
     */
    private void openActivity(Context context, JPushReceiverBean bean) {
        // With no stored token the bean is ignored and the login screen opens, so a tapped
        // notification never reaches another screen while logged out.
        if (OdyUtil.isEmpty(ServiceProviderApplication.getValueByKey("token", null))) {
            Intent it = new Intent(context, LoginActivity.class);
            // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start one; CLEAR_TOP removes activities above an existing instance of the target.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        } else {
            // With a token but no parsed bean, nothing opens.
            if (bean == null) {
                return;
            }
            Intent it = new Intent();
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // templateid is a long compared with int literals and long constants; an id with no
            // branch, such as 203001 or 203003, opens nothing.
            if (bean.templateid == 200001) {//诊断
                it.setClass(context, DiagnoseActivity.class);
                it.putExtra("carId", bean.carId);
                it.putExtra("ownerId", bean.ownerId);
                // Diagnosis opens for the car and owner ids from the push, with isAdd passed as
                // the int 0.
                it.putExtra("isAdd", 0);
                context.startActivity(it);
            } else if (bean.templateid == 201001 || bean.templateid == 202001) {//预约
                it.setClass(context, AppointDetailActivity.class);
                it.putExtra("appointCode", bean.appointCode);
                context.startActivity(it);
            } else if (bean.templateid == 203004) {
                //审核通过
                it.setClass(context, CertificationActivity.class);
                context.startActivity(it);
            } else if (bean.templateid == 203002) {//入驻审批通过
                it.setClass(context, JoinActivity.class);
                context.startActivity(it);
            } else if (bean.templateid == STAR_UPGRADED) {
                it.setClass(context, HomeActivity.class);
                // HomeActivity receives the marker string "starUpgraded" under the key
                // "star_upgraded".
                it.putExtra("star_upgraded", "starUpgraded");
                context.startActivity(it);
            } else if (bean.templateid == YO_FUND_ACCOUNT_MANAGE) {
                it.setClass(context, FundAccountManageActivity.class);
                context.startActivity(it);
            } else if (bean.templateid == YO_PARTNER_SHIP_CONFIGURE) {
                it.setClass(context, PartnerConfigureActivity.class);
                it.putExtra("partnerId", bean.partnerId);
                it.putExtra("memberType", "0");//入网审核成功后进详情页或配置页时，memType都传0
                // isFirst is passed as false for pages opened from a push.
                it.putExtra("isFirst",false);
                context.startActivity(it);
            } else if(bean.templateid == YO_PARTNER_SHIP_DETAIL){
                // Posts "0" on the RxBus topic "refresh_partner_list" before the detail page
                // starts, so subscribers to that topic hear about it first.
                RxBus.get().post("refresh_partner_list",String.valueOf(0));
                it.setClass(context, PartnershipDetailActivity.class);
                it.putExtra("partnerId", bean.partnerId);
                it.putExtra("memberType", "0");
                context.startActivity(it);
            }
        }
    }

}
