/*
 * Stand-in for the Alipay payment SDK's PayTask (a billing service, not served here). It reaches no
 * payment service and answers every order as unpaid (status 6001, cancelled by the user). Only a
 * test may make it answer otherwise, through setResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "6001";
    private static String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's result form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        String memo = UNPAID.equals(resultStatus) ? "用户中途取消" : "";
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }

    /** For tests only: the status the next payments answer with. */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? UNPAID : status;
    }
}
