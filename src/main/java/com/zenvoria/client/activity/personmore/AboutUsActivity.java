/*
 * Shows the about screen with the app version, a guide entry and an update check. Tapping the
 * update row calls showUpdate and sends checkOauthVerify with "1086". The JSON reply is parsed for
 * a status, a code and an optional download url. Codes 1006 or 1003 open a yes/no dialog whose
 * confirm button starts AppUpgradeActivity with that url and isEnforce false; other replies toast
 * that the app is already current. A request failure posts ERROR to the inherited handler, and
 * messageHandler then toasts a timeout and dismisses the dialog.
 */
package com.zenvoria.client.activity.personmore;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.activity.LogoNewGuidelinesPage;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

	private RelativeLayout use_zhi_yin;
	private UserAPI userAPI;
	/**
	 * Filled from data.url in the reply and read when the dialog's confirm button is tapped. If a
	 * reply has no url, it keeps its previous value, which is empty at first.
	 */
	private String apkUrl = "";
	/**
	 * The failure message code has to fit in a short, because messageHandler casts msg.what to
	 * short before matching it.
	 */
	private final short ERROR = 1000;
	private TextView appVersion;
	public static boolean isNeedCheckSel = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_us_view);
		userAPI = UserAPI.getInstance();
		iniTopButton();
		iniOnClick();

	}

	private void startCheckVersion() {
		showUpdate();
		userAPI.checkOauthVerify("1086", new RequestListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(String result) {
				// Failure does not call hideUpdata; the ERROR branch in messageHandler calls
				// dismissDialog instead.
				handler.sendEmptyMessage(ERROR);
			}

			@Override
			public void onComplete(String result) {
				hideUpdata();
				// An empty reply skips all handling, so neither a toast nor a dialog appears;
				// hideUpdata has already run.
				if (result.length() > 0) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int status = jsonObject.getInt("status");
						// Any status other than 0 is treated the same as "already latest".
						if (status == 0) {
							jsonObject = jsonObject.getJSONObject("data");
							if (jsonObject.has("url")) {
								apkUrl = jsonObject.getString("url");
							}
							// Example: status 0 with data {code 1003, msg, url} opens the upgrade
							// dialog. A missing "code" makes getInt throw, and the catch only logs
							// it, so the user sees nothing.
							int code = jsonObject.getInt("code");
							if (code == 1006 || code == 1003) {
								DialogUtil.AlertDialogYesOrNo(AboutUsActivity.this, jsonObject.getString("msg"), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// intent is a field inherited from the base activity, not
										// a local variable.
										intent = new Intent(AboutUsActivity.this, AppUpgradeActivity.class);
										intent.putExtra("url", apkUrl);
										intent.putExtra("isEnforce", false);
										startActivity(intent);
									}
								},  null, getString(R.string.upgrade_now), getString(R.string.upgrade_next));

							} else {
								AboutUsActivity.this.showToast("已是最新版本", R.drawable.tc_nowaiting);
							}

						} else {
							AboutUsActivity.this.showToast("已是最新版本", R.drawable.tc_nowaiting);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	public void messageHandler(Message msg) {
		super.messageHandler(msg);
		// msg.what is narrowed to short so it can be compared with the short ERROR constant.
		short rep = (short) msg.what;
		switch (rep) {
		case ERROR:
			showToast(getString(R.string.msg_network_timeout), false);
			dismissDialog();
			break;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.use_zhi_yin: {
			Intent intent = new Intent(this, LogoNewGuidelinesPage.class);
			intent.putExtra("from", "about");
			startActivity(intent);
			break;
		}
		case R.id.rlCheckUpdate:
			startCheckVersion();//获取版本
			break;
		case R.id.back_layout:
		case R.id.back:
			finish();
			break;
		}
	}

	private void iniTopButton() {
		TextView tvTitleName = (TextView) findViewById(R.id.titleText);
		tvTitleName.setText(getString(R.string.p_about_zenvoria));
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_layout).setOnClickListener(this);
	}

	private void iniOnClick() {
		findViewById(R.id.rlCheckUpdate).setOnClickListener(this);
		appVersion = (TextView) findViewById(R.id.appVersion);
		// The version text comes from the app-wide parameter info, not from the server reply.
		appVersion.setText(SnsApp.getInstance().getWholeParamInfo().getVersionName());
		use_zhi_yin = (RelativeLayout) findViewById(R.id.use_zhi_yin);
		use_zhi_yin.setOnClickListener(this);
	}
}
