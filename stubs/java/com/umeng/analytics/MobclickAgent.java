// Stand-in for the Umeng analytics SDK (the served AAR's bytecode fails verification under Robolectric): records the current page and events.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static String currentPage;
	public static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
		currentPage = context.getClass().getName();
	}

	public static void onPause(Context context) {
		currentPage = null;
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}
}
