/*
 * Static helpers for logging under the fixed tag "SMI_MOVIE", forcing the soft keyboard open for
 * an EditText, and checking whether a package is installed. LogI and LogII do the same thing.
 */
package com.zenvoria.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvoria.client.a.base.other.Log;

/**
 * 类名称：BaseUtil
 * 类描述：通用类
 */
public class BaseUtil {

	public static void LogI(Object iString) {
			Log.i("SMI_MOVIE", String.valueOf(iString));
	}

	public static void LogII(Object iString) {
		Log.i("SMI_MOVIE", String.valueOf(iString));
	}

	  //显示键盘
	  public static void putKeyboard(Activity activity, EditText edit) {

		  // Looks up the input method service twice; the null check only guards a missing service.
		  if(getInputMethodManager(activity) != null){
			  /**添加之后立即发出软键盘*/
			  getInputMethodManager(activity).showSoftInput(edit,InputMethodManager.SHOW_FORCED);
		  }
	  }

	  //获取输入法
	  public static InputMethodManager getInputMethodManager(Activity activity){
		  return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	  }

	/**
	 *@Description: 作用:查看手机是否已安装了带有特定包名的应用
	 * @param context 上下文
	 * @param packageName 应用程序的包名
	 */
	public static boolean AppIsExist(Context context,String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			// Only the thrown NameNotFoundException decides the result; the returned package info
			// is ignored.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

}
