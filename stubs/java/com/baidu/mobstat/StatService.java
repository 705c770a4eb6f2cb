// Stand-in for Baidu mobile statistics (no registry serves it): records the page in front, sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    /** Class name of the context last resumed and not yet paused, or null. */
    public static String currentPage;

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(currentPage)) currentPage = null;
    }
}
