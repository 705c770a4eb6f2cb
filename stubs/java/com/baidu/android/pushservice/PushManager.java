// Stand-in for the Baidu push SDK (no registry serves it): records that push was started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static String apiKey;

	public static void startWork(Context context, int loginType, String key) {
		apiKey = key;
	}
}
