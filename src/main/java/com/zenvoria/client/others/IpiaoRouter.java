/*
 * Turns a link string into an Activity launch. Links starting with http open in
 * ActivitiesDetailActivity, and the login auth is appended when the host is the service host.
 * ixingmei links are split by getArgs into a key-value map, and the type value picks an in-app
 * screen, an in-app web page or an external viewer. The three-argument go adds one special case
 * for ActivitiesActivitiy and otherwise defers to the two-argument form.
 */
package com.zenvoria.client.others;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.film.FilmDetailActivity;
import com.zenvoria.client.activity.ActivitiesActivitiy;
import com.zenvoria.client.activity.ActivitiesDetailActivity;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.event.NavEvent;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * 路由约定:
 * protocol://type/?args1=value1&args2=value2&args3=value3
 * 
 * 
 * 用参数传递带参数的url时,要进行urlencode
 * 
 * 
 */
public class IpiaoRouter {


	private static final String protocol = "ixingmei";

	private static final String type_key = "type";
	private static final String url_key = "url";

	private static final String aid_key = "aid";
	private static final String category_key = "category";
	private static final String pcode_key = "pcode";

	/**
	 * Of the pcode values, only movie_list and movie_detail are acted on by go.
	 */
	private static final String pcode_value_movie_list = "movie_list";
	private static final String pcode_value_ticket_list = "ticket_list";
	private static final String pcode_value_concert_list = "concert_list";
	private static final String pcode_value_hotel_list = "hotel_list";
	
	private static final String pcode_value_movie_detail = "movie_detail";
	private static final String pcode_value_ticket_detail = "ticket_detail";
	private static final String pcode_value_concert_detail = "concert_detail";
	private static final String pcode_value_hotel_detail = "hotel_detail";

	private static final String type_value_inner_web = "inner_web";
	private static final String type_value_inner_app = "inner_app";
	private static final String type_value_outer_web = "outer_web";
	private static final String type_value_outer_app = "outer_app";

	/**
	 * 通过路由信息跳转
	 * 
	 * @param ctx
	 *            当前页面
	 * @param url
	 *            路由url
	 * @param isEncode
	 *            true urlencode false
	 * */
	public static void go(Context ctx, String url, boolean isEncode) {
		// Only an encoded link opened from ActivitiesActivitiy goes straight to
		// ActivitiesDetailActivity with the encode flag; every other case takes the normal routing
		// path.
		if (!isEncode || !(ctx instanceof ActivitiesActivitiy)) {
			go(ctx, url);
			return;
		}

		Intent in = new Intent();
		in.putExtra("url", url);
		in.putExtra("encode", true);
		in.setClass(ctx, ActivitiesDetailActivity.class);
		try {
			ctx.startActivity(in);
		} catch (Exception e) {
			BaseUtil.LogI(e);
		}
	}

	/**
	 * 通过路由信息跳转
	 * 
	 * @param ctx
	 *            当前页面
	 * @param url
	 *            路由url
	 */
	public static void go(Context ctx, String url) {
		// Null or empty links are ignored without feedback.
		if (TextUtils.isEmpty(url))
			return;
		Intent intent, intent_web;
		intent = new Intent();
			// This is a prefix test on http, so both http and https links take this branch.
			if (url.indexOf("http") == 0) {
				if (isServiceHost(url)) {
					String auth = SnsApp.getInstance().getLoginToken()
							.getAuth();
					if (TextUtils.isEmpty(auth)) {
						ctx.startActivity(new Intent(ctx,
							ActivitiesDetailActivity.class).putExtra(
							"url", url));
					} else {
						 String subUrl = url + (url.contains("?") ? "&" : "?") + "auth=" + auth;
						 ctx.startActivity(new Intent(ctx,
							ActivitiesDetailActivity.class).putExtra(
							"url", subUrl));
					}
				} else {
					ctx.startActivity(new Intent(ctx,
							ActivitiesDetailActivity.class).putExtra("url", url));
				}
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				HashMap<String, String> args = getArgs(url);
				if (args != null) {
					if (type_value_inner_app.equals(args.get(type_key))) {
						if (pcode_value_movie_list.equals(args.get(pcode_key))) {
							// The movie list is reached by posting a NavEvent rather than by
							// starting an Activity.
							EventBus.getDefault().post(new NavEvent(1));
						} else if (pcode_value_movie_detail.equals(args.get(pcode_key))) {

							// The film id comes from the aid argument, and the city comes from
							// saved preferences, defaulting to an empty string.
							intent = FilmDetailActivity.getIntent(ctx,
									args.get(aid_key), 
									SPUtil.get(ctx, "city_id", ""), true);
						}
					} else if (type_value_inner_web.equals(args.get(type_key))) {
						String new_url = args.get(url_key);
						if (TextUtils.isEmpty(new_url)) {
							return;
						}
						try {
							String real_new_url = URLDecoder.decode(new_url,
									"utf-8");
							 intent.putExtra("url", real_new_url);
							 intent.setClass(ctx,
							 ActivitiesDetailActivity.class);

						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else if (type_value_outer_web.equals(args.get(type_key))) {
						String new_url = args.get(url_key);
						if (TextUtils.isEmpty(new_url)) {
							return;
						}
						try {
							String real_new_url = URLDecoder.decode(new_url,
									"utf-8");
							// Uses a VIEW intent so the system picks an external handler such as a
							// browser.
							intent_web = new Intent("android.intent.action.VIEW");
							intent_web.setData(Uri.parse(real_new_url));
							intent = intent_web;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else if (type_value_outer_app.equals(args.get(type_key))) {

					}
					// Start errors are swallowed silently, so a route that resolves to no target
					// leaves the user on the current page.
					try {
						ctx.startActivity(intent);
					} catch (Exception e) {

					}
				} else {
					ToastUtil.getInstance(ctx).show("非法链接");
				}
		}
	}



	public static void goTo(BaseActivity activity, String url,
			Bundle extras) {
	}

	/**
	 * Accepts the domain itself or any subdomain: m.ticket-service.example matches, while
	 * xticket-service.example fails because the dot is required. Lower-casing with Locale.US keeps
	 * the check free of locale-specific case rules.
	 */
	private static boolean isServiceHost(String url) {
		String domain = "ticket-service.example";
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals(domain) || host.endsWith("." + domain);
	}


	/**
	 * ixingmei://?type=(inner_app/inner_web/outer_web/outer_app)&
	 * 
	 * <br/>
	 * ixingmei://?type=inner_web&url=http://baidu.com <br/>
	 * ixingmei://?type=outer_web&url=http%3A%2F%2Fbaidu.com <br/>
	 * ixingmei://?type=inner_app&pcode=ticket_movie <br/>
	 * 
	 * 
	 * @param url
	 *            路由信息
	 * @return null 说明非法链接
	 */
	private static HashMap<String, String> getArgs(String url) {
		// The protocol must be at index 0; a link that contains it anywhere else is rejected.
		if (url.indexOf(protocol) != 0) {
			return null;
		}

		// Parsing starts at the first occurrence of the text type and drops everything before it,
		// including the ? after the host.
		int args_start_index = url.indexOf(type_key);
		// 没有type参数的链接视为非法链接
		if (args_start_index < 0) {
			return null;
		}
		HashMap<String, String> route_args = new HashMap<String, String>();
		String args_str = url.substring(args_start_index);
		Log.d("SNSAPP argsStr", args_str);
		try {
			int i = 0, size = 0;
			String[] parameterStrings = args_str.split("&");
			String input_key, input_val;
			size = parameterStrings.length;
			for (i = 0; i < size; i++) {
				input_key = parameterStrings[i].split("=")[0];
				if (parameterStrings[i].contains("?")) {
					input_val = parameterStrings[i].substring(parameterStrings[i].indexOf("=") + 1);
				} else {
					String[] valises = parameterStrings[i].split("=");
					if (valises.length > 1) {
						input_val = valises[1];
					} else {
						// A part with no value maps to itself, so flag gives the key flag and the
						// value flag.
						input_val = parameterStrings[i];
					}
				}

				com.zenvoria.client.a.base.other.Log.d(IpiaoRouter.class.getName(),
						"key: " + input_key + " \tvalue: " + input_val);
				route_args.put(input_key, input_val);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When parsing throws, the pairs read so far are still returned, so a link that contains
		// the type text always yields a non-null map.
		return route_args;
	}
}
