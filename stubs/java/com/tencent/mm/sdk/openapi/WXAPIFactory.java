// Stand-in for the old WeChat SDK's WXAPIFactory (the registry serves only the renamed com.tencent.mm.opensdk): no WeChat app here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * sendReq records the request and answers whether WeChat took and paid it: false unless a test has
 * set {@link #paid}. No result is ever delivered to the app.
 */
public class WXAPIFactory {
    /** Test switch: true makes sendReq answer paid. */
    public static boolean paid;
    /** The app id last registered and the request last sent, or null. */
    public static String registeredAppId;
    public static PayReq lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                return paid;
            }
        };
    }
}
