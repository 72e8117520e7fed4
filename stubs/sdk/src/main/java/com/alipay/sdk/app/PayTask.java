/*
 * A tiny stand-in for the Alipay payment service SDK, which cannot be had here; it pays nothing itself.
 * pay() answers "unpaid" (the result string of a payment the user cancelled). Only tests assign another
 * answer: with a paid one ("resultStatus={9000};result={};memo={}") it first notifies the merchant's
 * server, as the payment service does: it posts the order string's fields, with trade_status
 * TRADE_SUCCESS, to the order string's notify_url.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    public static String answer = "resultStatus={6001};result={};memo={用户取消}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String paid = answer;
        if (paid.contains("{9000}")) {
            notifyMerchant(orderInfo);
        }
        return paid;
    }

    private static void notifyMerchant(String orderInfo) {
        StringBuilder form = new StringBuilder("trade_status=TRADE_SUCCESS");
        String notifyUrl = null;
        try {
            for (Matcher field = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(orderInfo); field.find(); ) {
                form.append('&').append(field.group(1)).append('=').append(URLEncoder.encode(field.group(2), "UTF-8"));
                notifyUrl = "notify_url".equals(field.group(1)) ? field.group(2) : notifyUrl;
            }
            HttpURLConnection http = (HttpURLConnection) new URL(notifyUrl).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            http.getResponseCode();
            http.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
