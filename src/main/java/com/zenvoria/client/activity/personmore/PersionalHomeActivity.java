/*
 * Activity built on BaseActivity whose only member is a click handler with an empty body.
 */
package com.zenvoria.client.activity.personmore;

import android.view.View;

import com.zenvoria.client.activity.base.BaseActivity;

/**
 * 会员首页
 */
public class PersionalHomeActivity extends BaseActivity {

	/**
	 * Any click, for any view, leaves the activity unchanged.
	 */
	@Override
	public void onClick(View v) {
	}
}
