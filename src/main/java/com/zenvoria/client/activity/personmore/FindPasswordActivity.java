/*
 * Runs the password-reset screen: the user requests a verification code for a phone number, then
 * submits that code with a new password typed twice. The phone field is prefilled from
 * DeviceHelper, and isPhoneNum stores the checked number in phoneNumber, which both requests read.
 * totalTime gates resending: the get-code click sets it to 60 after issuing the request, and a
 * failed or rejected reply sets it back to 0. On a successful code reply, startTime counts
 * totalTime down once a second on a timer thread, and stepTimeHandler mirrors each value onto the
 * button. A successful reset reply closes the screen.
 */
package com.zenvoria.client.activity.personmore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	找回密码
 */
public class FindPasswordActivity extends BaseActivity {

	private View backLayout;
	private Button btnBack,btnGetAuthCode,btnRegister;
	private TextView tvTitleName;
	private EditText etRgPhone,etRgAuthCode,etRgPassword,etRgPasswordAck;
	private UserAPI userAPI;
	private String phoneNumber;
	private String authCode;
	private Timer timer;
	private TimerTask timerTask;
	private int totalTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		init();
	}

	private void init() {
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		findViewById(R.id.rightBut).setVisibility(View.INVISIBLE);
		etRgPhone = (EditText) findViewById(R.id.etRgPhone);
		etRgAuthCode = (EditText) findViewById(R.id.etRgAuthCode);
		btnGetAuthCode = (Button) findViewById(R.id.btnGetAuthCode);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		etRgPassword = (EditText) findViewById(R.id.etRgPassword);
		etRgPasswordAck = (EditText) findViewById(R.id.etRgPasswordAck);
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		btnGetAuthCode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvTitleName.setText(getString(R.string.p_find_password));
		// Only a starting value; the number actually used is re-read from the field on every
		// click.
		etRgPhone.setText(DeviceHelper.getPhoneNumber(this));
		userAPI = UserAPI.getInstance();
	}

	/**
	 * Handles the verification-code reply. Status 1 starts the resend countdown; any other status
	 * shows the server's data.msg and allows a new request. Replies that fail to parse are only
	 * logged and allow a new request.
	 */
	private final RequestListener authlistener = new RequestListener() {
		@Override
		public void onStart() {
			showUpdate(true);
		}

		@Override
		public void onComplete(String str) {
			hideUpdata();
			if (!TextUtils.isEmpty(str)) {
				try {
					JSONObject jsonObject = new JSONObject(str);
					int status = jsonObject.getInt("status");
					LogUtil.logd("test", status);
					if (status == 1) {
						showToastShort(getString(R.string.p_get_auth_code_success));
						startTime();
					} else {
						 totalTime = 0;
						 showToastShort(jsonObject.getJSONObject("data").optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					totalTime = 0;
				}

			}
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
			// Only a timeout is reported. Resetting totalTime to 0 on any failure lets the get-code
			// button send again at once.
			totalTime = 0;
			if (("NetworkTimeout").equals(result)) {
				showToastShort(getString(R.string.network_exception));
			}
		}
	};

	private void getAuthCode() {
		// The fixed type string tells the shared code endpoint that this code is for a password
		// reset.
		userAPI.getAuthCode(phoneNumber, "mobile_pwd_reset", authlistener);
	}

	private final RequestListener RegisterListener = new RequestListener() {
		@Override
		public void onStart() {
			showUpdate(true);
		}

		@Override
		public void onComplete(String str) {
			// The progress indicator is hidden first, so a malformed reply or JSON error cannot
			// leave it on screen.
			hideUpdata();
			if (!TextUtils.isEmpty(str)) {
				try {
					JSONObject jsonObject = new JSONObject(str);
					int status = jsonObject.getInt("status");
					if (status == 1) {
						showToast(getString(R.string.t_find_password_success),true);
						finish();
					} else {
						LogUtil.logd("test", "data ===" + jsonObject.getJSONObject("data").toString());
						LogUtil.logd("test", "data ===" + jsonObject.getJSONObject("data").optString("msg"));
						showToastShort(jsonObject.getJSONObject("data").optString("msg"));
					}
				} catch (JSONException e) {
					// A reply that fails to parse only logs, so the user sees no message and can
					// submit again.
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onFailure(String result) {
			hideUpdata();
			// Only a timeout gets a message; any other failure just hides the progress indicator.
			if (("NetworkTimeout").equals(result)) {
				showToastShort(getString(R.string.network_exception));
			}
		}
	};

	/**
	 * 发送密码
	 */
	private void register() {
		String password,passwordAck;
		authCode = etRgAuthCode.getText().toString().trim();
		password = etRgPassword.getText().toString().trim();
		passwordAck = etRgPasswordAck.getText().toString().trim();
		if (TextUtils.isEmpty(authCode)) {
			showToastShort(getString(R.string.t_enter_auth));
		} else if (TextUtils.isEmpty(password)) {
			showToastShort(getString(R.string.t_enter_password));
		} else if (TextUtils.isEmpty(passwordAck)) {
			showToastShort(getString(R.string.t_enter_password_again));
		} else if (!password.equals(passwordAck)) {
			showToastShort(getString(R.string.t_password_match));
		} else {
			// The checks above run in order and only the first failing one is shown. For example,
			// a filled code with an empty password shows only the enter-password message. Both
			// password copies are sent once they match.
			userAPI.findPassword(phoneNumber,authCode,password,passwordAck,RegisterListener);
		}
	}

	/**
	 * Runs on the thread that created the activity, so timer ticks can update the button from
	 * here. With totalTime starting at 60, the first tick after one second shows 59 and swaps the
	 * background. The sixtieth tick reaches 0, which cancels the timer and restores the plain
	 * label and background.
	 */
	private final Handler stepTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (totalTime == 0) {
				timer.cancel();
				btnGetAuthCode.setText("获取");
				btnGetAuthCode.setBackgroundResource(R.drawable.button_bg);
			} else {
				if (totalTime == 59)
					btnGetAuthCode.setBackgroundResource(R.drawable.getcode);
				btnGetAuthCode.setText("重新获取" + totalTime);
			}
		}
	};

	private void startTime() {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// The decrement happens on the timer thread. Stopping at 0 keeps the value from
				// going negative even if a tick fires before the handler cancels the timer.
				if (totalTime > 0) {
					totalTime--;
					stepTimeHandler.sendEmptyMessage(0);
				}
			}
		};
		// A daemon timer whose first tick comes one second after start and then every second.
		timer = new Timer(true);
		timer.schedule(timerTask, 1000, 1000);
	}

	private boolean isPhoneNum() {
		phoneNumber = etRgPhone.getText().toString().trim();
		// Shows a message and returns false when the field is empty or fails Util.isPhoneNum; both
		// buttons need this check to pass before any request is sent.
		if (phoneNumber == null || phoneNumber.length() == 0) {
			showToastShort("请输入手机号码");
			return false;
		} else if (!Util.isPhoneNum(phoneNumber)) {
			showToastShort("请输入正确手机号码");
			return false;
		}

		return true;
	}

	@Override
	public void onDestroy() {
		// The timer is cancelled and queued messages are removed, so no tick touches the views
		// after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		stepTimeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes an OK result from request code 1 back to this screen's caller and closes it.
		if (resultCode == RESULT_OK && requestCode == 1) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnGetAuthCode:
				// Allows a request on the first press, while timerTask is still null, or once the
				// countdown or a failed reply has brought totalTime back to 0. Presses during a
				// countdown do nothing.
				if ((isPhoneNum()) && (timerTask == null || totalTime == 0)) {
					getAuthCode();
					totalTime = 60;
				}
				break;
			case R.id.btnRegister:
				if (isPhoneNum()) {
					register();
				}
				break;
			case R.id.back_layout:
			case R.id.back:
				finish();
				break;
		}
	}
}
