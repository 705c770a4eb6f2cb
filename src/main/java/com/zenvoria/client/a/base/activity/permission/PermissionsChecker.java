/*
 * Reports whether any of the given runtime permissions is currently denied to the app. PERMISSIONS
 * lists the five permissions the app checks together. The checker keeps only the application
 * context, so holding an instance does not keep an Activity alive.
 */
package com.zenvoria.client.a.base.activity.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检测
 */
public class PermissionsChecker {
	private final Context mContext;
	public static final String[] PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.CAMERA,
			Manifest.permission.SEND_SMS,
			Manifest.permission.ACCESS_COARSE_LOCATION


	};
	public PermissionsChecker (Context context) {
		mContext = context.getApplicationContext();
	}
	/** 判断权限集合 */
	public boolean lacksPermissions(String... permissions) {
		// Stops at the first denied permission and returns true. An empty argument list returns
		// false.
		for (String permission : permissions) {
			if (lacksPermission(permission)) {
				return true;
			}
		}
		return false;
	}

	// 判断是否缺少权限
	private boolean lacksPermission(String permission) {
		// ContextCompat.checkSelfPermission returns either PERMISSION_GRANTED or
		// PERMISSION_DENIED, so anything not denied counts as granted.
		return ContextCompat.checkSelfPermission(mContext, permission) ==
				PackageManager.PERMISSION_DENIED;
	}
}
