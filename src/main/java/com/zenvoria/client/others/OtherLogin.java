/*
 * Holds process-wide login state in static fields and erases it. clearSharedPreference blanks the
 * stored user keys in the USERDATA preferences. clearLogin drops the app's login token, resets
 * token and asks SPUtil to delete that preferences file.
 */
package com.zenvoria.client.others;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.utils.SPUtil;

public class OtherLogin {
    private static OtherLogin ol;
    public final static String SINA = "sina";
    public static String loginType;
    public static String token = "";
    /**
     * Built when the class is first loaded, so SnsApp.getInstance() must already return the
     * application by then.
     */
    public static SharedPreferences settings = SnsApp.getInstance().getApplicationContext().getSharedPreferences(
            WholeData.USERDATA, Context.MODE_PRIVATE);

    private OtherLogin(Context context) {
    }

    public static OtherLogin getInstance(Context context) {
        // Each call returns a fresh instance, and the context argument is not kept.
        ol = null;
        ol = new OtherLogin(context);
        return ol;
    }

    /**
     * @Title: clearSharedPreference
     * @Description: 清除个人登录信息
     * @return: void
     */
    public static void clearSharedPreference() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("loginCode", "");
        editor.putString("userAuth", "");
        editor.putString("userId", "");
        editor.putString("nickname", "");
        editor.putString("mobile", "");
        editor.putString("loginType", "");
        editor.putString("userEmail", "");
        editor.putString("mobile", "");
        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    public static void clearLogin(Context context) {
        SnsApp.getInstance().clearLoginToken();
        token = "";
        SPUtil.deleteShared_prefs(context, WholeData.USERDATA + ".xml");
    }

}
