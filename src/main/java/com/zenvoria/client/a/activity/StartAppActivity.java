/*
 * The order in onCreate matters: views and listeners are wired before the permission check starts.
 * The result of the permission screen then decides between loading the start image and closing.
 */
package com.zenvoria.client.a.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.permission.PermissionsActivity;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.presenter.StartAppActivityPresenter;

/**
 * 启动页：权限检查、启动广告与倒计时都由 StartAppActivityPresenter 完成
 */
public class StartAppActivity extends Activity {
	private StartAppActivityPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_app);
		presenter = new StartAppActivityPresenter((DroidApplication) getApplication(), this);
		presenter.findView();
		presenter.initListener();
		presenter.permissionsChecker();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 结果码 1 表示权限被拒绝
		if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
			finish();
		} else {
			// requestCode is not checked. Any result other than 1 loads the image data, from any
			// activity started here. That includes Activity.RESULT_CANCELED, which equals 0 like
			// PERMISSIONS_GRANTED.
			presenter.getImageData();
		}
	}

	@Override
	protected void onDestroy() {
		// The presenter is released before super.onDestroy, while the activity is still intact.
		presenter.onDestroy();
		super.onDestroy();
	}
}
