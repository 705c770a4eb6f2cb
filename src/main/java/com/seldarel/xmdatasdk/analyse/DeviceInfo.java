/*
 * Holds static handles to Android system services and reads device, SIM, screen, network and
 * location details from them. Most getters return "" or a fixed placeholder instead of throwing
 * when a service or permission is missing. init must run first: it stores the context used by the
 * permission checks and service lookups, and sets the telephony and location managers only when
 * the needed permissions are granted. Location comes from a one-time fix that stays in
 * lastLocation: the last known network fix, or else one update through locationListener, after
 * which stopLocation removes the listener and clears locationManager.
 */
package com.seldarel.xmdatasdk.analyse;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.seldarel.xmdatasdk.util.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 使用android.telephony获取设备Id和IMSI等设备信息。
 */
class DeviceInfo {
	/**
	 * Set by init; every permission check and service lookup below goes through it.
	 */
	private static Context appContext;
	private static TelephonyManager telephonyManager;
	/**
	 * Cleared by stopLocation, so location requests made after that do nothing until init runs
	 * again.
	 */
	static LocationManager locationManager;

	/**
	 * Newest fix from startLocation or the listener; it is never cleared, so the latitude and
	 * longitude getters keep returning it.
	 */
	static Location lastLocation;
	private static ConnectivityManager connectivityManager;
	/**
	 * Minimum time between network updates, in milliseconds, paired with a 5-metre minimum
	 * distance in requestLocationUpdates.
	 */
	private static int locationUpdateInterval = 10000;

	private static BluetoothAdapter bluetoothAdapter;

	public static void init(Context context) {
		try {
			appContext = context;
			// From API 23, both location permissions gate the two managers, and this branch does
			// not call startLocation.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)&&hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
					telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				}

			} else {

				// Below API 23, READ_PHONE_STATE alone gates both managers and the start of
				// location updates.
				if (hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {

					telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
					startLocation();
				}
			}

			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		} catch (Exception e) {
			// Removes any listener already registered before the failure.
			stopLocation();
			Logger.error("deviceInfo init error!");
		}
	}





	public static String getLanguage() {
		/** 语言 */

		String language = "";
		try {
			language = Locale.getDefault().getLanguage();
		} catch (Exception ex) {
			Logger.error(ex.toString());
		}
		return language != null ? language : "";
	}

	public static String getScreenResolution() {
		/** 屏幕分辨率 */
		boolean permission = hasPermission(appContext, Manifest.permission.READ_PHONE_STATE);
		// The resolution is gated on READ_PHONE_STATE; without it the result is the placeholder
		// "x".
		if (!permission) {
			Logger.error("READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
			return "x";
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		try {
			WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);
		} catch (Exception ex) {
			Logger.error(ex.toString());
		}
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		// The larger side comes first, so a 1080 by 1920 portrait screen gives "1920x1080" in
		// either orientation.
		return width >= height ? width + "x" + height : height + "x" + width;
	}

	public static String getDeviceModel() {
		/** 手机型号 */
		String modelString = "";
		modelString = android.os.Build.MODEL;
		return modelString != null ? modelString : "";
	}

	public static String getNetworkOperatorName() {
		/** 运营商 */
		String operatorName = "";
		// This getter returns "error" when init set no TelephonyManager, while the other telephony
		// getters return "".
		if (telephonyManager == null) {
			return "error";
		} else {
			try {
				operatorName = telephonyManager.getNetworkOperatorName();
			} catch (Exception ex) {
				Logger.error(ex.toString());
			}
		}
		return operatorName;
	}

	public static String getOsVersion() {
		/** 获取操作系统版本号 */
		String osVersion = "";
		osVersion = android.os.Build.VERSION.RELEASE;
		Logger.debug("getOsVersion()=" + osVersion);
		return osVersion != null ? osVersion : "";
	}

	public static String getImsi() {
		/** 获取IMSI */
		String imsi = "";
		try {
			boolean permission = hasPermission(appContext, Manifest.permission.READ_PHONE_STATE);
			if (!permission) {
				Logger.error("READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
				return "";
			}
			if (telephonyManager == null) {
				return "";
			}
			// Any exception here is logged, and the method returns "".
			imsi = telephonyManager.getSubscriberId();
			Logger.debug("getIMSI()=" + imsi);
		} catch (Exception ex) {
			Logger.error("cannot get IMSI!");
		}
		return imsi != null ? imsi : "";
	}


	/**
	 * Uses the cached network fix if there is one; otherwise it registers for network updates, but
	 * only if that provider exists. A SecurityException unregisters the listener.
	 */
	static void startLocation() {
		try {
			if (locationManager != null) {
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				Logger.info("onCreate.location = " + location);
				if (location != null) {
					lastLocation = location;
				} else {
					List<String> allProviders = locationManager.getAllProviders();
					if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
						locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationUpdateInterval, 5, locationListener);
					}
				}
			}
		} catch (SecurityException e) {
			// no permission
			stopLocation();
			Logger.info(e.toString());
		}
	}

	/**
	 * The callbacks other than onStatusChanged call stopLocation, so at most one fix arrives
	 * through this listener.
	 */
	static LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			Logger.info(" onLocationChanged.location = " + location);
			if (location != null) {
				lastLocation = location;
			}
			stopLocation();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Logger.info("onStatusChanged() called with provider = [" + provider + "], status = [" + status + "], extras = [" + extras + "]");
			switch (status) {
				case LocationProvider.OUT_OF_SERVICE:
					Logger.info("OUT_OF_SERVICE");
					break;
				case LocationProvider.TEMPORARILY_UNAVAILABLE:
					Logger.info("TEMPORARILY_UNAVAILABLE");
					break;
				case LocationProvider.AVAILABLE:
					Logger.info("AVAILABLE");
					break;
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
			Logger.info("onProviderEnabled() called with provider = [" + provider + "]");
			try {
				if (locationManager != null) {
					// Takes the last known fix from the provider that was just enabled, then stops
					// all updates.
					Location location = locationManager.getLastKnownLocation(provider);
					if (location != null) {
						lastLocation = location;
					}
					stopLocation();
					Logger.info(" onProviderEnabled.location = " + location);
				}
			} catch (SecurityException e) {
				// no permission
				stopLocation();
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
			Logger.info("onProviderDisabled() called with provider = [" + provider + "]");
			stopLocation();
		}
	};

	public static void stopLocation() {
		Logger.info("--location stop--");
		if (locationManager != null && locationListener != null) {
			try {
				// Clearing the manager after removing updates makes later calls to startLocation
				// and stopLocation skip their work.
				locationManager.removeUpdates(locationListener);
				locationManager = null;
			} catch (Exception ex) {
				Logger.error(ex.toString());
			}
		}
	}

	public static String getMacAddress() {

		try {
			/** 获取MAC地址 */
			WifiManager wifi = (WifiManager) appContext.getSystemService(appContext.WIFI_SERVICE);
			boolean permission = hasPermission(appContext, Manifest.permission.ACCESS_WIFI_STATE);
			if (permission) {
				// Gated on ACCESS_WIFI_STATE; a missing permission or any exception gives "".
				return wifi.getConnectionInfo().getMacAddress();
			} else {
				Logger.error("Could not get mac address." + "[no permission android.permission.ACCESS_WIFI_STATE");
			}
		} catch (Exception ex) {
			Logger.error("Could not get mac address." + ex.toString());
		}
		return "";
	}

	public static String getManufacturer() {
		/** 厂家 */
		String manufacturer = android.os.Build.MANUFACTURER;
		return manufacturer;
	}

	/**
	 * Returns "extraInfo:type", where type is "WIFI", the mobile subtype name such as "LTE", or ""
	 * when disconnected or on another network type; without the permission it returns ":".
	 * AnalyticsUtil splits the result on the colon.
	 */
	public static String getNetworkType() {
		/** 网络类型 */
		String extraInfo = "";
		String type = "";
		boolean permission = hasPermission(appContext, Manifest.permission.ACCESS_NETWORK_STATE);
		if (!permission) {
			Logger.info("ACCESS_NETWORK_STATE permission should be added into AndroidManifest.xml!");
			return ":";
		}
		try {
			connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			extraInfo = networkInfo.getExtraInfo();// cmnet, wap...
			if (networkInfo != null && networkInfo.isConnected()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
					type = "WIFI";
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) // 2G/3G,
				{ 
					networkInfo.getSubtypeName();
					networkInfo.getSubtype();
					type = networkInfo.getSubtypeName();

				}
			}
		} catch (Exception ex) {
			Logger.error(ex.toString());
		}
		return extraInfo + ":" + type;
	}

	public static String getDeviceId() {
		/** 获取IMEI */
		String imei = "";
		try {
			if (telephonyManager == null) {
				return "";
			}
			// A null IMEI becomes "", and an exception returns the value read so far.
			imei = telephonyManager.getDeviceId();
			if (imei == null) {
				imei = "";
			}
			return imei;
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return imei;
		}
	}
	
	/**
	 * Prefers the telephony device id. If that is empty, it falls back to a random UUID kept under
	 * "uuid" in PreferenceStore, so the same fallback value is returned on later calls. Without a
	 * TelephonyManager it returns "" and makes no UUID.
	 */
	public static String getDeviceUniqueId() {
		String uuid = "";
		if (telephonyManager == null) {
			uuid = "";
		} else {
			try {
				uuid = telephonyManager.getDeviceId();
				if (!TextUtils.isEmpty(uuid)) {
					return uuid;
				}

				uuid = PreferenceStore.getInstance().getString(appContext, "uuid", "");
				if (!TextUtils.isEmpty(uuid)) {
					return uuid;
				}

				uuid = UUID.randomUUID().toString();
				PreferenceStore.getInstance().putString(appContext, "uuid", uuid);
			} catch (Exception ex) {
				Logger.error(ex.toString());
			}
			uuid = uuid != null ? uuid : "";
		}
		return uuid;
	}

	public static String getLatitude() {
		// "" until a fix is stored; otherwise the degrees as String.valueOf prints a double.
		String latitude = lastLocation == null ? "" : String.valueOf(lastLocation.getLatitude());
		return latitude;

	}

	public static String getLongitude() {

		String longitude = lastLocation == null ? "" : String.valueOf(lastLocation.getLongitude());
		return longitude;

	}

	/**
	 * 检查权限。
	 *
	 */


	public static boolean hasPermission(Context cx, String permisssion){
		// From API 23, Context.checkSelfPermission is called through reflection, and any exception
		// leaves the result false. Below 23, the package's own permission is checked through
		// PackageManager.
		boolean granted = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int i = -1;
			try {
				String class_Name= "android.content.Context";
				Class cl = Class.forName(class_Name);
				Method c_checkSelfPermission=	cl.getMethod("checkSelfPermission", new Class[]{String.class});
				Integer  r = (Integer) c_checkSelfPermission.invoke(cx,permisssion);
				i=	r.intValue();
				granted = i == PackageManager.PERMISSION_GRANTED;
			} catch (Exception e) {

			}
		}else {
			boolean permission = cx.getPackageManager().checkPermission(permisssion, cx.getPackageName())== PackageManager.PERMISSION_GRANTED;

			if (permission) {
				granted =true;
			}
		}
		return granted;
	}

}
