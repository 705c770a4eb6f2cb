/*
 * Thin wrappers over android.util.Log. d, i, v and w obey the mutable DEBUG switch, while both e
 * overloads always log. String.valueOf turns a null message into "null" so the platform call still
 * gets text.
 */
package com.zenvoria.client.a.base.other;

/**
 * 日志：android.util.Log 的包装，带格式化参数的重载
 */
public class Log {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG) android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (DEBUG) android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg, boolean show) {
		// show adds a second gate, so the message appears only when show and DEBUG are both true.
		if (show) i(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (DEBUG) android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void v(String tag, String format, String arg, int value) {
		// The format must take a string then an int. For example, v(tag, "%s=%d", "count", 3) logs
		// "count=3".
		v(tag, String.format(format, arg, value));
	}

	public static void w(String tag, String msg) {
		if (DEBUG) android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void w(String tag, String format, int value) {
		w(tag, String.format(format, value));
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(msg), tr);
	}
}
