/*
 * Static wrappers around SharedPreferences. The typed set/get overloads use the fixed file
 * "default_sharedpreferences", while setUserData and getUserData use the file named by
 * WholeData.USERDATA. Values written by one group cannot be read by the other. Every write commits
 * synchronously. The static mEditor only holds the most recent editor and is reassigned before
 * each use. deleteShared_prefs removes a preference file from disk by name.
 */
package com.zenvoria.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvoria.client.constant.WholeData;

import java.io.File;

/**
 * SharedPreferences 读写工具类
 */
public class SPUtil {
	private static final String PREFERENCES_NAME = "default_sharedpreferences";
	private static SharedPreferences.Editor mEditor;

	public static void set(Context mContext, String key, int param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		mEditor = mSharePreferences.edit();
		mEditor.putInt(key, param);
		// commit writes to disk before returning; its success flag is ignored.
		mEditor.commit();
	}

	/**
	 * param must be non-null, since putBoolean unboxes it to a primitive.
	 */
	public static void set(Context mContext, String key, Boolean param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		mEditor = mSharePreferences.edit();
		mEditor.putBoolean(key, param);
		mEditor.commit();
	}

	public static int get(Context mContext, String key, int param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// param is the default returned when the key is absent.
		return mSharePreferences.getInt(key, param);
	}

	public static boolean get(Context mContext, String key, boolean param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return mSharePreferences.getBoolean(key, param);
	}

	public static void set(Context mContext, String key, String param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		mEditor = mSharePreferences.edit();
		mEditor.putString(key, param);
		mEditor.commit();
	}

	public static void setUserData(Context mContext, String key, String param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(WholeData.USERDATA, Context.MODE_PRIVATE);
		mEditor = mSharePreferences.edit();
		mEditor.putString(key, param);
		mEditor.commit();
	}

	/**
	 * Returns param when the key is absent, e.g. getUserData(ctx, "mobile", "") gives "" for a
	 * user who never logged in.
	 */
	public static String getUserData(Context mContext, String key, String param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(WholeData.USERDATA, Context.MODE_PRIVATE);
		return mSharePreferences.getString(key, param);
	}

	public static String get(Context mContext, String key, String param) {
		SharedPreferences mSharePreferences = mContext
				.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return mSharePreferences.getString(key, param);
	}


	/**
	 * 删除与SharedPreferences文件相关的xml文件
	 *
	 * @param context
	 * @param sharePreffileName SharedPreferences文件名称
	 *
	 */
	public static boolean deleteShared_prefs(Context context, String sharePreffileName) {
		boolean result = false;
		// The name is used as is, so it must include the ".xml" extension; only the file is
		// deleted, and a SharedPreferences already loaded in this process keeps its values in
		// memory.
		File sharedPreferenceFile = new File("/data/data/" + context.getPackageName() + "/shared_prefs/" + sharePreffileName);
		if (sharedPreferenceFile.exists()) {
			result = sharedPreferenceFile.delete();
		}
		// False both when the file does not exist and when deletion fails.
		return result;
	}


}
