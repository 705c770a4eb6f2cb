/*
 * Shows short toasts through a stored Context; getInstance keeps one shared instance that is tied
 * to the application context.
 */
package com.zenvoria.client.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：new ToastUtil(context) 或 getInstance(context)（应用级单例）
 */
public class ToastUtil {
	private static ToastUtil instance;

	private final Context context;

	public ToastUtil(Context context) {
		this.context = context;
	}

	/**
	 * Storing the application context means the shared instance never holds on to an Activity.
	 */
	public static ToastUtil getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The shared instance is rebuilt whenever the application context it holds differs from
		// the current one.
		if (instance == null || instance.context != app) {
			instance = new ToastUtil(app);
		}
		return instance;
	}

	public void show(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
