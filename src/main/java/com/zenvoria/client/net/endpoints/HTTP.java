package com.zenvoria.client.net.endpoints;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.net.volley.VolleyErrorHelper;
import com.zenvoria.client.net.volley.VolleyHttpClient;

/**
 * 新接口（act=...&req=json）的 GET 请求。成功时 OnOK 收到整个应答，getResult/to 读取其中的
 * result；失败时 OnError 收到服务器的提示或网络错误。
 */
public class HTTP {
	public Gson mGson = new Gson();
	private OK ok;
	private String result;

	public interface OK {
		void OnOK(String response);

		void OnError(String error);
	}

	public void setOk(OK ok) {
		this.ok = ok;
	}

	public String getResult() {
		return result;
	}

	public <T> T to(Class<T> clz) {
		return mGson.fromJson(result, clz);
	}

	public void volley_get(final Context context, String url) {
		// the req json goes into the query as it is: only characters a URL cannot hold are escaped
		String escaped = Uri.encode(url, ":/?&=%+#;,@$[]");
		VolleyHttpClient.queue(context).add(new StringRequest(escaped, new Response.Listener<String>() {
			@Override
			public void onResponse(String body) {
				IpiaoResponse response = new IpiaoResponse(body);
				if (response.isSuccess()) {
					result = response.getResult();
					ok.OnOK(body);
				} else {
					ok.OnError(response.getMessage());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ok.OnError(VolleyErrorHelper.getMessage(context, error));
			}
		}));
	}
}
