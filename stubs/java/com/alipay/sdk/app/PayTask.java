// Stand-in for the Alipay SDK's PayTask (the served AAR has no pay(String)): no Alipay app here.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay records the order and answers "user cancelled" (6001) unless a test has set {@link #paid},
 * then success (9000) with the order and success="true" as result.
 */
public class PayTask {
    /** Test switch: true makes pay succeed. */
    public static boolean paid;
    /** The order info last passed to pay, or null. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
