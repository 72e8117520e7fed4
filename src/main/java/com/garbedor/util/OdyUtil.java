/*
 * A grab bag of helpers shared by the app: toasts, one shared loading dialog, input checks, screen
 * metrics and the image directory path. Methods without a Context use the one saved by init, or
 * BaseApplication's context when init hasn't run. The loading dialog is static state owned by a
 * single screen at a time: show replaces another owner's dialog, and hide acts only for the
 * current owner.
 */
package com.garbedor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.garbedor.library.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具：提示、加载框、校验、屏幕和文件路径
 */
public class OdyUtil {
    private static Context sContext;
    /**
     * Only one loading dialog exists across screens. sLoadingOwner records the screen that opened
     * it.
     */
    private static ProgressDialog sLoadingDialog;
    private static Context sLoadingOwner;

    /**
     * 保存应用Context，供不带Context的方法使用
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static Context context() {
        return sContext != null ? sContext : BaseApplication.getContext();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static void showToast(String msg) {
        showToast(context(), msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框（每个界面一个，已显示时不重复）
     */
    public static void showLoadingDialog(Context context) {
        // A finishing activity gets no dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (sLoadingDialog != null) {
            // A repeat call from the owner while its dialog is showing does nothing.
            if (sLoadingOwner == context && sLoadingDialog.isShowing()) {
                return;
            }
            // A dialog from another owner, or one that was dismissed elsewhere, is closed and
            // cleared before the new one is made.
            hideLoadingDialog(sLoadingOwner);
        }
        sLoadingOwner = context;
        sLoadingDialog = new ProgressDialog(context);
        sLoadingDialog.setMessage("加载中...");
        sLoadingDialog.setCanceledOnTouchOutside(false);
        sLoadingDialog.show();
    }

    /**
     * 关闭该界面的加载框，没有时什么也不做
     */
    public static void hideLoadingDialog(Context context) {
        // Owners are compared by identity, so one screen's hide doesn't close another screen's
        // dialog.
        if (sLoadingDialog != null && sLoadingOwner == context) {
            if (sLoadingDialog.isShowing()) {
                sLoadingDialog.dismiss();
            }
            sLoadingDialog = null;
            sLoadingOwner = null;
        }
    }

    /**
     * 11位手机号
     */
    public static boolean checkMobile(String mobile) {
        // "13912345678" passes. A number whose second digit is 2 fails, as does any length other
        // than 11.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6位数字短信验证码
     */
    public static boolean checkVerifyCode(String code) {
        return code != null && code.matches("^\\d{6}$");
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final String ID_REGIONS = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * 身份证号校验（15位或18位：地区、出生日期、校验码）
     *
     * @return 有效时返回""，否则返回错误提示
     */
    public static String IDCardValidate(String idCard) {
        // Trimming and uppercasing let a lowercase x in the last position match X.
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9X]"))) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        // The leading and trailing commas make only a whole two-digit code match a list entry.
        if (!ID_REGIONS.contains("," + id.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        // A 15-digit number holds a two-digit year, so it is given a "19" prefix: "850101" becomes
        // "19850101".
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects a day such as 0230 instead of rolling it into the next
        // month.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The first 17 digits are multiplied by their weights and summed. sum % 11 picks
                // the expected last character, so a remainder of 2 requires X.
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        // An empty result means valid. Any other result is the message to show.
        return "";
    }

    public static int dip2px(int dp) {
        return dip2px(context(), dp);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which gives
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads this activity's display, where the overload without an argument uses the app
     * resources' metrics.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static void closeKeyboard(Activity activity) {
        SoftKeyboardUtil.hideSoftInputMethod(activity);
    }

    /**
     * 应用的图片目录（外部存储上的应用目录），以"/"结尾
     */
    public static String getAppFIlePath() {
        return context().getExternalFilesDir(null).getAbsolutePath() + "/";
    }
}
