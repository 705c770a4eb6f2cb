/*
 * Activity with no layout set and a click handler that does nothing.
 */
package com.zenvoria.client.activity;

import android.view.View;

import com.zenvoria.client.activity.base.BaseActivity;

public class AppUpgradeActivity extends BaseActivity
{

	@Override
	public void onClick(View v)
	{
	}
}
