// Stand-in for the old WeChat SDK's WXAPIFactory (the registry serves only the renamed com.tencent.mm.opensdk): no WeChat app here, so it answers in its place.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * sendReq records the request and answers as WeChat's app does: it starts the app's
 * {@code <package>.wxapi.WXPayEntryActivity} (the package of the context the API was created with)
 * with the response, "user cancelled" (-2) unless a test has set {@link #paid}, then 0.
 * handleIntent turns that intent back into a PayResp for the handler's onResp.
 */
public class WXAPIFactory {
    /** Test switch: true makes the answer to sendReq "paid" (0). */
    public static boolean paid;
    /** The app id last registered and the request last sent, or null. */
    public static String registeredAppId;
    public static PayReq lastReq;

    private static final String ERR_CODE = "errCode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                String app = context.getPackageName();
                context.startActivity(new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
