package com.zenvoria.client.net.volley;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.bean.LoginToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley 请求：老接口以表单 POST（登录了就带上登录字段），新接口把参数拼到 URL 上 GET；应答包装为 IpiaoResponse
 */
public class VolleyHttpClient {
	private static final int TIMEOUT_MS = 15 * 1000;
	private static RequestQueue sQueue;

	private final Context mContext;
	private final Object mTag = new Object();

	public VolleyHttpClient(Context context) {
		mContext = context.getApplicationContext();
		queue(mContext);
	}

	/** 共用的请求队列 */
	public static synchronized RequestQueue queue(Context context) {
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}

	public void post(String url, Map<String, String> params, IpiaoRequestListener listener) {
		post(url, params, listener, mTag);
	}

	public void post(String url, Map<String, String> params, IpiaoRequestListener listener, boolean isOldApi) {
		send(url, params, wrap(listener), isOldApi, mTag);
	}

	public void post(String url, Map<String, String> params, IpiaoRequestListener listener, Object tag) {
		send(url, params, wrap(listener), true, tag);
	}

	public void post(String url, Map<String, String> params, RequestListener listener, boolean isOldApi) {
		send(url, params, listener, isOldApi, mTag);
	}

	public void cancelAllRequest() {
		sQueue.cancelAll(mTag);
	}

	private RequestListener wrap(final IpiaoRequestListener listener) {
		return new RequestListener() {
			public void onRequestSuccess(IpiaoResponse response) {
				listener.onFinish(response);
			}

			public void onRequestFail(int code, String msg) {
				listener.onFinish(new IpiaoResponse(error(code, msg)));
			}

			public void onRequestError(int code, String msg) {
				onRequestFail(code, msg);
			}

			public void onPreRequest() {
			}

			public void onEndRequst() {
			}
		};
	}

	private static String error(int code, String msg) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("code", code);
		body.put("message", msg);
		return new org.json.JSONObject(body).toString();
	}

	private void send(String url, final Map<String, String> params, final RequestListener listener,
			boolean isOldApi, Object tag) {
		int method = Request.Method.POST;
		if (!isOldApi && params != null) {
			method = Request.Method.GET;
			url += (url.contains("?") ? "&" : "?") + encode(params);
		}
		final Map<String, String> fields = new HashMap<String, String>();
		LoginToken login = SnsApp.getInstance().getLoginToken();
		// 老接口：如果登录了，就加入userid登陆码（同 IpiaoAPI.post），调用方给的字段优先
		if (isOldApi && !TextUtils.isEmpty(login.getUserId())) {
			fields.put("userId", login.getUserId());
			if (login.mData != null) fields.put("uid", "" + login.mData.uid);
			if (!TextUtils.isEmpty(login.getLoginCode())) fields.put("loginCode", login.getLoginCode());
		}
		if (method == Request.Method.POST && params != null) fields.putAll(params);
		StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				connected(true);
				IpiaoResponse response = new IpiaoResponse(body);
				if (response.isSuccess()) {
					listener.onRequestSuccess(response);
				} else {
					listener.onRequestFail(response.getCode(), response.getMessage());
				}
				listener.onEndRequst();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				NetworkResponse nr = error.networkResponse;
				connected(nr != null);
				listener.onRequestError(nr == null ? -1 : nr.statusCode,
						VolleyErrorHelper.getMessage(mContext, error));
				listener.onEndRequst();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return fields;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					return Response.success(new String(response.data, "UTF-8"),
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return super.parseNetworkResponse(response);
				}
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		request.setTag(tag);
		listener.onPreRequest();
		sQueue.add(request);
	}

	/** 连得上服务器与否的广播（电影页据此显示网络异常提示条） */
	private void connected(boolean ok) {
		mContext.sendBroadcast(new Intent(ok ? "com.ipiao.action.connect" : "com.ipiao.action.connect.error"));
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
