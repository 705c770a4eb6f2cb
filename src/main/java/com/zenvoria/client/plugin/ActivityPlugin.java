/*
 * Lets pages in a Cordova web view call native code: execute picks a branch from the action
 * string. Screen-opening branches start activities from the Cordova thread pool, and action-bar
 * branches run on the UI thread against the hosting activity. userInfo reads stored login data and
 * returns it through the callback. logout sends an HTTP GET and, on success, clears cookies and
 * login state before reloading the host screen. Unless parsing throws, execute returns true for
 * any action, known or not.
 */
package com.zenvoria.client.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.activity.ActivitiesDetailActivity;
import com.zenvoria.client.activity.DetailPageActivity;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.activity.personmore.MemberActivity;
import com.zenvoria.client.activity.personmore.MyOrderAllActivity;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.event.NavEvent;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.ToastUtil;
import com.zenvoria.client.others.OtherLogin;
import com.zenvoria.client.utils.Util;

import de.greenrobot.event.EventBus;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlugin extends CordovaPlugin {

	@Override
	public boolean execute(final String action, final JSONArray jsonArray,
			final CallbackContext callbackContext) throws JSONException {
		
		// Opens the login screen for a result with request code 100 and extra "from" set to 2, so
		// the result comes back to the hosting activity's onActivityResult.
		if(action.equals("login")) {
			cordova.getThreadPool().execute(new Runnable() { // 跳转登录
				@Override
				public void run() {
					Intent intent = new Intent(cordova.getActivity(), UserLoginActivity.class);
					intent.putExtra("from", 2);
					cordova.getActivity().startActivityForResult(intent, 100);
				}
			});
		}else if(action.equals("movieDetails")) {
			cordova.getThreadPool().execute(new Runnable() { // 跳转电影详情
				@Override
				public void run() {
					try {
						Intent intent = new Intent(cordova.getActivity(), DetailPageActivity.class);
						// The first argument is a JSON string, not an object, so it is parsed a
						// second time here; a missing film_id throws, is only logged, and no
						// screen opens.
						String json = jsonArray.getString(0);
						JSONObject jsonObject = new JSONObject(json);
						intent.putExtra("film_id", jsonObject.getString("film_id"));
						cordova.getActivity().startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			});
		}else if(action.equals("movies")) {
			cordova.getThreadPool().execute(new Runnable() { // 跳转电影列表
				@Override
				public void run() {
					Intent intent = new Intent(cordova.getActivity(), MainActivityGroup.class);
					cordova.getActivity().startActivity(intent);
				}
			});
		}else if(action.equals("userInfo")) {
			cordova.getThreadPool().execute(new Runnable() { // 返回已登录用户的信息
				@Override
				public void run() {
					LoginToken token = SnsApp.getInstance().getLoginToken();
					String resultJson = null;
					// A user counts as logged in only when the token exists and has a non-empty
					// user id; otherwise resultJson stays null and the page gets null instead of
					// the stored feedback.
					if( token != null && !TextUtils.isEmpty(token.getUserId()) ){
						// 已经登录
						resultJson = SPUtil.getUserData(cordova.getActivity(), "login_feedback", "");
					}
					callbackContext.success(resultJson);
				}
			});
		}else if(action.equals("logout")) {
			// Unlike the navigation branches, this request is set up on the calling thread;
			// URL.LOGOUT is filled with the stored mobile and user_name, each empty if missing.
			HTTP mHttp = new HTTP();
			mHttp.setOk(new HTTP.OK() {

				@Override
				public void OnOK(String string) {
					// Clears cookies, third-party login data and the app's token before reloading,
					// so the refreshed UI already sees the logged-out state.
					Util.clearCookies(cordova.getActivity());
					OtherLogin.clearSharedPreference();
					OtherLogin.clearLogin(cordova.getActivity());
					SnsApp app = (SnsApp) cordova.getActivity().getApplication();
					app.clearLoginToken();
					// Precondition: the hosting activity must be a MemberActivity, or this cast
					// throws.
					MemberActivity mActivity = (MemberActivity) cordova.getActivity();
					if (mActivity != null) {
						mActivity.reload(); // 刷新UI
					}
				}

				@Override
				public void OnError(String error) {
					ToastUtil.getInstance(cordova.getActivity()).show(
							error);
				}
			});
			mHttp.volley_get(
					cordova.getActivity(),
					String.format(
							URL.LOGOUT,
							SPUtil.getUserData(cordova.getActivity(),
									"mobile", ""), SPUtil.getUserData(
									cordova.getActivity(), "user_name", "")));
		
		}else if(action.equals("finish")) {
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Precondition for this branch and the two action-bar branches: the hosting
					// activity must be an ActivitiesDetailActivity.
					ActivitiesDetailActivity mActivity = (ActivitiesDetailActivity) cordova.getActivity();

					if (mActivity != null) {
						mActivity.backHistory();
					}
				}
			});
		}else if(action.equals("hiddenActionBar")) {
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ActivitiesDetailActivity mActivity = (ActivitiesDetailActivity) cordova.getActivity();

					if (mActivity != null) {
						mActivity.hiddenActionBar();
					}
				}
			});
		}else if(action.equals("showActionBar")) {
			// A malformed first argument throws out of execute itself; a missing hideBackButton
			// only keeps the default false.
			final JSONObject jsonObject = new JSONObject(jsonArray.getString(0));
			boolean hideBackButton = false;
			try {
				hideBackButton = jsonObject.getBoolean("hideBackButton");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Copied into a final local so the anonymous Runnable can capture it.
			final boolean finalHideBackButton = hideBackButton;
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ActivitiesDetailActivity mActivity = (ActivitiesDetailActivity) cordova.getActivity();
					
					if (mActivity != null) {
						mActivity.showActionBar(finalHideBackButton);
					}
				}
			});
		}else if(action.equals("gohome")) {
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Posts NavEvent(0) on the default EventBus; what that index selects is up to
					// the subscribers.
					EventBus.getDefault().post(new NavEvent(0));
						
				}
			});
		}else if(action.equals("movieorderlist")) { // 订单列表
			// Starts the order list directly on the calling thread, with no thread pool or
			// UI-thread hop.
			Intent intent = new Intent(cordova.getActivity(), MyOrderAllActivity.class);
			cordova.getActivity().startActivity(intent);
		}
		// No error is reported for unknown actions, and no callback is sent for them.
		return true;
	}
	
	
}
