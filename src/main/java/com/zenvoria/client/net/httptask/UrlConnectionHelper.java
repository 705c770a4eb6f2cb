/*
 * Sends a form-encoded POST whose body is req= followed by the URL-encoded request text, choosing
 * HttpsURLConnection or HttpURLConnection by the address prefix. Failures never throw to the
 * caller; they become one of the Constant error strings. Set-Cookie headers from successful
 * responses are kept in one static list shared by all requests, and later requests send back only
 * the entries that contain sso_.
 */
package com.zenvoria.client.net.httptask;

import android.text.TextUtils;

import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.constant.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Http请求封装类
 */
public class UrlConnectionHelper {

	/**
	 * Replaced as a whole by saveCookies and never changed in place; volatile makes each new list
	 * visible to requests on other threads.
	 */
	private static volatile List<String> cookieStrs;

	/**
	 * * Http POST
	 * 
	 * @param host
	 *            请求的地址
	 * @param reqStr
	 * @return
	 */
	public static String post(String host, String reqStr) {
		// When the address parses as a URL but starts with neither http nor https, no request is
		// made and this initial value is returned.
		String resultStr = "";
		try {
			StringBuffer sb = getParaBuffer(reqStr);
			Log.d("post url", host);
			URL url = new URL(host);

			// https is tested first because every https address also starts with http.
			if (host.indexOf("https") == 0) {
				resultStr = postHttps(url, sb);
			} else if (host.indexOf("http") == 0) {
				resultStr = postHttp(url, sb);
			}
		} catch (ConnectException e) {
			// 对方没有正确应答
			e.printStackTrace();
			resultStr = Constant.errJsonSrtTimeout;
			Log.e("post result with exception", resultStr);
			return resultStr;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			resultStr = Constant.errJsonSrtTimeout;
			Log.e("post result with exception", resultStr);
			return resultStr;
		} catch (InterruptedIOException e) {
			e.printStackTrace();
			resultStr = Constant.errJsonSrtInterrupted;
			return resultStr;
		} catch (Exception e) {
			e.printStackTrace();
			resultStr = Constant.errJsonSrt;
			Log.e("post result with exception", resultStr);
			return resultStr;
		}
		Log.d("post result", resultStr);
		return resultStr;
	}

	private static String postHttp(URL url, StringBuffer sb) throws Exception {
		String resultStr;
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
		if (getCookies() != null) {
			connection.setRequestProperty("Cookie", getCookies());
		}

		// Connecting may take up to 7 seconds and each read up to 10.
		connection.setConnectTimeout(7 * 1000);
		connection.setReadTimeout(10 * 1000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true); // 使用 URL 连接进行输出
		connection.setUseCaches(false);
		// Redirects are not followed, so a 3xx status falls into the error branch below.
		connection.setInstanceFollowRedirects(false);
		OutputStream os = connection.getOutputStream();
		os.write(sb.toString().getBytes("UTF-8")); // 输入参数
		os.close();

		// Reading the status sends the request and waits for the response headers.
		int responseCode = connection.getResponseCode();
		Log.d("post responseCode", "" + responseCode);
		connection.connect();
		if (responseCode == HttpURLConnection.HTTP_OK) {
			resultStr = new String(readInputStream(connection
					.getInputStream()), "UTF-8");
			// Cookies are updated only on a 200 response.
			saveCookies(connection.getHeaderFields().get("Set-Cookie"));
			if (TextUtils.isEmpty(resultStr)) {
				Log.e("post result with err", Constant.errJsonSrt);
				resultStr = Constant.errJsonSrt;
			}
		} else {
			resultStr = Constant.errJsonSrt;
			Log.e("post result with err", resultStr);
		}
		} finally {
			connection.disconnect();
		}
		return resultStr;
	}

	private static String postHttps(URL url, StringBuffer sb) throws Exception {
		String resultStr;
		HttpsURLConnection sslConnection = (HttpsURLConnection) url.openConnection();
		try {
		// Null key and trust managers make the context use the platform defaults, so server
		// certificates are checked as usual.
		sslConnection.setSSLSocketFactory(getSSLContext().getSocketFactory());
		if (getCookies() != null) {
			Log.d("post set cookieStr", getCookies());
			sslConnection.setRequestProperty("Cookie", getCookies());
		}

		sslConnection.setConnectTimeout(7 * 1000);
		sslConnection.setReadTimeout(10 * 1000);
		sslConnection.setRequestMethod("POST");
		sslConnection.setDoOutput(true); // 使用 URL 连接进行输出
		sslConnection.setUseCaches(false);
		sslConnection.setInstanceFollowRedirects(false);
		OutputStream os = sslConnection.getOutputStream();
		os.write(sb.toString().getBytes("UTF-8")); // 输入参数
		os.close();

		int responseCode = sslConnection.getResponseCode();
		Log.d("post responseCode", "" + responseCode);
		sslConnection.connect();
		if (responseCode == HttpURLConnection.HTTP_OK) {
			resultStr = new String(readInputStream(sslConnection
					.getInputStream()), "UTF-8");
			saveCookies(sslConnection.getHeaderFields().get("Set-Cookie"));
			if (TextUtils.isEmpty(resultStr)) {
				Log.e("post result with err", Constant.errJsonSrt);
				resultStr = Constant.errJsonSrt;
			}
		} else {
			resultStr = Constant.errJsonSrt;
			Log.e("post result with err", resultStr);
		}
		} finally {
			sslConnection.disconnect();
		}
		return resultStr;
	}

	/**
	 * 保存cookie
	 * 
	 * @param tmps
	 */
	private static void saveCookies(List<String> tmps) {
		// A response without Set-Cookie keeps the cookies already stored.
		if (tmps == null || tmps.size() == 0) {
			return;
		}
		List<String> newCookies = new ArrayList<String>();
		for (String s : tmps) {
			Log.d("post get cookieStr", TextUtils.isEmpty(s) ? "null" : s);
			newCookies.add(s);
		}
		cookieStrs = newCookies;
	}

	/**
	 * 获取cookie
	 * 
	 * @return
	 */
	private static String getCookies() {
		String str = null;
		if (cookieStrs != null) {
			StringBuilder cookieSb = new StringBuilder();
			for (String s : cookieStrs) {
				// Keeps the entries that contain sso_ anywhere and joins them with semicolons; for
				// example, sso_a=1 and x=2 give sso_a=1. If the list exists but nothing matches,
				// the result is an empty string rather than null, so callers still set the Cookie
				// header.
				if ((!TextUtils.isEmpty(s) && s.indexOf("sso_") > 0)
						|| s.indexOf("sso_") == 0) {
					if (cookieSb.length() > 0) {
						cookieSb.append(";");
					}
					cookieSb.append(s);
				}
			}
			str = cookieSb.toString();
		}
		return str;
	}

	/**
	 * Builds name=value pairs from two arrays of equal length, URL-encoding each value and
	 * skipping values that are empty or the text null; arrays of different lengths give an empty
	 * buffer.
	 */
	private static StringBuffer getParaBuffer(String[] para, String[] data)
			throws Exception {
		StringBuffer sb = new StringBuffer();

		if (para != null && data != null && para.length == data.length) {
			Log.d("post",
					"_________________________________________________");
			for (int i = 0; i < para.length; i++) {
				if (TextUtils.isEmpty(data[i]) || "null".equals(data[i])) {
					continue;
				}
				Log.d("post para", para[i] + ":" + data[i]);
				sb.append(para[i]).append("=")
						.append(URLEncoder.encode(data[i], "UTF-8"));
				if (i + 1 < para.length) {
					sb.append("&");
				}
			}
		} else {
			Log.e("post", "参数不正确");
		}
		return sb;
	}

	private static StringBuffer getParaBuffer(String reqStr) throws Exception {
		StringBuffer sb = new StringBuffer();
		// An empty request text gives an empty body rather than an exception.
		if (!TextUtils.isEmpty(reqStr)) {
			Log.d("post req", reqStr);
			sb.append("req=").append(URLEncoder.encode(reqStr, "UTF-8"));
		} else {
			Log.e("post", "参数不正确");
		}
		return sb;
	}

	private static byte[] readInputStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			// Copies the stream in 1024-byte chunks until read returns -1; the stream is closed
			// even when reading fails.
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		return data;
	}

	private static SSLContext getSSLContext() throws Exception {
		// 创建SSLContext
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// 初始化SSLContext, 使用系统默认的证书校验
		sslContext.init(null, null, new SecureRandom());
		return sslContext;
	}
}
