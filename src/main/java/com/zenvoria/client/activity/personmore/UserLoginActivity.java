/*
 * Runs a login screen that offers two pager pages: one logs in with a phone number and SMS code,
 * the other with a user name and password. onCreate reads the caller's "from" mode and order
 * number, then builds the views, the pager and the listeners, and gets the UserAPI instance. A
 * successful login request lands in mListener, which saves the key, name and uid and then calls
 * getUserInfo; that fetches the profile, fills the shared LoginToken and SPUtil, and closes the
 * screen in the way "from" asks for. The two EditText pairs exist only after the pager has
 * inflated their page, and one HTTP object serves every request, with its OK listener swapped
 * before each send.
 */
package com.zenvoria.client.activity.personmore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.a.utils.StringUtils;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.widget.FixedSlideTab;
import com.zenvoria.client.widget.NoScrollViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, FixedSlideTab.OnTabClickListener
{
	private View backLayout;
	private Button btnBack;
	private TextView tvTitleName;
	private Button btnCancle;
	private RelativeLayout rlBottom;
	private TextView etPhoneNumber;
	private TextView etPassword;
	private Button btnLogin;
	private TextView btnFindPassword;
	private TextView btnRegister;

	private Button btn_getAuthcode;
	private NoScrollViewPager login_viewpager;
	private RadioGroup rg_group;
	private EditText sms_phone_num;
	private EditText sms_auth_code;
	private RadioButton login_by_sms;
	private RadioButton login_by_account;
	private FixedSlideTab mFixedSlideTab;
	/**
	 * Index of the shown page: 0 is SMS login and 1 is account login, matching the tab order and
	 * the adapter positions.
	 */
	private int mCurrentTab;//当前页
	/**
	 * Caller mode from the "from" extra, -1 when absent. 1 shows the VIP verification layout, 3
	 * returns a result intent, 4 opens an order detail page after login, and 2 only returns
	 * RESULT_OK.
	 */
	private int from;
	private String order_no;
	/**
	 * Result code sent to a caller that used from == 3; its "result" extra is 1 after login and 0
	 * when the user backs out.
	 */
	private static final int LOGINBACK = 0x30;
	/**
	 * Seconds left in the SMS resend countdown; it is set to 60 on each code request and counted
	 * down by the timer task.
	 */
	private int count;
	/**
	 * One Timer runs every countdown task and is cancelled in onDestroy.
	 */
	private Timer timer = new Timer( );
	private TimerTask task;
	/**
	 * Picks the branch in loginTo; onCheckedChanged and the pager's scroll callback both update
	 * it.
	 */
	private boolean isSMSLogin;
	private UserAPI personAPI;
	/**
	 * One shared HTTP client; each send method sets its own OK listener just before volley_get,
	 * because the listener in place when the reply arrives handles it.
	 */
	HTTP mHttp;
	public HTTP.OK mListener = new HTTP.OK( ) {
		@Override
		public void OnOK(String response) {
			// Reads a NewLoginData from mHttp and hangs it on the app-wide login token.
			NewLoginData mData = mHttp.to( NewLoginData.class );
			LoginToken token = SnsApp.getInstance( ).getLoginToken( );
			token.mData = mData;
			SPUtil.setUserData(UserLoginActivity.this,"user_key",mData.key);
			SPUtil.setUserData(UserLoginActivity.this,"user_name",mData.username);
			// uid must be stored before getUserInfo runs, because that method reads "uid" back
			// from SPUtil to build its request.
			SPUtil.setUserData(UserLoginActivity.this, "uid",""+mData.uid);
			SnsApp.getInstance().setDebugData();
			getUserInfo();
		}

		@Override
		public void OnError(String error) {
			Log.v( getLocalClassName( ),error );
			ToastUtil.getInstance( UserLoginActivity.this ).show( error );
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		if (mHttp == null) mHttp = new HTTP( );
		intent = getIntent();
		// "from" must be read before initView, which picks the header layout from it.
		from = intent.getIntExtra("from",-1);
		order_no = intent.getStringExtra("order_no");
		initView();
		initListener();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==event.KEYCODE_BACK){
			// A from == 3 caller gets LOGINBACK with "result" 0, so it can tell a cancel from a
			// login.
			if(from==3){
				Intent logintent = new Intent();
				logintent.putExtra("result",0);
				setResult(LOGINBACK, logintent);
				finish();
			}else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		btnBack = (Button) findViewById(R.id.back);
		backLayout = findViewById(R.id.back_layout);
		tvTitleName = (TextView) findViewById(R.id.titleText);
		btnCancle = (Button) findViewById(R.id.rightBut);
		rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnFindPassword = (TextView) findViewById(R.id.btnFindPassword);
		btnRegister = (TextView) findViewById(R.id.btnRegister);
		login_by_sms = (RadioButton) findViewById( R.id.login_by_sms );
		login_by_account = (RadioButton) findViewById( R.id.login_by_account );
		login_viewpager = (NoScrollViewPager) findViewById( R.id.login_viewpager );
		rg_group = (RadioGroup) findViewById( R.id.login_rg_group );
		LogUtil.logd("test","from========"+from);
		// Modes other than 1 to 4 (such as the -1 default) leave the header as the layout defines
		// it.
		if(from==1){
			btnBack.setVisibility(View.INVISIBLE);
			btnCancle.setVisibility(View.VISIBLE);
			btnCancle.setBackgroundResource(R.drawable.btn_x_icon);
			rlBottom.setVisibility(View.INVISIBLE);
			tvTitleName.setText(getString(R.string.vip_verification));
		}else if(from==2||from == 3||from==4){
			btnBack.setVisibility(View.VISIBLE);
			rlBottom.setVisibility(View.VISIBLE);
			tvTitleName.setText(getString(R.string.p_login));
		}
		final float density = getResources().getDisplayMetrics().density;
		mFixedSlideTab = (FixedSlideTab) findViewById(R.id.home_activity_SlideTab);
		mFixedSlideTab.setTextColor(getResources().getColor(R.color.blackmask));
		mFixedSlideTab.setTextSelectedColor(getResources().getColor(R.color.top_orange));
		mFixedSlideTab.setTextSize(14);
		mFixedSlideTab.setIndicatorColor(getResources().getColor(R.color.top_orange));
		// The indicator is 3dp tall; at density 2.0 this gives 6 pixels.
		mFixedSlideTab.setIndicatorHeight((int) (3*density));
		mFixedSlideTab.setBottomLineColor(0xffb3b3b3);
		mFixedSlideTab.setPressingColor(0xffdfdfdf);
		mFixedSlideTab.setBackgroundColor(getResources().getColor(R.color.white));
		mFixedSlideTab.setOnTabClickListener(this);
		mFixedSlideTab.addTab(getString(R.string.sms_login));
		mFixedSlideTab.addTab(getString(R.string.account_login));
		// onPageScrolled reports the left page while a swipe is in progress, so going from page 0
		// to 1 at offset 0.5 still gives position 0 and SMS mode until the pager reaches page 1.
		login_viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				mCurrentTab=position;
				if(position==0){
					isSMSLogin = true;
				}else{
					isSMSLogin = false;
				}
				mFixedSlideTab.onTabScrolled(position,positionOffset);
			}
		});
	}

	/**
	 * Loads the full profile for the uid stored by mListener. With status 1 it fills the
	 * LoginToken and the SPUtil keys from "data", hides the keyboard, and finishes according to
	 * "from". from == 1 or an unknown mode leaves the screen open. Any other status shows the
	 * server's data.msg. A parse error shows the not-user-info toast, and an empty reply does
	 * nothing.
	 */
	void getUserInfo() {
		personAPI.GetUserInfo(SPUtil.getUserData(this, "uid", ""), new RequestListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(String result) {
				Log.e(getLocalClassName(), result);
				if (result.length() > 0) {
					JSONObject jo;
					try {
						jo = new JSONObject(result);
						// getInt and getString throw JSONException when a key is missing, so any
						// absent profile field sends control to the catch below.
						if (1 == jo.getInt("status")) {
							LoginToken token = SnsApp.getInstance().getLoginToken();
							JSONObject jb = jo.getJSONObject("data");
							SPUtil.setUserData(UserLoginActivity.this, "login_feedback", jo.toString());

							token.setLoginCode(jb.getString("loginCode"));
							token.setAuth(jb.getString("auth"));
							token.setUserId(jb.getString("uid"));
							token.setNickName(jb.getString("name"));
							token.setMobile(jb.getString("mobile"));
							token.setUserEmail(jb.getString("email"));
							SnsApp.getInstance().setLoginToken(token);

							SPUtil.setUserData(UserLoginActivity.this, "userId", jb.getString("uid"));
							SPUtil.setUserData(UserLoginActivity.this, "userEmail", jb.getString("email"));
							SPUtil.setUserData(UserLoginActivity.this, "userAuth", jb.getString("auth"));
							SPUtil.setUserData(UserLoginActivity.this, "loginCode", jb.getString("loginCode"));
							SPUtil.setUserData(UserLoginActivity.this, "nickname", jb.getString("name"));
							SPUtil.setUserData(UserLoginActivity.this, "mobile", jb.getString("mobile"));
							// 隐藏键盘
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

							if (from == 2) {
								setResult(Activity.RESULT_OK);
								finish();
							} else if (from == 3) {
								Intent logintent = new Intent();
								logintent.putExtra("mobile",jb.getString("mobile"));
								logintent.putExtra("auth",jb.getString("auth"));
								logintent.putExtra("result",1);
								setResult(LOGINBACK, logintent);
								finish();
							} else if (from == 4) {
								// from == 4 opens the order detail page for the order number
								// passed in, then closes the login screen.
								Intent intent = new Intent(UserLoginActivity.this,
										MyOrderDetailActivity.class);
								intent.putExtra("order_no", order_no);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								setResult(Activity.RESULT_OK);
								finish();
							}
						} else {
							showGrayToast(jo.getJSONObject("data").optString(
									"msg"), R.drawable.cry);
						}
					} catch (final JSONException e) {
						e.printStackTrace();
						showToast(getString(R.string.login_error_not_user_info));
					}
				}
			}

			@Override
			public void onFailure(String result) {
				showToast(result);
			}
		});
	}
	private void initListener(){
		btnBack.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnFindPassword.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		// The adapter must be set before any page change, since the SMS and account fields are
		// only assigned when it inflates their pages.
		login_viewpager.setAdapter(new LoginStylePagerAdapter());
		rg_group.setOnCheckedChangeListener(this);
		// check() fires onCheckedChanged, which moves the pager to page 0; the setCurrentItem(1)
		// that follows replaces it, so the pager starts on the account page.
		rg_group.check(R.id.login_by_sms);

		login_viewpager.setCurrentItem(1);
	}
	private void initData() {
		// personAPI is set here, after the listeners, so any code that calls it, such as
		// getUserInfo, runs only once onCreate has finished.
		personAPI=UserAPI.getInstance();
	}
	/**
	 * Each branch reads the fields of its own page and checks them before sending. The SMS branch
	 * sends both a UserAPI code login and an HTTP SMS login with the same number and code.
	 */
	private void loginTo() {
		if (isSMSLogin) {
			final String number=sms_phone_num.getText().toString().trim();
			final String code=sms_auth_code.getText().toString().trim();
			if (checkPhoneAndCode(number,code)) {
				personAPI.LoginByCode(number, code, codeLoginListener);
				NewLogin_SMS(number, code);
			}
		} else {
			String userName = etPhoneNumber.getText().toString().trim();
			String password = etPassword.getText().toString().trim();
			if(StringUtils.userNameAndPasswordRight(userName,password,this)){
				NewLogin( userName, password );
			}
		}
	}

	/**
	 * Puts the URL-encoded user name and password into LOGIN_URL and sends a GET, with mListener
	 * handling the reply.
	 */
	void NewLogin(String userName, String password) {
		mHttp.setOk( mListener );
		mHttp.volley_get( this, String.format( URL.LOGIN_URL, encodeParam( userName ), encodeParam( password ) ) );
	}
	void NewLogin_SMS(String phone, String code) {
		mHttp.setOk( mListener );
		mHttp.volley_get( this, String.format( URL.LOGIN_URL_SEND_SMS_LOGIN, encodeParam( phone ), encodeParam( code ) ) );
	}

	/**
	 * Encodes a value for a URL query string; for example "a b&c" becomes "a+b%26c". Every Java
	 * platform supports UTF-8, so the exception is only rethrown as unchecked.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode( value, "UTF-8" );
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException( e );
		}
	}

	/**
	 * Asks the server to send a login code to the phone, using its own OK listener in place of
	 * mListener. An error whose text contains the not-registered marker also opens the register
	 * screen.
	 */
	void SendSMS(String phone) {
		mHttp.setOk( new HTTP.OK( ) {
			@Override
			public void OnOK(String response) {
				Log.v( getLocalClassName( ),response );
				ToastUtil.getInstance( UserLoginActivity.this ).show( "发送验证码成功" );
			}

			@Override
			public void OnError(String error) {
				Log.v( getLocalClassName( ),error );
				if (error.contains( "未注册" ))
				{
					ToastUtil.getInstance( UserLoginActivity.this ).show( "该号码未注册，请先注册" );
					startActivity( new Intent( UserLoginActivity.this, UserRegisterActivity.class ) );
				} else
					ToastUtil.getInstance( UserLoginActivity.this ).show( error );
			}
    	} );
		mHttp.volley_get( this, String.format( URL.LOGIN_URL_SEND_SMS, encodeParam( phone ) ) );
	}
	/**
	 * Checks only that each value is non-empty. It returns true only when both are present, and
	 * otherwise shows a toast for the first missing one.
	 */
	private boolean checkPhoneAndCode(String number, String code) {
		boolean result=false;
		if(TextUtils.isEmpty(number)){
			showGrayToast(getResources().getString(R.string.t_enter_username),R.drawable.cry);
        }else if(TextUtils.isEmpty(code)){
			showGrayToast(getResources().getString(R.string.t_enter_auth), R.drawable.cry);
		}else {
			result = true;
		}
		return result;
	}
	/**
	 * 找回密码或注册页面成功返回后关闭登录页
	 * @param requestCode 请求代码
	 * @param resultCode 结果代码
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			// 100 and 101 are the request codes onClick uses for find-password and register, so a
			// successful return from either also closes login with RESULT_OK.
			if (requestCode==100||requestCode==101){
				LogUtil.logd("test","loginActivity被销毁");
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btnRegister://注册按钮
				intent = new Intent(this,UserRegisterActivity.class);
				startActivityForResult(intent, 101);
				break;
			case R.id.btnFindPassword://找回密码按钮
				intent = new Intent(this,FindPasswordActivity.class);
				startActivityForResult(intent, 100);
				break;
			case R.id.back_layout:
			case R.id.back://返回按钮
				if(from==3){
					Intent logintent = new Intent();
					logintent.putExtra("result",0);
					setResult(LOGINBACK, logintent);
					finish();
				}else {
					finish();
				}
				break;
			case R.id.btnLogin://登录的按钮
				loginTo();
				break;

			// This click listener is attached only to the SMS page's button, in the adapter.
			case R.id.getAuthcode://获取验证码
				// The task shows "(60s)" right away and counts down one each second. On the run
				// where count reaches 0, about 60 seconds later, it restores the button and
				// cancels itself.
				count = 60;
				//每秒刷新一次倒计时
				task = new TimerTask( ) {
					@Override
					public void run() {
						runOnUiThread(new Runnable( ) {
							@Override
							public void run() {
								btn_getAuthcode.setEnabled(false);
								if (count > 0) {
									btn_getAuthcode.setText(getResources().getString(R.string.p_auth_code_sended)+"("+count+"s)");
									btn_getAuthcode.setBackgroundResource(R.drawable.btn_normal_bg);
								} else {
									btn_getAuthcode.setText(getResources().getString(R.string.p_get_again));
									btn_getAuthcode.setBackgroundResource(R.drawable.btn_orange_selector);
									// Cancelling only stops this task; the shared timer can still
									// run the next countdown.
									task.cancel();
									btn_getAuthcode.setEnabled(true);
								}
								count--;
							}
						} );
					}
				};
				String phoneNumber = sms_phone_num.getText().toString().trim();
				// For example, "13812345678" matches, while "12812345678" (second digit 2) or a
				// 10-digit number does not.
				String telRegex = "[1][3578]\\d{9}";//"[1]"代表第1位为数字1，"[3578]"代表第二位为数字3或5或7或8，"\\d{9}"代表后面是可以是0～9的数字，有9位。
				if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches(telRegex)) {
					showGrayToast(getResources().getString(R.string.t_enter_right_mobile), R.drawable.cry);
				} else {
					timer.schedule(task, 0, 1000);
					SendSMS(phoneNumber);
				}
				break;
			case R.id.rightBut:
				finish();
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unknown id leaves mCurrentTab as it was, and the pager is moved to that previous tab.
		switch (checkedId){
			case R.id.login_by_sms:
				isSMSLogin = true;
				mCurrentTab=0;
				break;
			case R.id.login_by_account:
				isSMSLogin = false;
				mCurrentTab=1;
				break;
		}
		login_viewpager.setCurrentItem(mCurrentTab);
	}

	@Override
	public void onTabClick(int position) {
		// isSMSLogin is not set here; it follows from the pager's scroll callback once the page
		// changes.
		mCurrentTab = position;
		// The pager is skipped when it already shows the page, so a click on the current tab does
		// nothing.
		if (login_viewpager.getCurrentItem() != position) {
			login_viewpager.setCurrentItem(position,true);
		}
	}

	/**
	 * Supplies the two login pages. Inflating a page also writes its input widgets into the
	 * activity's fields, so loginTo and the code button depend on the pager having created that
	 * page.
	 */
	public class LoginStylePagerAdapter extends PagerAdapter {
		/**
		 * Holds whichever page was inflated last; each instantiateItem call overwrites it.
		 */
		private View rootView;

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Each page view is returned as its own key object, so a match means identity.
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Position 0 is the SMS page and any other position is the account page.
			if (position==0){
				rootView = View.inflate(UserLoginActivity.this, R.layout.login_pager_sms_item, null);
				sms_phone_num = (EditText) rootView.findViewById(R.id.sms_phone_num);
				sms_auth_code = (EditText) rootView.findViewById(R.id.sms_auth_code);
				btn_getAuthcode= (Button) rootView.findViewById(R.id.getAuthcode);
				btn_getAuthcode.setOnClickListener(UserLoginActivity.this);
			}else {
				rootView = View.inflate(UserLoginActivity.this, R.layout.login_pager_account_item, null);
				etPhoneNumber = (EditText) rootView.findViewById(R.id.etPhoneNumber);
				etPassword = (EditText) rootView.findViewById(R.id.etPassword);
			}
			container.addView(rootView);
			return rootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private final RequestListener rlistener = new RequestListener() {
		@Override
		public void onStart(){ showUpdate( true );}
		@Override
		public void onFailure(String result){
			hideUpdata();
			if("NetworkTimeout".equals(result)){
				showToastShort(getString(R.string.network_exception));
			}
		}
		@Override
		public void onComplete(String result){
			hideUpdata();
			if(!TextUtils.isEmpty(result)){
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);

					int status = jsonObject.optInt("status");
					LogUtil.logd("status", status);
					if(status == 1){
						LoginToken token=SnsApp.getInstance().getLoginToken();
						JSONObject jb = jsonObject.getJSONObject("data");
						SPUtil.setUserData(UserLoginActivity.this,"login_feedback",jb.toString());
						token.setLoginCode(jb.getString("loginCode"));
						token.setAuth(jb.getString("auth"));
						token.setUserId(jb.getString("uid"));
						token.setNickName(jb.getString("name"));
						token.setMobile(jb.getString("mobile"));
						token.setUserEmail(jb.getString("email"));
						SnsApp.getInstance().setLoginToken(token);
						SPUtil.setUserData(UserLoginActivity.this,"userId",jb.getString("uid"));
						SPUtil.setUserData(UserLoginActivity.this,"userEmail",jb.getString("email"));
						SPUtil.setUserData(UserLoginActivity.this,"userAuth",jb.getString("auth"));
						SPUtil.setUserData(UserLoginActivity.this,"loginCode",jb.getString("loginCode"));
						SPUtil.setUserData(UserLoginActivity.this,"nickname",jb.getString("name"));
						SPUtil.setUserData(UserLoginActivity.this,"mobile",jb.getString("mobile"));
						if (from==2){
							setResult(RESULT_OK);
							finish();
						} else if (from == 3) {
							Intent logintent = new Intent();
							logintent.putExtra("mobile",jb.getString("mobile"));
							logintent.putExtra("auth",jb.getString("auth"));
							logintent.putExtra("result",1);
							setResult(LOGINBACK, logintent);
							finish();
						}else if (from == 4) {
							Intent intent = new Intent(UserLoginActivity.this, MyOrderDetailActivity.class);
							intent.putExtra("order_no",order_no);
							startActivity(intent);
							setResult(RESULT_OK);
							finish();
						}
					}else{
						showToastShort( jsonObject.getJSONObject("data").optString("msg") );
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private RequestListener getcodeListener = new RequestListener() {
		@Override
		public void onStart() {

		}
		@Override
		public void onComplete(String result) {
			if(result.length()>0){
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					if(1==jsonObject.getInt("status")){
						showToastShort(jsonObject.getString("info"));
					}else{
						showToastShort(getResources().getString(R.string.p_get_auth_code_fail));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(String result) {
			showToast(getString(R.string.msg_network_timeout), false);
			dismissDialog();
		}
	};
	/**
	 * Handles the UserAPI code-login reply in the same way getUserInfo handles the profile: status
	 * 1 fills the token and stored keys and finishes per "from", and other statuses show data.msg.
	 * A parse error is only printed.
	 */
	private RequestListener codeLoginListener = new RequestListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(String result) {
			if (result.length() > 0) {
				JSONObject jo;
				try {
					jo = new JSONObject(result);
					if (1 == jo.getInt("status")) {
						LoginToken token=SnsApp.getInstance().getLoginToken();
						JSONObject jb = jo.getJSONObject("data");
						SPUtil.setUserData(UserLoginActivity.this,"login_feedback",jo.toString());
						token.setLoginCode(jb.getString("loginCode"));
						token.setAuth(jb.getString("auth"));
						token.setUserId(jb.getString("uid"));
						token.setNickName(jb.getString("name"));
						token.setMobile(jb.getString("mobile"));
						token.setUserEmail(jb.getString("email"));

						SnsApp.getInstance().setLoginToken(token);

						SPUtil.setUserData(UserLoginActivity.this,"userId",jb.getString("uid"));
						SPUtil.setUserData(UserLoginActivity.this,"userEmail",jb.getString("email"));
						SPUtil.setUserData(UserLoginActivity.this,"userAuth",jb.getString("auth"));
						SPUtil.setUserData(UserLoginActivity.this,"loginCode",jb.getString("loginCode"));
						SPUtil.setUserData(UserLoginActivity.this,"nickname",jb.getString("name"));
						SPUtil.setUserData(UserLoginActivity.this,"mobile",jb.getString("mobile"));

						if (from == 2) {
							setResult(Activity.RESULT_OK);
							finish();
						} else if (from == 3) {
							Intent logintent = new Intent();
							logintent.putExtra("mobile",jb.getString("mobile"));
							logintent.putExtra("auth",jb.getString("auth"));
							logintent.putExtra("result",1);
							setResult(LOGINBACK, logintent);
							finish();
						}else if(from == 4){
							Intent intent = new Intent(UserLoginActivity.this,
									MyOrderDetailActivity.class);
							intent.putExtra("order_no", order_no);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							setResult(Activity.RESULT_OK);
							finish();
						}
					} else {
						showGrayToast(jo.getJSONObject("data").optString(
								"msg"), R.drawable.cry);
					}

				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
		}
		@Override
		public void onFailure(String result) {
			showToast(getString(R.string.msg_network_timeout), false);
			dismissDialog();
		}
	};
}
