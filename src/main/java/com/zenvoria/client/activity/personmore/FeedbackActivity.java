/*
 * Collects feedback text and a contact, then sends them with UserAPI.sentFeedBack. The request
 * listener shows and hides a busy state and reads the JSON reply. Status 1 toasts success and
 * closes the screen; any other status toasts data.msg; failures and unparsable replies toast a
 * network error. Tapping the service number dials it with the dashes removed, and the back views
 * finish the screen.
 */
package com.zenvoria.client.activity.personmore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.a.utils.StringUtils;
import com.zenvoria.client.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

	private Button btnBack;
	private View backLayout;
	private TextView tvTitleName;
	private Button btnSend;

	private EditText etContent;
	private EditText etContact;
	private TextView tvServiceNumber;


	private UserAPI userAPI;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p_feedback);
		init();
	}

	private void init() {

		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		btnSend = (Button) findViewById(R.id.rightBut);
		btnSend.setVisibility(View.VISIBLE);

		etContent = (EditText) findViewById(R.id.etFeedBackContent);
		etContact = (EditText) findViewById(R.id.etContact);
		tvServiceNumber = (TextView) findViewById(R.id.tvServiceNumber);

		tvTitleName.setText(getString(R.string.p_feedback));
		btnSend.setText(getString(R.string.send));
		btnSend.setTextColor(getResources().getColor(R.color.orange_color));
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		tvServiceNumber.setOnClickListener(this);
		// userAPI is assigned here, so init must run before any send.
		userAPI = UserAPI.getInstance();
	}

	/**
	 * 呼叫
	 */
	private void callMobile() {
		String string = tvServiceNumber.getText().toString();
		// For example, "400-123-4567" becomes "4001234567" before it is handed to the dialer.
		string = string.replace("-", "");
		Util.callPhoneNum(FeedbackActivity.this, string);
	}

	private void send() {
		String content = etContent.getText().toString().trim();
		String contact = etContact.getText().toString().trim();
		// The content is trimmed first, so whitespace-only input is rejected with a toast and no
		// request is sent.
		if (TextUtils.isEmpty(content)) {
			showToastShort("请输入反馈内容");
			return;
		} else {
			if (contact == null) {
				contact = "";
			}
			// The contact is optional; a blank field is sent as an empty string.
			userAPI.sentFeedBack(content, contact, rListener);
		}

	}

	/**
	 * One listener field is shared by every send. onStart calls showUpdate(true), and both
	 * outcomes call hideUpdata.
	 */
	RequestListener rListener = new RequestListener() {

		@Override
		public void onStart() {
			showUpdate(true);
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
			showToastShort(getString(R.string.network_exception));
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			// An empty reply only ends the busy state, and no toast appears.
			if (StringUtils.isNotEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int status = jsonObject.getInt("status");
					if (status == 1) {
						showToast("意见提交成功", true);
						finish();
					} else {
						// optString gives an empty string when msg is missing. A missing data
						// object makes getJSONObject throw, which lands in the catch below and
						// shows the network-error toast.
						showToastShort(jsonObject.getJSONObject("data").optString("msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					showToastShort(getString(R.string.network_exception));
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvServiceNumber:
			callMobile();
			break;
		case R.id.back_layout:
		case R.id.back:
			this.finish();
			break;
		// The right title-bar button serves as the send button on this screen.
		case R.id.rightBut:
			send();
			break;
		}
	}

}
