/*
 * A caller starts this screen for a result through the static helper, passing the permissions to
 * ask for. On create it finishes at once with 0 when none are missing or none were passed.
 * Otherwise it asks the system, then finishes with 1 unless every requested permission came back
 * granted. The caller reads the code in onActivityResult.
 */
package com.zenvoria.client.a.base.activity.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 权限获取页面：请求传入的权限，全部授予时结果码为 0，被拒绝时为 1
 */
public class PermissionsActivity extends Activity {
	public static final int PERMISSIONS_GRANTED = 0; // 权限授权
	public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

	private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
	private static final String EXTRA_PERMISSIONS = "com.zenvoria.client.permission.extra_permission";

	/**
	 * requestCode belongs to the caller and comes back in its onActivityResult. It is separate
	 * from PERMISSION_REQUEST_CODE, which is used only for the system prompt.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
			allPermissionsGranted();
		} else {
			ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A result for any other request code is also reported as denied.
		if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
			allPermissionsGranted();
		} else {
			setResult(PERMISSIONS_DENIED);
			finish();
		}
	}

	/**
	 * Example: {GRANTED, DENIED} gives false. A null or empty array counts as denied, so an
	 * interrupted prompt never reports success.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	private void allPermissionsGranted() {
		setResult(PERMISSIONS_GRANTED);
		finish();
	}
}
