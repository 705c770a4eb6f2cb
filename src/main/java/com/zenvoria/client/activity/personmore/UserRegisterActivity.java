/*
 * Registers a new account by phone number. The user first requests an SMS verification code, then
 * submits the code and a password. On success the new uid is stored and the profile is fetched
 * before the screen closes. isPhoneNum and isRightInput copy the trimmed fields into phoneNumber,
 * authCode and password, which the request methods then format into their URLs, so validation must
 * run before each request. A resend countdown lives in totalTime: a Timer thread lowers it and
 * stepTimeHandler draws it on the main thread.
 */
package com.zenvoria.client.activity.personmore;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.bean.user.NewLoginData;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/*注册 activity*/
public class UserRegisterActivity extends BaseActivity {

	private Button btnBack;
	private View backLayout;

	private TextView tvTitleName;

	private EditText etRgPhone;

	private EditText etRgAuthCode;
	private EditText etRgPassword;
	private EditText etRgPasswordAck;
	private Button btnGetAuthCode;
	private Button btnRegister;

	private CheckBox cb_one;

	/**
	 * A new Timer is created by each startTime call. It is cancelled when the count reaches zero
	 * or the activity is destroyed.
	 */
	private Timer timer;

	/**
	 * Stays null until the first successful code request. onClick treats null, like a count of
	 * zero, as permission to send a new request.
	 */
	private TimerTask timerTask;

	/**
	 * Seconds left before another code may be requested. It is set to 60 on request, reset to 0
	 * when sending fails, and lowered by one each second once startTime runs.
	 */
	private int totalTime = 0;

	/**
	 * Set by isPhoneNum and formatted into both request URLs.
	 */
	private String phoneNumber;

	// 验证码
	private String authCode;

	// 密码
	private String password;

	// 确认密码
	private String passwordAck;

	private UserAPI userAPI;

	/**
	 * Shared by the code request and the register request. Each one sets its own callback through
	 * setOk just before sending.
	 */
	HTTP mHttp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		mHttp = new HTTP();
		init();
	}

	private void init() {
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);

		findViewById(R.id.rightBut).setVisibility(View.INVISIBLE);

		etRgPhone = (EditText) findViewById(R.id.etRgPhone);
		etRgAuthCode = (EditText) findViewById(R.id.etRgAuthCode);
		etRgPassword = (EditText) findViewById(R.id.etRgPassword);
		etRgPasswordAck = (EditText) findViewById(R.id.etRgPasswordAck);
		btnGetAuthCode = (Button) findViewById(R.id.btnGetAuthCode);
		btnRegister = (Button) findViewById(R.id.btnRegister);

		cb_one = (CheckBox) findViewById(R.id.cb_one);

		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		btnGetAuthCode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);

		tvTitleName.setText(getString(R.string.p_register));
		// Pre-fills the phone field with the number DeviceHelper reads from the device.
		etRgPhone.setText(DeviceHelper.getPhoneNumber(this));
		userAPI = UserAPI.getInstance();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			register();
			break;
		case R.id.btnGetAuthCode:
			if (!isPhoneNum()) {
				return;
			}
			// A code is requested only while no countdown has started or after it has reached
			// zero. Setting totalTime to 60 here gives the timer its starting value once the send
			// succeeds.
			if (timerTask == null || totalTime == 0) {
				getAuthCode();
				totalTime = 60;
			}
			break;
		case R.id.back:
		case R.id.back_layout:
			finish();
			break;
		}

	}

	private void getAuthCode() {
		mHttp.setOk(new HTTP.OK() {
			@Override
			public void OnOK(String response) {
				showToastShort(getString(R.string.p_get_auth_code_success));
				// The countdown starts only after the server confirms the SMS was sent.
				startTime();
			}

			@Override
			public void OnError(String error) {
				// Zeroing the count lets the check in onClick allow another request, even when
				// timerTask is left over from an earlier round.
				totalTime = 0;
				ToastUtil.getInstance(UserRegisterActivity.this).show(error);
			}
		});
		// phoneNumber was refreshed by the isPhoneNum call in onClick just before this.
		mHttp.volley_get(this,String.format(URL.REGISTER_URL_SEND_SMS, phoneNumber));
	}

	private void register() {
		// Short-circuit order: isRightInput, which loads authCode and password, runs only once the
		// phone number is valid.
		if (!isPhoneNum() || !isRightInput()) {
			return;
		}
		mHttp.setOk(new HTTP.OK() {
			@Override
			public void OnOK(String response) {
				// Maps the response held by mHttp into NewLoginData. The uid is saved as text
				// under the key that getUserInfo reads back.
				NewLoginData mData = mHttp.to(NewLoginData.class);
				SPUtil.setUserData(UserRegisterActivity.this, "uid", mData.uid + "");
				getUserInfo();
			}

			@Override
			public void OnError(String error) {
				ToastUtil.getInstance(UserRegisterActivity.this).show(error);
			}
		});
		// The password is URI-encoded so characters such as spaces or & cannot split the query
		// string.
		mHttp.volley_get(this,String.format(URL.REGISTER_URL_SEND_SMS_REGISTER, phoneNumber, authCode, Uri.encode(password), Uri.encode(password)));
	}


	/**
	 * Fetches the profile for the uid just stored. Success and failure both show a toast and
	 * finish, so either way the user returns to log in.
	 */
	void getUserInfo(){
		userAPI.GetUserInfo(SPUtil.getUserData(UserRegisterActivity.this, "uid",""),
				new RequestListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(String result) {
				Log.e(getLocalClassName(), result);
				ToastUtil.getInstance(UserRegisterActivity.this).show("注册成功，请登录");
				finish();
			}

			@Override
			public void onFailure(String result) {
				showToast(result);
				finish();
			}
		});
	}

	private final RequestListener authlistener = new RequestListener() {
		@Override
		public void onFailure(String result) {
			if ("NetworkTimeout".equals(result)) {
				showToastShort(getString(R.string.network_exception));
			}
		}

		@Override
		public void onComplete(String result) {
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int status = jsonObject.getInt("status");
					LogUtil.logd("test", status);
					if (status == 1) {
						showToastShort(getString(R.string.p_get_auth_code_success));// 短信发送成功！
						startTime();
					} else {
						showToastShort(jsonObject.getJSONObject("data")
								.optString("msg"));// 短信发送失败
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onStart() {
		}
	};
	private final RequestListener RegisterListener = new RequestListener() {
		@Override
		public void onFailure(String result) {
			hideUpdata();
			if ("NetworkTimeout".equals(result)) {
				showToastShort(getString(R.string.network_exception));
			}
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int status = jsonObject.getInt("status");
					JSONObject jo = jsonObject.getJSONObject("data");
					LogUtil.logd(
							"test",
							"reg======="
									+ status);
					if (status == 1) {
						LoginToken loginToken = SnsApp.getInstance()
								.getLoginToken();
						loginToken.setLoginCode(jo.getString("loginCode"));
						loginToken.setAuth(jo.getString("auth"));
						loginToken.setUserId(jo.optInt("uid") + "");
						loginToken.setNickName(jo.getString("name"));
						loginToken.setMobile(jo.getString("mobile"));
						loginToken.setUserEmail(jo.getString("email"));// 邮箱
						SnsApp.getInstance().setLoginToken(loginToken);
						// 需要保存loginCode，auth
						SPUtil.setUserData(UserRegisterActivity.this,
								"userId",
								jo.optInt("uid") + "");
						SPUtil.setUserData(UserRegisterActivity.this,
								"userEmail",
								jo.getString("email"));// 邮箱
						SPUtil.setUserData(UserRegisterActivity.this,
								"userAuth",
								jo.getString("auth"));
						SPUtil.setUserData(UserRegisterActivity.this,
								"loginCode",
								jo.getString("loginCode"));
						SPUtil.setUserData(UserRegisterActivity.this,
								"mobile",
								jo.getString("mobile"));
						setResult(RESULT_OK);
						finish();
					} else {
						showToastShort(jo.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onStart() {
			showUpdate(true);
		}
	};

	/**
	 * Checks run in a fixed order and stop at the first problem, with one toast each: code
	 * present, password present, password accepted by Util.isRightPassword, confirmation present,
	 * both passwords equal, terms box ticked. Because values are trimmed, a password of only
	 * spaces counts as empty.
	 */
	private boolean isRightInput() {
		authCode = etRgAuthCode.getText().toString().trim();
		password = etRgPassword.getText().toString().trim();
		passwordAck = etRgPasswordAck.getText().toString().trim();
		if (TextUtils.isEmpty(authCode)) {
			showGrayToast(getResources().getString(R.string.t_enter_auth),
					R.drawable.cry);
			return false;
		} else if (TextUtils.isEmpty(password)) {
			showGrayToast(getResources().getString(R.string.t_enter_password),
					R.drawable.cry);
			return false;
		} else if (!Util.isRightPassword(password)) {
			showGrayToast(
					getResources().getString(
							R.string.t_enter_right_password),
					R.drawable.cry);
			return false;
		} else if (TextUtils.isEmpty(passwordAck)) {
			showGrayToast(
					getResources().getString(R.string.t_enter_password_again),
					R.drawable.cry);
			return false;
		} else if (!password.equals(passwordAck)) {
			showGrayToast(getResources().getString(R.string.t_password_match),
					R.drawable.cry);
			return false;
		} else if (!cb_one.isChecked()) {
			showGrayToast(
					getResources().getString(R.string.t_agree_stipulation),
					R.drawable.cry);
			return false;
		}

		return true;
	}

	/**
	 * The task runs on the Timer's background thread, so it only lowers totalTime and posts a
	 * message, leaving the view work to stepTimeHandler. Example: starting from 60, the first tick
	 * (no delay) shows 59s. The 60th tick brings the count to 0 and shows the resend label. Later
	 * ticks send nothing.
	 */
	private void startTime() {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (totalTime > 0) {
					totalTime--;
					stepTimeHandler.sendEmptyMessage(0);
				}
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	public void onDestroy() {
		// Stops the background ticks and drops queued messages, so the handler cannot touch views
		// after destroy.
		if (timer != null) {
			timer.cancel();
		}
		stepTimeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Runs on the main thread, where the activity builds it, and redraws the code button from
	 * totalTime. At zero it stops the timer and shows the resend label on the orange background.
	 * Otherwise it shows the normal background and the sent label with the seconds left, for
	 * example "(42s)".
	 */
	private final Handler stepTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (totalTime == 0) {
				timer.cancel();
				btnGetAuthCode.setText(getResources().getString(
						R.string.p_get_again));
				btnGetAuthCode
						.setBackgroundResource(R.drawable.btn_orange_selector);
			} else {
				if (totalTime > 0) {
					btnGetAuthCode
							.setBackgroundResource(R.drawable.btn_normal_bg);
				}
				btnGetAuthCode.setText(getResources().getString(
						R.string.p_auth_code_sended)
						+ "(" + totalTime + "s)");
			}
		}
	};

	/**
	 * Reads and trims the phone field into phoneNumber. It rejects an empty value first, then any
	 * value Util.isPhoneNum refuses, each with its own toast.
	 */
	private boolean isPhoneNum() {
		phoneNumber = etRgPhone.getText().toString().trim();
		if (phoneNumber == null || phoneNumber.length() == 0) {
			showGrayToast(
					getResources().getString(R.string.t_enter_username),
					R.drawable.cry);
			return false;
		} else if (!Util.isPhoneNum(phoneNumber)) {
			showGrayToast(
					getResources().getString(R.string.t_enter_right_mobile),
					R.drawable.cry);
			return false;
		}
		return true;
	}
}
