/*
 * Shows a payment page for one order inside a web view: the order id from the launching intent
 * drives a request for a payment URL, and a successful reply loads that URL. The web view gets a
 * JavaScript bridge before any page loads, and the back key walks the web view's history before
 * leaving the screen.
 */
package com.zenvoria.client.activity.ticket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.TicketAPI;
import com.zenvoria.client.bean.WebPayBean;
import com.zenvoria.client.others.WebViewJs;
import com.zenvoria.client.utils.JSONHelper;
import com.zenvoria.client.utils.JsonUtil;
import com.zenvoria.client.widget.BaseWebView;

public class AlipayWebPayActivity extends BaseActivity {
	private BaseWebView webView;
	
	private int order_id;
	private TicketAPI ticketAPI;
	
	private WebPayBean webPayBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_alipay_web_pay);
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public void iniView() {
		super.iniView();
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_layout).setOnClickListener(this);
		((TextView)findViewById(R.id.titleText)).setText(getString(R.string.please_pay));
		
		webView = (BaseWebView) findViewById(R.id.wbAlipayWebPay);
		// Pages loaded later can call into the WebViewJs object through the global name
		// "androidWebView".
		webView.addJavascriptInterface(new WebViewJs(this), "androidWebView");
	}

	private void initData() {
		ticketAPI = TicketAPI.getInstance();
		intent = getIntent();
		// A missing extra yields -1, and only a positive id triggers the request, so without a
		// valid order the web view stays blank.
		order_id = intent.getIntExtra("order_id", -1);
		
		if (order_id > 0) {
			loadData();
		}
	}

	private void loadData() {
		ticketAPI.getWebPayUrl(order_id+"", webPayRListener);
	}

	RequestListener webPayRListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate();
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			// Only a non-empty reply with status 1 is parsed; any other reply leaves the page as
			// it is and shows no message.
			if (!TextUtils.isEmpty(result)
					&& JSONHelper.getStatus(result) == 1) {
				webPayBean = JsonUtil.getMode2(result,
						WebPayBean.class);
				String url = webPayBean.data.url;
				webView.loadUrl(url);
			}

		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
			showToast("网络异常", R.drawable.tc_wrong);
		}
	};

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
		boolean isRet = false;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            if (webView.canGoBack())
            {
            	webView.goBack();
                isRet = true;
            }
            break;
        }
        // Returns true when the key was used to step back in the web view; otherwise the base
        // activity handles the key.
        return isRet ? isRet : super.onKeyDown(keyCode, event);
	}
}
