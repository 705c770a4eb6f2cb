/*
 * Shows a web page, whose address comes in the launching intent's "url" extra, inside a Cordova
 * web view built over the layout's SystemWebView. onCreate inflates the layout, then initView
 * builds and initializes the Cordova view, and only after that initData extends the address and
 * loads it, because loading goes through the initialized view. The back key walks the page history
 * before leaving the screen, and onDestroy hands teardown to Cordova.
 */
package com.zenvoria.client.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.constant.Constant;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.a.utils.StringUtils;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 说明：展示HTML活动详情内容的Activity <br/>
 */
public class BannerDetailActivity extends BaseActivity {

    private CordovaWebView cordovaWebView;

    /**
     * 返回
     */
    private Button btnBack;
    /** activity 标题 */
    private TextView tvTitleName;

    private String loadUrl;

    private SystemWebView wvActiviesDetail;

    /**
     * Overrides onMessage only to pass every plugin message to the superclass, so messages are
     * handled as the default implementation does.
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

        // The order matters: initView looks views up in this layout, and initData loads through
        // the cordovaWebView that initView creates.
        setContentView(R.layout.activity_banner_detail);
        initView();
        initData();
    }

    private void initView() {
        wvActiviesDetail = (SystemWebView) findViewById(R.id.wvActiviesDetail);

        // The parser reads the app's Cordova config, whose plugin entries and preferences init
        // needs before any page can be loaded.
        ConfigXmlParser parser = new ConfigXmlParser();

        parser.parse(this);
        cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(wvActiviesDetail));
        cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());

    }

    private void initData() {
        loadUrl = getIntent().getStringExtra("url");
        // Overview mode with a wide viewport lets the page lay out at its own width and then be
        // zoomed out to fit the screen.
        wvActiviesDetail.getSettings().setLoadWithOverviewMode(true);
        wvActiviesDetail.getSettings().setUseWideViewPort(true);

        // With a null or empty extra nothing is loaded and the view stays blank.
        if (StringUtils.isNotEmpty(loadUrl)) {
            // The extra parameter is joined with the right separator, e.g. "a" gives "a?" plus it,
            // "a?" gives "a?" plus it, and "a?b=1" gives "a?b=1&" plus it; only the first "?" is
            // checked.
            if (loadUrl.contains("?")) {
                if (loadUrl.indexOf("?") == loadUrl.length() - 1) {
                    loadUrl = loadUrl + Constant.ACTIVITY_WEB_APPENDENT;
                } else {
                    loadUrl = loadUrl + "&" + Constant.ACTIVITY_WEB_APPENDENT;
                }
            } else {
                loadUrl = loadUrl + "?" + Constant.ACTIVITY_WEB_APPENDENT;
            }

            LogUtil.e("url" + loadUrl);

            cordovaWebView.loadUrl(loadUrl);

        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the page history and consumes the key while there is history;
        // otherwise the activity handles it normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && cordovaWebView.canGoBack()) {
            cordovaWebView.backHistory();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Guards against destroy running before initView built the Cordova view.
        if (cordovaWebView != null) {
            cordovaWebView.handleDestroy();
        }
        super.onDestroy();
    }

}
