/*
 * Reuses the activity-detail screen as the member page: it hides head_view_member, sets its own
 * title, and on every resume re-syncs cookies for loadUrl before reloading it in the Cordova web
 * view.
 */
package com.zenvoria.client.activity.personmore;

import android.os.Bundle;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.ActivitiesDetailActivity;

/**
 *   个人中心-会员活动
 *   继承 ActivitiesDetailActivity
 *
 */
public class MemberActivity extends ActivitiesDetailActivity {

	//会员页面隐藏 head_view_member
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.head_view_member).setVisibility(View.GONE);
		tvTitleName.setText(R.string.memberActivity_Title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		reload();
	}

	public void reload() {
			synCookies(this, loadUrl);
			cordovaWebView.loadUrl(loadUrl);
	}
}
