/*
 * Shows the sign-in page inside a Cordova web view. initView wraps the layout's SystemWebView in a
 * Cordova engine configured from the parsed config XML, and initData then loads a page URL that
 * carries the current login auth value. The back key steps back through page history before it
 * closes the activity.
 */
package com.zenvoria.client.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.net.endpoints.URL;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 签到
 */
public class SignActivity extends BaseActivity {
	private SystemWebView wvVipContent;
	private TextView tvTitleName;
	private Button btnBack, rightBut;
	private View backLayout;
	private CordovaWebView cordovaWebView;
	
	/**
	 * The Cordova wrapper is given this interface, whose onMessage only delegates to the default
	 * handling.
	 */
	protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(this) {
		@Override
		public Object onMessage(String id, Object data) {
			return super.onMessage(id, data);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initView();
		initData();
	}

	private void initView() {
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		findViewById(R.id.rightBut).setVisibility(View.GONE);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		wvVipContent = (SystemWebView) findViewById(R.id.wvVipContent);
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(this);
		// Cordova wraps the existing view, so wvVipContent and cordovaWebView drive the same web
		// view. init must run before loadUrl in initData.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvVipContent));
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());

		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	private void initData() {
		tvTitleName.setText(getString(R.string.sign));
		
		wvVipContent.getSettings().setLoadWithOverviewMode(true);
		wvVipContent.getSettings().setUseWideViewPort(true);
		// For example, this gives the host page followed by "?from=app&auth=" and the token's auth
		// value. getLoginToken() must return a token here, or this line throws.
		String url = URL.host(getString(R.string.sign_in_html))+"?from=app&auth="+SnsApp.getInstance().getLoginToken().getAuth();
		cordovaWebView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_layout:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back moves through web history while any remains, and only then falls through to the
			// default handling.
			if (wvVipContent.canGoBack()) {
				wvVipContent.goBack();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// The null check covers a destroy that happens before initView assigned the wrapper.
		if (cordovaWebView != null) {
			cordovaWebView.handleDestroy();
		}
		super.onDestroy();
	}
}
