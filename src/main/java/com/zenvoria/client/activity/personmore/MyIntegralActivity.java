/*
 * Shows a page in a Cordova-backed web view under a fixed title bar with the right button hidden.
 * initView reads plugin entries and preferences from the app's Cordova config and wraps the
 * layout's SystemWebView in a CordovaWebViewImpl. initData then loads the page directly on that
 * SystemWebView. The back key first steps back through web history, and onDestroy releases the
 * Cordova view.
 */
package com.zenvoria.client.activity.personmore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.net.endpoints.URL;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 *	我的积分
 */
public class MyIntegralActivity extends BaseActivity {

	private View backLayout;
	private Button btnBack,rightBut;
	private TextView tvTitleName;
	private CordovaWebView cordovaWebView;
	private SystemWebView wvVipContent;
	private String loadUrl;

	/**
	 * Passes every message to the default Cordova handling unchanged.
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
		setContentView(R.layout.activity_title_and_wv);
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
		// The engine must wrap the view found in the layout, and init must run before the web view
		// is used for history or destroy calls.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvVipContent));
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(),parser.getPreferences());
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	private void initData() {
		tvTitleName.setText(getString(R.string.p_integration));
		// Together these two settings make the page fit the screen width when it first loads.
		wvVipContent.getSettings().setLoadWithOverviewMode(true);
		wvVipContent.getSettings().setUseWideViewPort(true);
		wvVipContent.loadUrl(URL.host("http://baidu.com"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
			case R.id.back:
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the screen only when the web view has no earlier page to return to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && cordovaWebView.canGoBack()) {
			cordovaWebView.backHistory();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// Only a view that initView already created is destroyed.
		if (cordovaWebView != null) {
			cordovaWebView.handleDestroy();
		}
		super.onDestroy();
	}

}
