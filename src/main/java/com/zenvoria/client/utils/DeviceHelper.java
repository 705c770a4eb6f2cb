/*
 * Reads the app version, telephony identifiers, network state and total memory, and turns most
 * failed lookups into empty strings, false, an empty PackageInfo or zero instead of throwing.
 */
package com.zenvoria.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.zenvoria.client.SnsApp;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备与应用信息
 */
public class DeviceHelper {

	public static PackageInfo getAppPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An unknown package gives an empty PackageInfo, so getVersionName then returns null
			// and getVersionCode returns 0.
			return new PackageInfo();
		}
	}

	/**
	 * Uses the application singleton, so callers need no Context.
	 */
	public static String getVersionName() {
		return getAppPackageInfo(SnsApp.getInstance()).versionName;
	}

	public static int getVersionCode() {
		return getAppPackageInfo(SnsApp.getInstance()).versionCode;
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception, such as a SecurityException when the phone permission is missing, and
			// a null ID both come back as "".
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			return number == null ? "" : number;
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressLint("HardwareIds")
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// Without a Wi-Fi service or its connection info the address is "".
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	public static boolean getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True when any active network is connected; a missing ConnectivityManager or no active
		// network gives false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean getWifiState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Like getNetworkState, but the connected network must also be Wi-Fi, so mobile data gives
		// false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 总内存（MB），读取 /proc/meminfo 失败时为 0 */
	public static int getTotalMemory() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			// Only the first line is read: for "MemTotal: 3809012 kB", removing the non-digits
			// leaves 3809012 kB, and dividing by 1024 gives 3719 MB.
			String line = reader.readLine();
			String kb = line.replaceAll("\\D+", "");
			return (int) (Long.parseLong(kb) / 1024);
		} catch (Exception e) {
			return 0;
		}
	}
}
