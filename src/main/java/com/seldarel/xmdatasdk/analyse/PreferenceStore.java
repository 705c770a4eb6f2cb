/*
 * Wraps the private shared preferences file XM_SharedPref with typed get and put calls that take
 * the context each time. Every call catches and logs its own exceptions, so with a null context or
 * a storage error, puts skip the write and gets return the caller's default. The singleton holds
 * no state of its own; all values live in the preferences file.
 */
package com.seldarel.xmdatasdk.analyse;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldarel.xmdatasdk.util.Logger;

public class PreferenceStore { //基于磁盘存储的相关操作

    private static PreferenceStore instance;

    private PreferenceStore() {
    }

    /**
     * Synchronized so that concurrent first calls build a single instance.
     */
    public static synchronized PreferenceStore getInstance() {

        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * 保存long值
     * @param c
     * @param key
     * @param value
     */
    public void putLong(Context c, String key, long value) {
        try {
            // commit writes synchronously on the calling thread; its success result is not
            // checked.
            SharedPreferences.Editor editor = c.getSharedPreferences("XM_SharedPref", Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * 以long类型保存int值
     * @param c
     * @param key
     * @param value
     */
    public void putInt(Context c, String key, int value) {
        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("XM_SharedPref", Context.MODE_PRIVATE).edit();
            // The int is widened and stored with putLong, so it must be read back with getLong.
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * 保存字符串
     * @param c
     * @param key
     * @param value
     */
    public void putString(Context c, String key, String value) {
        try {
            SharedPreferences.Editor editor = c.getSharedPreferences("XM_SharedPref", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * 获取long值
     * @param c
     * @param key
     * @param value
     * @return
     */
    public long getLong(Context c, String key, long value) {
        try {
            // On any exception the passed default is returned unchanged, e.g. getLong(null,
            // "netId", 0) gives 0.
            value = c.getSharedPreferences("XM_SharedPref", Context.MODE_PRIVATE).getLong(key, value);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return value;
    }

    /**
     * 获取字符串
     * @param c
     * @param key
     * @param value
     * @return
     */
    public String getString(Context c, String key, String value) {
        try {
            value = c.getSharedPreferences("XM_SharedPref", Context.MODE_PRIVATE).getString(key, value);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return value;
    }
}
