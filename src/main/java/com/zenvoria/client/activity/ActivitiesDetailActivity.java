/*
 * Shows an activity web page in a Cordova-hosted SystemWebView under a title bar. onCreate creates
 * the presenter, initView sets up Cordova from config.xml plus a JavaScript bridge named "test",
 * and initData reads the extras, configures the WebView and hands the URL to the presenter. The
 * presenter calls back loadURL, which adds a query suffix, writes the login cookies, passes the
 * URL through XmAnalytics.transferUrl and loads it. The back key walks web history before leaving,
 * and leaving from the "StartAppActivity" origin opens MainActivityGroup first.
 */
package com.zenvoria.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.seldarel.xmdatasdk.analyse.XmAnalytics;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.callback.ActivityDetailView;
import com.zenvoria.client.a.presenter.film.activity.ActivityDetailPresenter;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.constant.Constant;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.a.utils.StringUtils;
import com.zenvoria.client.utils.ToastUtil;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

@SuppressWarnings("deprecation")
public class ActivitiesDetailActivity extends BaseActivity implements ActivityDetailView
{
	public Button					btnBack;
	public View					backLayout;
	public TextView				tvTitleName;
	public SystemWebView				wvActiviesDetail;
	public String					titleName;
	public String					loadUrl;
	public CordovaWebView			cordovaWebView;
	/**
	 * Origin tag from the "from" extra; doFinish compares it with advertising.
	 */
	private String					fromActivity								= "";
	private static final String	FROM											= "from";
	private static final String	advertising									= "StartAppActivity";

	private boolean				flag_get_deviceid;
	private ActivityDetailPresenter	mPresenter;

	/**
	 * Builds the launch intent; initData reads these extras back. "encode" is not set here, so it
	 * defaults to false.
	 */
	public static Intent getIntent(Context mContext, String title, String url, String from)
	{
		Intent mIntent = new Intent(mContext, ActivitiesDetailActivity.class);
		mIntent.putExtra("title", title);
		mIntent.putExtra("url", url);
		mIntent.putExtra(FROM, from);
		return mIntent;
	}

	/**
	 * Cordova host passed to cordovaWebView.init; onMessage simply defers to the base class.
	 */
	protected CordovaInterfaceImpl	cordovaInterface	= new CordovaInterfaceImpl(this)
													{
														@Override
														public Object onMessage(String id, Object data)
														{
															return super.onMessage(id, data);
														}
													};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acitivies_detail);
		mPresenter = new ActivityDetailPresenter(SnsApp.getInstance(), this);
		initView();
		initData();
	}

	private String	tag	= this.getClass().getName();

	/**
	 * Clears all cookies, then writes cookies for url: key and username only when isLogon is true,
	 * and comefrom every time.
	 */
	@SuppressLint("NewApi")
	public void synCookies(Context context, String url)
	{
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// 这里先移除所有cookie
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();

		String serverSiaKey = SPUtil.getUserData(context, "user_key", "");
		// The key cookie string is built in every case but set only for a logged-in user.
		String cookieValue = String.format("key=%s", serverSiaKey);
		if (isLogon())
		{
			cookieManager.setCookie(url, cookieValue);
			cookieManager.setCookie(url,
					String.format("username=%s", SPUtil.getUserData(context, "user_name", "")));
		}
		cookieManager.setCookie(url, "comefrom=android_xmticket");

		// Flushes the cookie store so the page request carries the new cookies.
		CookieSyncManager.getInstance().sync();

		String newCookie = cookieManager.getCookie(url);
		if (newCookie != null)
		{
			// Only the cookie length is logged, not its value.
			Log.d("Nat: webView.syncCookie.newCookie", "length=" + newCookie.length());
		}

	}

	private void initView()
	{
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);

		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		wvActiviesDetail = (SystemWebView) findViewById(R.id.wvActiviesDetail);
		ConfigXmlParser parser = new ConfigXmlParser();
		// Parsing must come before init, since the plugin entries and preferences come from the
		// parser.
		parser.parse(this);

		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvActiviesDetail));

		cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
		// Exposes toast(m) to page scripts as "test". JavaScript interface calls arrive off the UI
		// thread, so the WebView work is posted to the view's thread through executeRun.
		wvActiviesDetail.addJavascriptInterface(new Object()
		{
			@JavascriptInterface
			public void toast(String m)
			{
				ToastUtil.getInstance(getApplicationContext()).show(m);
				wvActiviesDetail.post(new executeRun(m));
			}
		}, "test");

	}

	// 调用webView的js代码的方式
	public class executeRun implements Runnable
	{

		String	runMessage;

		public executeRun(String m)
		{
			runMessage = m;
		}

		@Override
		public void run()
		{
			// Calls the page's h5test function with the message plus the current user-agent
			// string, single-quoted as a JavaScript string.
			String d = String
					.format("javascript:h5test('%s')", runMessage + wvActiviesDetail.getSettings().getUserAgentString());
			wvActiviesDetail.loadUrl(d);

		}

	}

	private void initData()
	{
		Intent intent = getIntent();
		titleName = intent.getStringExtra("title");
		loadUrl = intent.getStringExtra("url");
		try
		{
			// A missing extra gives null rather than an exception; doFinish calls equals on the
			// constant, so a null origin is handled.
			fromActivity = intent.getStringExtra(FROM);
		}
		catch (Exception e)
		{
			fromActivity = "";
		}
		tvTitleName.setText(titleName);
		wvActiviesDetail.getSettings().setLoadWithOverviewMode(true);
		wvActiviesDetail.getSettings().setUseWideViewPort(true);
		wvActiviesDetail.getSettings().setAllowFileAccess(true);
		wvActiviesDetail.getSettings().setJavaScriptEnabled(true);

		// Appends the app version to the user agent so pages can tell they run inside this app.
		wvActiviesDetail.getSettings().setUserAgentString(wvActiviesDetail.getSettings().getUserAgentString()
				+ "/IZenvoRia_android/" + DeviceHelper.getVersionName());
		wvActiviesDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wvActiviesDetail.getSettings().setAllowFileAccess(true);

		wvActiviesDetail.getSettings().setAppCacheEnabled(true);
		wvActiviesDetail.getSettings().setDomStorageEnabled(true);
		wvActiviesDetail.getSettings().setDatabaseEnabled(true);
		wvActiviesDetail.setDownloadListener(new MyWebViewDownLoadListener());

		// The presenter decides the final URL and calls back loadURL with it.
		mPresenter.initData(loadUrl, intent.getBooleanExtra("encode", false));
	}

	@Override
	public void loadURL(String url, boolean isEncode)
	{
		// An empty url is ignored, leaving the current page as it is.
		if (StringUtils.isNotEmpty(url))
		{
			loadUrl = url;
			// Unencoded URLs get the suffix joined by the right separator: "a.html" becomes
			// "a.html?"+suffix, "a.html?" becomes "a.html?"+suffix, and "a.html?p=1" becomes
			// "a.html?p=1&"+suffix.
			if (!isEncode)
			{
				if (loadUrl.contains("?"))
				{
					if (loadUrl.indexOf("?") == loadUrl.length() - 1)
					{
						loadUrl += Constant.ACTIVITY_WEB_APPENDENT;
					}
					else
					{
						loadUrl += "&" + Constant.ACTIVITY_WEB_APPENDENT;
					}
				}
				else
				{
					loadUrl += "?" + Constant.ACTIVITY_WEB_APPENDENT;
				}
			}
			LogUtil.logdTest("url", loadUrl);
			// Cookies are written for the URL before transferUrl rewrites it.
			synCookies(this, loadUrl);
			loadUrl = XmAnalytics.transferUrl(loadUrl);
			cordovaWebView.loadUrl(loadUrl);
		}
	}

	@Override
	public void showFailed(int error, String message)
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_layout:
			case R.id.back:// 返回
				doFinish();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key is always consumed: it steps back in web history, or leaves when there
			// is none.
			if (cordovaWebView.canGoBack())
			{
				cordovaWebView.backHistory();
			}
			else
			{
				doFinish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void doFinish()
	{
		// Coming from StartAppActivity, the main screen is started first so that leaving lands
		// there.
		if (advertising.equals(fromActivity))
		{
			Intent intent = new Intent(this, MainActivityGroup.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 100 returning OK re-syncs the cookies and reloads the page.
		if (Activity.RESULT_OK == resultCode && requestCode == 100)
			refresh();
	}

	public void hiddenActionBar()
	{
		findViewById(R.id.head_view_member).setVisibility(View.GONE);
	}

	public void showActionBar(boolean hideBackButton)
	{
		findViewById(R.id.head_view_member).setVisibility(View.VISIBLE);
		if (hideBackButton)
			findViewById(R.id.back_layout).setVisibility(View.GONE);
		else
			findViewById(R.id.back_layout).setVisibility(View.VISIBLE);
	}

	public void backHistory()
	{
		// backHistory returns false when there is no history, and then the screen just finishes,
		// without doFinish's main-screen step.
		if (!cordovaWebView.backHistory())
			finish();
	}

	@Override
	public void onDestroy()
	{
		// The Cordova view is torn down before super.onDestroy; the presenter is released after
		// it.
		if (cordovaWebView != null)
		{
			cordovaWebView.handleDestroy();
		}
		super.onDestroy();
		mPresenter.onDestroy();
	}

	/**
	 * 判断用户是否登录
	 */
	public boolean isLogon()
	{
		try
		{
			// Any exception here, such as a missing login token, is caught, and the user counts as
			// not logged in.
			String uid = SnsApp.getInstance().getLoginToken().mData.uid + "";
			String auth = SnsApp.getInstance().getLoginToken().getAuth();
			if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(auth))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	void refresh()
	{
		synCookies(this, loadUrl);
		// Cookies are written for both the loaded URL and the view's original URL, since the two
		// can differ after redirects or transferUrl.
		synCookies(this, wvActiviesDetail.getOriginalUrl());
		wvActiviesDetail.reload();
	}

	private class MyWebViewDownLoadListener implements DownloadListener
	{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
		{
			Log.i("tag", "url=" + url);
			Log.i("tag", "userAgent=" + userAgent);
			Log.i("tag", "contentDisposition=" + contentDisposition);
			Log.i("tag", "mimetype=" + mimetype);
			Log.i("tag", "contentLength=" + contentLength);
			// Downloads are not handled in the WebView; the URL is passed to another app through
			// ACTION_VIEW.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
