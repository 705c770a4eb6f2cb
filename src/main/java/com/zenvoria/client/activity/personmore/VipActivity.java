/*
 * Shows the VIP page in a Cordova web view under a centred title, with the left back button hidden
 * and the right button relabelled as recharge. onCreate runs initView, which binds views and sets
 * up Cordova from the parsed config, before initData, which sets the texts and viewport and loads
 * the page. Tapping the right button opens UserLoginActivity with the extra "from" set to 1. The
 * back key steps through Cordova's page history and leaves the activity only when no earlier page
 * is left.
 */
package com.zenvoria.client.activity.personmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.net.endpoints.URL;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class VipActivity extends BaseActivity {

	private TextView tvTitleName;
	private Button rightBut;

	private SystemWebView wvVipContent;

	private CordovaWebView cordovaWebView;
	private String loadUrl;

	/**
	 * Cordova plugins reach this activity through this object. onMessage only defers to the
	 * default handling.
	 */
	protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(
			this) {
		public Object onMessage(String id, Object data) {
			return super.onMessage(id, data);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title_and_wv);
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.back).setVisibility(View.GONE);
		rightBut = (Button) findViewById(R.id.rightBut);
		rightBut.setVisibility(View.GONE);
		tvTitleName = (TextView) findViewById(R.id.centerTitleName);
		wvVipContent = (SystemWebView) findViewById(R.id.wvVipContent);

		// Plugin entries and preferences come from the app's Cordova config XML, which must be
		// parsed before init because init takes both.
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(this);
		// Wraps the layout's SystemWebView, so the view that initData sets up is the one Cordova
		// drives.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(
				wvVipContent));
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(),
				parser.getPreferences());

		rightBut.setOnClickListener(this);
	}

	private void initData() {
		tvTitleName.setText(getString(R.string.vip_title));
		rightBut.setText(getString(R.string.vip_recharge));
		rightBut.setTextColor(getResources().getColor(R.color.orange_color));
		// Overview mode with a wide viewport lets the page lay out at its own width and zoom out
		// to fit the screen.
		wvVipContent.getSettings().setLoadWithOverviewMode(true);
		wvVipContent.getSettings().setUseWideViewPort(true);
		cordovaWebView.loadUrl(URL.host("http://app.cinemaapp.example/url01"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBut:
			Intent intent = new Intent(VipActivity.this, UserLoginActivity.class);
			intent.putExtra("from", 1);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This only logs the plain web view's history state; the decision below asks Cordova
		// instead.
		LogUtil.logd("test", "wvVipContent.canGoBack()====" + wvVipContent.canGoBack());
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& cordovaWebView.canGoBack()) {
			cordovaWebView.backHistory();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// 销毁
		if (cordovaWebView != null) {
			// Lets Cordova release its plugins and web view. This is skipped when cordovaWebView
			// was never assigned.
			cordovaWebView.handleDestroy();
		}
		super.onDestroy();
	}
}
