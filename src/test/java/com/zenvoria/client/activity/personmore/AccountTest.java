/*
 * Robolectric tests of log in, registration, SMS login, password reset and the member page's
 * Cordova actions, each driven through the screens. login() opens MainActivityGroup, switches to
 * the member tab and stores that activity and its "ActivityPlugin" plugin in fields. userInfo()
 * and the logout call use those fields, so login() must run first in each test. register, logIn
 * and askCode type into fields, click buttons and read SMS codes from server(). Results are
 * checked through toasts, the SnsApp login token and SPUtil user data.
 */
package com.zenvoria.client.activity.personmore;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.net.volley.VolleyHttpClient;
import com.zenvoria.client.utils.SPUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, find password and the member centre's Cordova actions. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Both fields are set by login() and used by userInfo() and by the logout call.
	 */
	private MemberActivity member;
	private CordovaPlugin plugin;

	@Before
	public void setUp() {
		server();
	}

	/**
	 * Focus is set first, then the text, so the screen sees the field as the one being typed into.
	 */
	private static void type(Activity a, int id, String text) {
		// a tap on the field gives it the focus (Robolectric keeps the activity's focus apart)
		shadowOf(a).setCurrentFocus(a.findViewById(id));
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Main screen → member tab → the page's login action (Cordova finds the plugin through config.xml). */
	private UserLoginActivity login() throws Exception {
		MainActivityGroup main = open(MainActivityGroup.class, new Intent());
		click(main, R.id.llMore);
		// The member tab runs as a child of the local activity manager, and its current activity
		// is the member page.
		member = (MemberActivity) main.getLocalActivityManager().getCurrentActivity();
		plugin = member.cordovaWebView.getPluginManager().getPlugin("ActivityPlugin");
		// The plugin's login action gets no callback. The Intent it starts is read with next().
		plugin.execute("login", new JSONArray(), null);
		Intent intent = next();
		// The login screen is started with "from" = 2. A missing extra would read as 0 and fail.
		assertEquals(2, intent.getIntExtra("from", 0));
		return open(UserLoginActivity.class, intent);
	}

	/** 快速注册 with the SMS code the server sent. */
	private void register(UserLoginActivity login, String mobile, String password) {
		click(login, R.id.btnRegister);
		UserRegisterActivity reg = open(UserRegisterActivity.class, next());
		type(reg, R.id.etRgPhone, mobile);
		click(reg, R.id.btnGetAuthCode);
		// Waits until the server holds a code for this mobile, so the code typed next is the one
		// just sent.
		await(() -> server().smsCode(mobile) != null);
		type(reg, R.id.etRgAuthCode, server().smsCode(mobile));
		type(reg, R.id.etRgPassword, password);
		type(reg, R.id.etRgPasswordAck, password);
		((CheckBox) reg.findViewById(R.id.cb_one)).setChecked(true);
		click(reg, R.id.btnRegister);
		// Registration counts as done when the register screen finishes.
		await(reg::isFinishing);
	}

	private static void logIn(UserLoginActivity login, String mobile, String password) {
		type(login, R.id.etPhoneNumber, mobile);
		type(login, R.id.etPassword, password);
		click(login, R.id.btnLogin);
		await(login::isFinishing);
		// The login screen must finish with RESULT_OK, and the app's token must hold the same
		// mobile.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(mobile, SnsApp.getInstance().getLoginToken().getMobile());
	}

	/** The SMS tab, a code asked for the mobile. */
	private static void askCode(UserLoginActivity login, String mobile) {
		// The pager whose scroll position shows which tab page is in view.
		ViewPager vp = login.findViewById(R.id.login_viewpager);
		((ViewGroup) login.findViewById(R.id.home_activity_SlideTab)).getChildAt(0).performClick();
		// the pager scrolls until the SMS page is in view; Robolectric draws no frames, so each step
		// computes the scroll as a drawn frame would
		await(() -> {
			vp.computeScroll();
			// The target is the left edge of the page that holds the SMS phone field. The wait
			// ends once the pager has scrolled there.
			return vp.getScrollX() == ((View) login.findViewById(R.id.sms_phone_num).getParent()).getLeft();
		});
		type(login, R.id.sms_phone_num, mobile);
		click(login, R.id.getAuthcode);
	}

	private String userInfo() throws Exception {
		AtomicReference<PluginResult> got = new AtomicReference<>();
		// Callback id "1". The anonymous CallbackContext keeps the plugin's result instead of
		// sending it to the web view.
		plugin.execute("userInfo", new JSONArray(), new CallbackContext("1", member.cordovaWebView) {
			@Override
			public void sendPluginResult(PluginResult result) {
				got.set(result);
			}
		});
		await(() -> got.get() != null);
		// The plugin's message string. After logout it is expected to be null.
		return got.get().getStrMessage();
	}

	@Test
	public void registerThenLogInByPassword() throws Exception {
		UserLoginActivity login = login();
		register(login, "13800000001", "secret+1");
		// After registering, the login screen stays open for the password login that follows.
		assertTrue(ShadowToast.showedToast("注册成功，请登录"));
		assertFalse(login.isFinishing());
		logIn(login, "13800000001", "secret+1");
		String auth = SnsApp.getInstance().getLoginToken().getAuth();
		assertFalse(auth.isEmpty());
		// The token's auth must be non-empty and equal to what is stored under "userAuth".
		assertEquals(auth, SPUtil.getUserData(login, "userAuth", ""));
	}

	@Test
	public void smsLogin() throws Exception {
		UserLoginActivity login = login();
		register(login, "13800000002", "secret2");
		askCode(login, "13800000002");
		// The code is typed only after the success toast, so it has already been sent.
		await(() -> ShadowToast.showedToast("发送验证码成功"));
		type(login, R.id.sms_auth_code, server().smsCode("13800000002"));
		click(login, R.id.btnLogin);
		await(login::isFinishing);
		assertEquals("13800000002", SnsApp.getInstance().getLoginToken().getMobile());
	}

	@Test
	public void unknownMobileOpensRegister() throws Exception {
		askCode(login(), "13800000003");
		// Asking a code for a mobile the server does not know starts the register screen instead.
		assertEquals(UserRegisterActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void wrongCodeShowsTheServersMessage() throws Exception {
		UserLoginActivity login = login();
		register(login, "13800000004", "secret4");
		askCode(login, "13800000004");
		await(() -> ShadowToast.showedToast("发送验证码成功"));
		type(login, R.id.sms_auth_code, "x");
		click(login, R.id.btnLogin);
		// A wrong code shows the server's error toast, and the screen stays open with no auth
		// token.
		await(() -> ShadowToast.showedToast("验证码错误"));
		assertFalse(login.isFinishing());
		assertNull(SnsApp.getInstance().getLoginToken().getAuth());
	}

	@Test
	public void findPasswordThenLogInWithTheNewOne() throws Exception {
		UserLoginActivity login = login();
		register(login, "13800000005", "secret5");
		click(login, R.id.btnFindPassword);
		FindPasswordActivity find = open(FindPasswordActivity.class, next());
		type(find, R.id.etRgPhone, "13800000005");
		click(find, R.id.btnGetAuthCode);
		TextView button = find.findViewById(R.id.btnGetAuthCode);
		// Waits until the button text begins with "重新获取" before reading the server's code.
		await(() -> button.getText().toString().startsWith("重新获取"));
		type(find, R.id.etRgAuthCode, server().smsCode("13800000005"));
		type(find, R.id.etRgPassword, "xing+chen77");
		type(find, R.id.etRgPasswordAck, "xing+chen77");
		click(find, R.id.btnRegister);
		await(find::isFinishing);
		// Logs in with the new password through the same login screen.
		logIn(login, "13800000005", "xing+chen77");
	}

	@Test
	public void cordovaUserInfoReturnsTheLoginAndLogoutClearsIt() throws Exception {
		UserLoginActivity login = login();
		register(login, "13800000006", "secret6");
		logIn(login, "13800000006", "secret6");
		// The plugin's answer is JSON whose data.mobile is the logged-in number.
		assertEquals("13800000006", new JSONObject(userInfo()).getJSONObject("data").getString("mobile"));
		plugin.execute("logout", new JSONArray(), null);
		// Logout clears the auth token; the plugin then answers with a null message.
		await(() -> SnsApp.getInstance().getLoginToken().getAuth() == null);
		assertNull(userInfo());
	}

	@Test
	public void emptyMobileIsCheckedOnTheScreen() throws Exception {
		UserLoginActivity login = login();
		RequestQueue queue = VolleyHttpClient.queue(login);
		// Volley's getSequenceNumber returns the next number and increments it, so each read moves
		// it by one.
		int requests = queue.getSequenceNumber();
		click(login, R.id.btnLogin);
		// An empty mobile is caught with a toast before any request.
		assertTrue(ShadowToast.showedToast("请输入用户名"));
		// the queue numbers each request it is given: none came between the two reads
		assertEquals(requests + 1, queue.getSequenceNumber());
		// No login happened, so the token still has no mobile.
		assertNull(SnsApp.getInstance().getLoginToken().getMobile());
	}
}
