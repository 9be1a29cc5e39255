package com.elvidex.tongduimall.model;

import android.text.TextUtils;

/**
 * Result string handed back by the Alipay PayTask, in the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Null or empty input leaves all three fields null; keys that never appear also stay null.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;

        for (String resultParam : rawResult.split(";")) {
            // The '=' in each prefix keeps "resultStatus=" from matching "result=", so the order
            // of the tests does not matter.
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo=")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * Takes the text between the braces of key={value}; without braces the whole value is taken.
     */
    private String getValue(String content, String key) {
        // Skips "key="; for "resultStatus={9000}" it starts at index 13 and gives "9000".
        String value = content.substring(key.length() + 1);
        if (value.startsWith("{") && value.endsWith("}"))
            return value.substring(1, value.length() - 1);
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
