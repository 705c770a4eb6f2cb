/*
 * Each method reads Constants.debug at call time, so flipping the flag affects the next message.
 * While it is off nothing is logged, including exceptions.
 */
package com.seldarel.xmdatasdk.util;

import android.util.Log;

/**
 * Writes to logcat only while Constants.debug is set (XmAnalytics.setDebug).
 */
public class Logger {
    private static final String TAG = "XmAnalytics";

    public static void error(String msg) {
        if (Constants.debug) Log.e(TAG, msg);
    }

    public static void warn(String msg) {
        if (Constants.debug) Log.w(TAG, msg);
    }

    public static void info(String msg) {
        if (Constants.debug) Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        if (Constants.debug) Log.d(TAG, msg);
    }

    /**
     * Unlike the other methods, this one uses the caller's tag rather than TAG and passes the
     * exception so that its stack trace is logged.
     */
    public static void logException(String tag, Exception e) {
        if (Constants.debug) Log.e(tag, e.toString(), e);
    }
}
