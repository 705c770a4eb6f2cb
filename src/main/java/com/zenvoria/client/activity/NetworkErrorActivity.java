/*
 * Shows a static help layout whose back control closes the activity.
 */
package com.zenvoria.client.activity;

import android.os.Bundle;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;

/**
 * 网络不可用时的帮助页
 */
public class NetworkErrorActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_network_error);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click on this listener finishes the activity; only the back view is registered.
		finish();
	}
}
