/*
 * Shows the personal account screen, picking a logged-in or logged-out layout from the app's login
 * state each time the activity starts. After each layout is set, click listeners are bound to the
 * views of that layout and to the rows both layouts share. All view clicks go through one onClick
 * that opens sub-screens. Login (request code 2) and register (request code 1) are started for a
 * result, and RESULT_OK for either rebuilds the logged-in layout. Logout and the version check run
 * through callbacks: the dialog listener clears the session, and checkUpdateListener parses the
 * server reply and may offer an upgrade screen.
 */
package com.zenvoria.client.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.activity.personmore.AboutZenvoRiaActivity;
import com.zenvoria.client.activity.personmore.AppUpgradeActivity;
import com.zenvoria.client.activity.personmore.FeedbackActivity;
import com.zenvoria.client.activity.personmore.MyCouponlistActivity;
import com.zenvoria.client.activity.personmore.MyIntegralActivity;
import com.zenvoria.client.activity.personmore.MyOrderAllActivity;
import com.zenvoria.client.activity.personmore.ReturnTicketActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.activity.personmore.UserRegisterActivity;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.utils.DialogUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.others.OtherLogin;
import com.zenvoria.client.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonActivity extends BaseActivity implements DialogInterface.OnClickListener{
	public  final String ONBIND	= "0";	//手机号未绑定
	public  final String BIND		= "1";	//手机号已绑定

	public final int REQUEST_PS_TR_PHONE	= 1;
	public final int MYDETAILINFO	= 4;
	protected String userName			= null;
	protected String mobile;
	
		/**
		 * 公共的
		 */
		private RelativeLayout rlFeedback; // 意见反馈
		private RelativeLayout rlIntegral; // 我的积分
		private RelativeLayout rlCoupon; // 优惠券
		private RelativeLayout rlAboutZenvoria;// 关于
		private RelativeLayout	rlMyOrder;	//我的订单
		private TextView tvLogout; // 退出登录
		private TextView tvAccountNumber; // 账号
		private TextView tvVersion; // //版本
		private TextView tvServiceNumber; // 客服热线
		private RelativeLayout rlCheckVersions; // 检查新版本
		private RelativeLayout rlGiveMark;// 给个评价
		private RelativeLayout rReturnTicket;//退票功能
		
		private UserAPI userAPI;
		/**
		 * 未登录
		 */
		private RelativeLayout rlLogin;
		private RelativeLayout rlRegister;

		private SnsApp app;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			app = SnsApp.getInstance();
			userAPI = UserAPI.getInstance();
		}
		
		@Override
		public void onStart() {
			super.onStart();
			// The layout is chosen here rather than in onCreate so that it matches the current
			// login state each time the screen becomes visible again.
			if (app.IsLogin()) {
				setContentView(R.layout.persional_install);
			} else {
				setContentView(R.layout.persional_install_offline);
			}
			// This must run after setContentView, because findViewById only searches the layout
			// that was just set.
			iniTopButton();
		}
		
		private void initToBar() {
			findViewById(R.id.back).setVisibility(View.GONE);
			((TextView) findViewById(R.id.centerTitleName)).setText(R.string.p_my_zenvoria);
		}

		private void iniTopButton() {
			
			initToBar();
			// Each branch looks up only the ids that exist in its own layout.
			if (app.IsLogin()) {
				// 已经登录了
				
				rlCoupon = (RelativeLayout) findViewById(R.id.rlCoupon);
				rlMyOrder = (RelativeLayout)findViewById(R.id.rlMyOrder);
				rlIntegral = (RelativeLayout) findViewById(R.id.rlIntegral);
				tvLogout = (TextView) findViewById(R.id.tvLogout);
				tvAccountNumber = (TextView) findViewById(R.id.tvAccountNumber);
				// The account label shows the stored "mobile" value, or an empty string when none
				// is saved.
				tvAccountNumber.setText(SPUtil.getUserData(PersonActivity.this, "mobile", ""));

				tvLogout.setOnClickListener(this);
				rlMyOrder.setOnClickListener(this);
				rlCoupon.setOnClickListener(this);
				rlIntegral.setOnClickListener(this);
				
				
			} else {
				/*
				 * 未登录 
				 */
				rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
				rlRegister = (RelativeLayout) findViewById(R.id.rlRegister);
				rlLogin.setOnClickListener(this);
				rlRegister.setOnClickListener(this);
			}

			/**
			 * 公共的
			 */
			rlAboutZenvoria = (RelativeLayout) findViewById(R.id.rlAboutZenvoria);
			rlCheckVersions = (RelativeLayout) findViewById(R.id.rlCheckVersions);
			rlGiveMark = (RelativeLayout) findViewById(R.id.rlGiveMark);
			rlFeedback = (RelativeLayout) findViewById(R.id.rlFeedback);
			tvVersion = (TextView) findViewById(R.id.tvVersion);
			tvServiceNumber = (TextView) findViewById(R.id.tvServiceNumber);
			rReturnTicket=(RelativeLayout)findViewById(R.id.return_ticket);
			tvVersion.setText(SnsApp.getInstance().getWholeParamInfo().getVersionName());
			rlAboutZenvoria.setOnClickListener(this);
			rlCheckVersions.setOnClickListener(this);
			rlGiveMark.setOnClickListener(this);
			rlFeedback.setOnClickListener(this);
			tvServiceNumber.setOnClickListener(this);
			rReturnTicket.setOnClickListener(this);


		}
	private void init(Message msg) {

	}

	@Override
	public void onClick(View v) {
		// Ids from both layouts share this switch, and a clicked view whose id is not listed does
		// nothing.
		switch (v.getId()) {
		// 未登陆

		case R.id.rlLogin:
			// 去登陆
			jumpLogin();
			break;
		case R.id.tvServiceNumber:
			// 拨打电话
			Util.callPhoneNum(this, tvServiceNumber.getText().toString());
			break;
		case R.id.rlCheckVersions:
			// 检查新版本
			startCheckVersion();
			break;
		case R.id.rlFeedback:
			// /意见反馈
			intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.rlAboutZenvoria:
			// 关于

			intent = new Intent(this, AboutZenvoRiaActivity.class);
			startActivity(intent);
			break;

		case R.id.return_ticket:
			// 退票功能
			intent = new Intent(this, ReturnTicketActivity.class);
			startActivity(intent);
			break;

			// 已登陆
		case R.id.rlMyOrder:
				//我的订单
			intent = new Intent(this, MyOrderAllActivity.class);
			startActivity(intent);
			
			break;

		case R.id.rlCoupon:
				//优惠券
			intent = new Intent(this, MyCouponlistActivity.class);
			startActivity(intent);
			
			break;
		case R.id.rlIntegral:
			// 积分
			intent = new Intent(this, MyIntegralActivity.class);
			startActivity(intent);
			break;
		case R.id.tvLogout:
			// 退出登录
			DialogUtil.create(this, getString(R.string.prompt), getString(R.string.p_determine_exit),
					getString(R.string.Cancel), getString(R.string.Ensure), this);
			break;
		case R.id.rlRegister:
			// 注册
			intent = new Intent(this, UserRegisterActivity.class);
			// Request code 1 marks registration, which onActivityResult matches alongside login's
			// code 2.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled login, leaves the current layout
		// unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1 || requestCode == 2) {
				// 注册或登录成功
				setContentView(R.layout.persional_install);
				iniTopButton();

			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private String apkUrl;

	private void startCheckVersion() {
		// Progress is shown before the request, and the listener's callbacks close it.
		showUpdate();
		userAPI.checkOauthVerify("1006", checkUpdateListener);
	}

	RequestListener checkUpdateListener = new RequestListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onFailure(String errorMessage) {

			// The same network-timeout message is shown whatever errorMessage says.
			showToast(getString(R.string.msg_network_timeout), false);
			dismissDialog();
		}

		@Override
		public void onComplete(String result) {
			hideUpdata();
			// An empty reply is ignored, so no toast or dialog appears.
			if (result.length() > 0) {
				try {
					JSONObject obj = new JSONObject(result);
					int status = obj.getInt("status");
					// For example, {"status":0,"data":{"code":1006,"msg":"m","url":"u"}} stores
					// "u" and opens the upgrade prompt. A non-zero status shows the up-to-date
					// toast instead.
					if (0 == status) {

						obj = obj.getJSONObject("data");

						if (obj.has("url")) {
							// The url is kept in a field because the dialog's button handler reads
							// it later. If the key is absent, the earlier value stays.
							apkUrl = obj.getString("url");
						}

						if (obj.has("msg")) {

						}
						
						// getInt throws JSONException when "code" is missing, so the reply ends in
						// the catch below and nothing is shown.
						int code=obj.getInt("code");
						// Only code 1006 or 1003 offers an upgrade. Any other code reports the app
						// as up to date.
						if(1006==code || 1003==code){
							DialogUtil.AlertDialogYesOrNo(PersonActivity.this, obj.getString("msg"),
									new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									intent = new Intent(PersonActivity.this, AppUpgradeActivity.class);
									intent.putExtra("url", apkUrl);
									// isEnforce is false, which marks this upgrade as optional for
									// AppUpgradeActivity.
									intent.putExtra("isEnforce", false);
									startActivity(intent);
								}
							}, null, getString(R.string.upgrade_now), getString(R.string.upgrade_next));
						}else{
							showToast("已是最新版本", R.drawable.tc_nowaiting);
						}

					} else {
						showToast("已是最新版本", R.drawable.tc_nowaiting);
					}
				} catch (JSONException e) {
					// Parse errors are only logged, and the user gets no message.
					e.printStackTrace();
				}

			}

		}
	};

	/**
	 * 未登陆，请登陆
	 */
	private void jumpLogin() {
		intent = new Intent(this, UserLoginActivity.class);
		intent.putExtra("from", 2);
		// Request code 2 lets onActivityResult tell a login apart from a registration.
		startActivityForResult(intent, 2);

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only which == 1 logs out, and any other button value leaves the session as it is.
		if (which == 1) {
			// Clears cookies, third-party login data and the app token, then rebinds the
			// logged-out layout so the screen reflects the cleared session at once.
			Util.clearCookies(PersonActivity.this);
			OtherLogin.clearSharedPreference();
			OtherLogin.clearLogin(this);
			app.clearLoginToken();
			setContentView(R.layout.persional_install_offline);
			iniTopButton();
			new HTTP();
		}
	}
}
