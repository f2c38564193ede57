package com.selbeza.shop.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * 原始结果形如 resultStatus={9000};memo={...};result={...}，resultStatus 为 9000 表示支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] items = rawResult.split(";");
        for (String item : items) {
            int eq = item.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = item.substring(0, eq).trim();
            String value = getValue(item.substring(eq + 1));
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    private String getValue(String content) {
        content = content.trim();
        if (content.startsWith("{") && content.endsWith("}")) {
            return content.substring(1, content.length() - 1);
        }
        return content;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
