/*
 * Static helpers for clearing every WebView cookie and flushing the cookie store, opening the
 * dialer with a number filled in, and two regex checks, each of which returns false for null.
 */
package com.zenvoria.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 手机号、密码校验，拨号与清除 WebView Cookie
 */
public class Util {

	public static void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/** 打开拨号界面，号码已填好 */
	public static void callPhoneNum(Activity activity, String phoneNum) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
	}

	/** 1 开头的 11 位手机号 */
	public static boolean isPhoneNum(String phoneNum) {
		// The whole string must match: 13800138000 passes, while 12 digits or a leading 2 fails.
		return phoneNum != null && phoneNum.matches("1\\d{10}");
	}

	/** 6 到 16 位，不含空白 */
	public static boolean isRightPassword(String password) {
		return password != null && password.matches("\\S{6,16}");
	}
}
