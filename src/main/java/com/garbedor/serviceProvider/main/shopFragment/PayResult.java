/*
 * Splits the raw payment result on ';' and pulls out the braced values of the resultStatus and
 * result entries. Any other entry, such as memo, is ignored, and an empty input leaves both values
 * null.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.text.TextUtils;

/**
 * 支付宝支付结果: 解析 PayTask.pay() 返回的 "resultStatus={9000};result={...};memo={...}"
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus must be tested first: it also starts with "result" and would otherwise
            // be taken for the result entry.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * "9000" 成功, "8000" 等待确认, 其他失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
