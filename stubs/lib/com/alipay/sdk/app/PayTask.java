package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app), a payment client: no payment is made and
 * pay() always answers unpaid (resultStatus 6001, the user cancelled).
 * Tests only: setNextResult(String) makes the next pay() answer the given result string instead.
 */
public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};result={};memo={用户取消}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Tests only: the answer of the next pay(). */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return takeResult();
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : CANCELLED;
        nextResult = null;
        return result;
    }
}
