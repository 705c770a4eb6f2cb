/*
 * Shows toasts through one switch: setting isShow to false silences every toast shown through this
 * class, and a null activity is skipped.
 */
package com.zenvoria.client.a.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toast 工具，isShow 为总开关
 */
public class T {
	public static boolean isShow = true;

	public static void show(Activity activity, String msg, int duration) {
		if (isShow && activity != null) {
			Toast.makeText(activity, msg, duration).show();
		}
	}

	public static void showShort(Activity activity, String msg) {
		show(activity, msg, Toast.LENGTH_SHORT);
	}
}
