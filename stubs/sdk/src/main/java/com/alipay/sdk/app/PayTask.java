/*
 * Stand-in for the Alipay payment service SDK, which cannot be had here. No payment is made:
 * pay() answers "unpaid" (the result string of a payment the user cancelled). Tests may assign
 * another answer, e.g. "resultStatus={9000};result={};memo={}" for a paid order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String answer = "resultStatus={6001};result={};memo={用户取消}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return answer;
    }
}
