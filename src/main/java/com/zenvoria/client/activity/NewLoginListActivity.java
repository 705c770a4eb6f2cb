/*
 * Activity built on BaseActivity whose click handler ignores every click.
 */
package com.zenvoria.client.activity;

import android.view.View;

import com.zenvoria.client.activity.base.BaseActivity;

public class NewLoginListActivity extends BaseActivity {

	@Override
	public void onClick(View view) {
	}

}
