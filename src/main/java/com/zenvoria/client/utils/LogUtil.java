/*
 * Thin wrappers over android.util.Log that default to the Zenvoria tag and turn any message, null
 * included, into text.
 */
package com.zenvoria.client.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
	public static final String TAG = "Zenvoria";

	public static void logd(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logd(String msg) {
		logd(TAG, msg);
	}

	/**
	 * Behaves exactly like logd with a tag.
	 */
	public static void logdTest(String tag, Object msg) {
		logd(tag, msg);
	}

	public static void loge(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	/**
	 * An alias of loge.
	 */
	public static void e(String msg) {
		loge(msg);
	}
}
