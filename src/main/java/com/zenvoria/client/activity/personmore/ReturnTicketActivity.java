/*
 * Shows the return-ticket guide page in a Cordova web view on the about-us layout, with back
 * controls in the title bar that close the screen. onCreate runs initView before initData because
 * initData uses the cordovaWebView that initView creates. The hardware back key first steps back
 * through the page history and closes the activity only when no earlier page is left. onDestroy
 * hands teardown to Cordova.
 */
package com.zenvoria.client.activity.personmore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.constant.Constant;
import com.zenvoria.client.net.endpoints.URL;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class ReturnTicketActivity extends BaseActivity {

	private Button btnBack;
	private View backLayout;
	private Button rightBut;
	private TextView tvTitleName;

	private SystemWebView wvVipContent;

	private CordovaWebView cordovaWebView;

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
		// Plugin entries and preferences come from the app's Cordova config XML, which must be
		// parsed before init because init takes both.
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(this);
		// Wraps the layout's own SystemWebView, so the view that initData configures and onKeyDown
		// queries is the one Cordova drives.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(
				wvVipContent));
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(),
				parser.getPreferences());
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	private void initData() {
		tvTitleName.setText(getString(R.string.return_ticket_guide));
		// Overview mode together with a wide viewport lets the page lay out at its own width and
		// zoom out to fit the screen.
		wvVipContent.getSettings().setLoadWithOverviewMode(true);
		wvVipContent.getSettings().setUseWideViewPort(true);
		// The address is whatever URL.host returns for the page, with
		// Constant.ACTIVITY_WEB_APPENDENT appended as extra query text.
		cordovaWebView.loadUrl(URL.host("http://m.cinemaapp.example/tpl/reticket/index.html?")
				+ Constant.ACTIVITY_WEB_APPENDENT);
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
		// While the web view has an earlier page, back goes there. Returning true consumes the
		// key, so the activity stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& wvVipContent.canGoBack()) {
			wvVipContent.goBack();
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
