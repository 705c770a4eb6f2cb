package com.zenvoria.client.a.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvoria.client.a.base.i.OnActionItemSelectListener;
import com.zenvoria.client.a.base.i.OnFragmentActionItemSelectListener;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.view.ActionBar;

/**
 * 新版 Activity 基类：mActionBar 在 setContentView 后可用，appContext 为应用对象；
 * 创建时压入应用的 Activity 栈（presenter 用 CurrentActivity 取得本界面），结束时弹出。
 * ActionBar 点击先交给接收事件的可见 Fragment，没有时调用本 Activity 的 onActionItemSelected。
 */
public abstract class BaseActivity extends ActionBarActivity {

	protected ActionBar mActionBar;

	protected DroidApplication appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (DroidApplication) getApplication();
		appContext.pushActivity(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		mActionBar = getSupportActionBar();
		setOnActionItemClickListener(new OnActionItemSelectListener() {
			@Override
			public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					if (fragment instanceof OnFragmentActionItemSelectListener && fragment.isVisible()
							&& ((OnFragmentActionItemSelectListener) fragment).isAcceptListener()) {
						((OnFragmentActionItemSelectListener) fragment).onActionItemSelected(actionBar, itemView, itemId);
						return;
					}
				}
				BaseActivity.this.onActionItemSelected(actionBar, itemView, itemId);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A finishing activity leaves the stack, and so does one recreated for a configuration
		// change, which popActivity does not finish.
		if (isFinishing() || isChangingConfigurations()) {
			appContext.popActivity(this);
		}
	}
}
