/*
 * Base class for the API singletons: it owns one AsyncHttpClient per instance, sends a request,
 * and relays its callbacks to a RequestListener. The main post merges the common fields of a fresh
 * MyJSONObject into the params and adds the api number as ma. When a login token exists it also
 * adds the user's ids and login code. It then sets a 15 s timeout, adds format_type, signs the
 * params into xm_sign and posts to URL.SERVER_DO. The context overload posts to API_SERVER with no
 * format_type or signature and shows a toast on failure. get sends its URL with none of these
 * fields.
 */
package com.zenvoria.client.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.utils.MyCollections;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.net.AsyncHttpClient;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.rqapi.AsyncHttpResponseHandler;
import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.utils.BaseUtil;

import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class IpiaoAPI {
	/**
	 * Holds the application context from the latest call to the context overload of post. A
	 * failure toast uses whatever this field holds when the toast fires, so a later call can
	 * replace it first.
	 */
	private Context context;
    protected static final String API_SERVER = AppConstant.Url.SERVER_DOMAIN;

    public AsyncHttpClient asyncHttpClient;

    /**
     * The field is null in every new instance, so each instance, and so each subclass singleton,
     * builds its own client.
     */
    public IpiaoAPI() {
        if (asyncHttpClient == null) {
            asyncHttpClient = new AsyncHttpClient();
        }
    }

    /**
     * 取消请求
     */
    protected void cancelRequests(Context context) {
        if (asyncHttpClient != null)
            asyncHttpClient.cancelRequests(context, true);
    }

    /**
     * get请求
     */
    public void get(String url, final RequestListener listener) {
        // Relays start, success and failure to the listener when one is given; onFinish does
        // nothing.
        asyncHttpClient.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                if (listener != null)
                    listener.onStart();
            }

            @Override
            public void onSuccess(String content) {
                BaseUtil.LogI("onSuccess :" + content);
                if (listener != null)
                    listener.onComplete(content);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable error, String content) {
                BaseUtil.LogI("onFailure " + "" + content);
                if (listener != null) {
                    listener.onFailure(content);
                }
            }
        });
    }

    /**
     * post请求
     */
    public void post(final int api, RequestParams params,
                     final RequestListener listener) {
        try {
            // A null params is replaced with an empty one, so callers may pass null and still get
            // the common fields.
            if (params == null) {
                params = new RequestParams();
            }
            // Each post builds a new MyJSONObject, so t holds the current time. Its values are
            // read with getString, which turns t into decimal text, and are copied into params.
            JSONObject json = new MyJSONObject();
            Iterator it = json.keys();
            while (it.hasNext()) {
                String keys = it.next().toString();
                String values = json.getString(keys);
                params.put(keys, values);
            }
            // 加入api号
            params.put("ma", String.valueOf(api));
            // 如果登录了，就加入userid登陆码
            if (SnsApp.getInstance().getLoginToken() != null) {
                // Login fields are added only when a token exists, and each one only when its
                // token value is non-empty.
                List<BasicNameValuePair> mBasicParaList = params
                        .getParamsList();
                if (!mBasicParaList.contains("userId")
                        && !TextUtils.isEmpty(SnsApp.getInstance()
                        .getLoginToken().getUserId()))
                    params.put("userId", SnsApp.getInstance().getLoginToken()
                            .getUserId());

                // uid is taken from the token's mData.uid, but the guard tests getUserId, so uid
                // is sent exactly when userId is.
                if (!mBasicParaList.contains("uid")
                        && !TextUtils.isEmpty(SnsApp.getInstance()
                        .getLoginToken().getUserId()))
                    params.put("uid", "" + SnsApp.getInstance().getLoginToken().mData.uid);

                if (!mBasicParaList.contains("loginCode")
                        && !TextUtils.isEmpty(SnsApp.getInstance()
                        .getLoginToken().getLoginCode()))
                    params.put("loginCode", SnsApp.getInstance()
                            .getLoginToken().getLoginCode());
            }

            // 创建拼接字符串
            List<BasicNameValuePair> pList = params.getParamsList();
            for (int i = 0; i < params.length(); i++) {
                json.put(pList.get(i).getName(), pList.get(i).getValue());
            }
            // 设置超时时间15秒
            asyncHttpClient.setTimeout(15000);
            // format_type is put before signing, so it is among the params handed to getSign;
            // xm_sign is put afterwards and is not part of that input. The timeout set just above
            // is on this instance's shared client, so it also applies to every other request the
            // client sends.
            params.put("format_type", "json");// 默认走json
            String sign = MyCollections.getSign(params.getParams());
            params.put("xm_sign", sign);
            BaseUtil.LogI(URL.SERVER_DO + " post " + api + ":" + params.toString());
            // Callbacks relay start, success and failure to the listener if one was given, and log
            // each one with the api number; onFinish does nothing.
            asyncHttpClient.post(URL.SERVER_DO, params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            if (listener != null)
                                listener.onStart();
                        }

                        @Override
                        public void onSuccess(String content) {
                            BaseUtil.LogI("onSuccess " + api + ":" + content);
                            if (listener != null)
                                listener.onComplete(content);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            BaseUtil.LogI("onFailure " + api + ":" + content);
                            if (listener != null) {
                                listener.onFailure(content);
                            }
                        }
                    });
        } catch (Exception e) {
            BaseUtil.LogI("post-onException " + api + "：" + e.getMessage());
            e.printStackTrace();
            // Any exception thrown while building or sending ends up here, and the listener gets
            // the exception's message, which may be null, as its failure text.
            if (listener != null)
                listener.onFailure(e.getMessage());
        }
    }

    /**
     * post请求
     */
    public void post(final int api, RequestParams params,
                     final RequestListener listener, Context context, boolean isShowUpdate,
                     boolean canCancle) {
        // Only the application context is kept, so the toast holds no activity; a null context
        // stays null.
        this.context = context != null ? context.getApplicationContext() : null;
        try {
            if (params == null) {
                params = new RequestParams();
            }
            JSONObject json = new MyJSONObject();
            Iterator it = json.keys();
            while (it.hasNext()) {
                String keys = it.next().toString();
                String values = json.getString(keys);
                params.put(keys, values);
            }
            // 加入api号
            params.put("ma", String.valueOf(api));
            // 如果登录了，就加入userid登陆码
            if (SnsApp.getInstance().getLoginToken() != null) {
                // Unlike the first overload, this one adds no uid.
                List<BasicNameValuePair> mBasicParaList = params
                        .getParamsList();
                if (!mBasicParaList.contains("userId")
                        && !TextUtils.isEmpty(SnsApp.getInstance()
                        .getLoginToken().getUserId()))
                    params.put("userId", SnsApp.getInstance().getLoginToken()
                            .getUserId());
                if (!mBasicParaList.contains("loginCode")
                        && !TextUtils.isEmpty(SnsApp.getInstance()
                        .getLoginToken().getLoginCode()))
                    params.put("loginCode", SnsApp.getInstance()
                            .getLoginToken().getLoginCode());
            }

            // 创建拼接字符串
            List<BasicNameValuePair> pList = params.getParamsList();
            // json gets a copy of every param for the log line below only; params is what is
            // actually posted.
            for (int i = 0; i < params.length(); i++) {
                json.put(pList.get(i).getName(), pList.get(i).getValue());
            }
            BaseUtil.LogI("post" + api + ":" + json.toString());
            // 设置超时时间
            asyncHttpClient.setTimeout(15000);
            // Posts to API_SERVER instead of URL.SERVER_DO, and with no format_type or xm_sign.
            asyncHttpClient.post(IpiaoAPI.API_SERVER, params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            if (listener != null)
                                listener.onStart();
                        }

                        @Override
                        public void onSuccess(String content) {
                            BaseUtil.LogI("onSuccess " + api + ":" + content);
                            if (listener != null)
                                listener.onComplete(content);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            BaseUtil.LogI("onFailure " + api + ":" + content);
                            if (listener != null) {
                                // The toast shows here only when a listener is given, while the
                                // catch below shows it on every exception.
                                Toast.makeText(IpiaoAPI.this.context, "网络异常", Toast.LENGTH_SHORT).show();
                                listener.onFailure(content);
                            }
                        }
                    });
        } catch (Exception e) {
            BaseUtil.LogI("post-onException " + api + "：" + e.getMessage());
            e.printStackTrace();
            Toast.makeText(IpiaoAPI.this.context, "网络异常", Toast.LENGTH_SHORT).show();
            if (listener != null)
                listener.onFailure(e.getMessage());
        }
    }

    public enum SOURCETYPE {
        film, show, ent, tv, sina, qq, qzone
    }
}
