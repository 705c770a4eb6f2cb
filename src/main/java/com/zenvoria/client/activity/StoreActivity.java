/*
 * Shows the shop page in a Cordova web view, set up the same way as the sign-in screen but loading
 * a URL that carries no login token. The title bar's back button is hidden, and back navigation
 * comes from the back key walking web history. A click on rightBut opens the login screen with
 * "from" set to 1, not for a result, so nothing here reacts when login finishes.
 */
package com.zenvoria.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.net.endpoints.URL;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 商城
 * 
 */
public class StoreActivity extends BaseActivity {
	private SystemWebView wvVipContent;
	private TextView tvTitleName;
	private CordovaWebView cordovaWebView;
	private String loadUrl;
	protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(this) {
		@Override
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
		// The back button is hidden, so the back key is the only way back through web history.
		findViewById(R.id.back).setVisibility(View.GONE);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		wvVipContent = (SystemWebView) findViewById(R.id.wvVipContent);
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(this);
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvVipContent));
		// Cordova is initialized with the parsed plugin entries and preferences before any page
		// loads.
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
	}

	private void initData() {
		tvTitleName.setText(getString(R.string.store_xmh));
		wvVipContent.getSettings().setLoadWithOverviewMode(true);
		wvVipContent.getSettings().setUseWideViewPort(true);
		// The page is loaded through the plain web view rather than the Cordova wrapper, and no
		// auth parameter is added.
		wvVipContent.loadUrl(URL.host("https://shop.example"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBut:
			Intent intent = new Intent(this, UserLoginActivity.class);
			intent.putExtra("from", 1);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This logs the web view's back state on every key press, not only the back key.
		LogUtil.logd("test", "wvVipContent.canGoBack()====" + wvVipContent.canGoBack());
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// History is checked and walked through the Cordova wrapper, which wraps the same web
			// view that the log line above reads.
			if (cordovaWebView.canGoBack()) {
				cordovaWebView.backHistory();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// The Cordova wrapper is destroyed before super.onDestroy(), with a null check in case
		// initView never ran.
		if (cordovaWebView != null) {
			cordovaWebView.handleDestroy();
		}
		super.onDestroy();
	}
}
