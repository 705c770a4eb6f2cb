/*
 * Displays an about page inside a Cordova web view. initView parses the Cordova config, wraps the
 * layout's SystemWebView in a SystemWebViewEngine, and initialises a CordovaWebViewImpl with the
 * parsed plugins and preferences. initData must run afterwards, because it loads the page through
 * that initialised web view. The back key first walks the page history, and onDestroy hands
 * teardown to Cordova.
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

public class AboutZenvoRiaActivity extends BaseActivity{
	private Button btnBack;
	private View backLayout;
	private Button rightBut;
	private TextView tvTitleName;
	private SystemWebView wvVipContent;
	private CordovaWebView cordovaWebView;
	
	private String loadUrl;
	/**
	 * Built during field initialisation with this activity. Messages are passed straight to the
	 * default handling.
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
		//初始化webview插件
		ConfigXmlParser parser = new ConfigXmlParser();
        // Parsing must happen before init below, which takes the parsed plugin entries and
        // preferences.
        parser.parse(this);
        
		// The engine wraps the SystemWebView from the layout, so settings changed on wvVipContent
		// in initData apply to the page Cordova loads.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvVipContent));
		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
		
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);

	}

	private void initData() {
		tvTitleName.setText(getString(R.string.p_about_xm));
		wvVipContent.getSettings().setLoadWithOverviewMode(true);//加载大图片适应屏幕
		wvVipContent.getSettings().setUseWideViewPort(true);//加大页面显示大小
		// The address is the result of URL.host for the about page, with
		// Constant.ACTIVITY_WEB_APPENDENT appended directly after its "?".
		cordovaWebView.loadUrl(URL.host("http://m.cinema.example/about/?") + Constant.ACTIVITY_WEB_APPENDENT);
	}
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.back:
		case R.id.back_layout:
			this.finish();
			break;
		}

	}
	//按钮返回前一页面
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // When there is page history, back moves one page back and consumes the key. Otherwise
	     // the key falls through to the superclass.
	     if ((keyCode == KeyEvent.KEYCODE_BACK) && wvVipContent.canGoBack()) {
	    	 wvVipContent.goBack();
	         return true;
	     }
	     return super.onKeyDown(keyCode, event);
	 }
	@Override
	public void onDestroy() {
		// The null check covers onDestroy being reached before initView created the Cordova view.
		if (cordovaWebView != null) {
        cordovaWebView.handleDestroy();
		}
		super.onDestroy();
	}
}
