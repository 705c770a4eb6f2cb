/*
 * Offers two ways of calling the server. doGet sends a URL-encoded GET through the HttpClient of a
 * shared AsyncHttpClient and returns the body or an "error:" string. The static getSeat and
 * lockSeat build XML-RPC calls through doNet. getInstance must run before doGet, because it
 * creates the HttpClient that doGet uses. Each XML-RPC call prefixes its arguments with the name,
 * password and OS constants plus an action name.
 */
package com.zenvoria.client.net.xmlrpc;

import com.zenvoria.client.constant.Constant;
import com.zenvoria.client.net.AsyncHttpClient;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Net {
	private static Net net;
	private static AsyncHttpClient http;
	private static HttpClient httpClient;
	public static Net getInstance() {
		if (net == null ) {
			net = new Net();
			
			http = new AsyncHttpClient();
			httpClient = http.getHttpClient();
		}
		return net;
	}
	
	public String doGet(String url, List<BasicNameValuePair> params) {
	    String str;
	    // Encodes the pairs as UTF-8; for example, [a=1, b=x y] gives "a=1&b=x+y". The "?" is
	    // added even when the list is empty.
	    String param = URLEncodedUtils.format(params, "utf-8");
		HttpGet httpGet = new HttpGet(url + "?" + param);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			// Only status 200 returns the body. Other codes return "error:getStatusCode" plus the
			// code, such as "error:getStatusCode500", after the entity is consumed so the
			// connection can be reused.
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				str = EntityUtils.toString(response.getEntity(), "utf-8");
			} else {
				str = "error:getStatusCode" + response.getStatusLine().getStatusCode();
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are returned as text rather than thrown, so callers tell them apart by the
			// "error:" prefix.
			str = "error:" + e.getMessage();
		}
		return str;
	}
	
	/**
	 * 通用xmlrpc请求
	 * method 请求的方法，如IPHandler.GetSeat
	 * params 与method参数一样，但包含认证用户信息参数
	 */
	private static String doNet(String method, Object[] params) throws XMLRPCException, ConnectTimeoutException {
		// A new client is made for every call. XMLRPCException and connect timeouts propagate to
		// the public callers.
		XMLRPCClient1 client = new XMLRPCClient1("http://203.0.113.10:8888/fpxmlrpc/ipapi");
		String result = (String) client.callEx(method, params);
		return result;
	}
	/**
	 * 获取座位图
	 * 内容为xml数据，分析
	 */
	public static String getSeat(String seq_no) throws XMLRPCException, ConnectTimeoutException {
		Object params[] = {Constant.NAME, Constant.PASSWORD, Constant.OS, "get_kiosk_seat_plan", seq_no};
		String method = "IPHandler.GetSeat";
		return doNet(method, params);
	}
	/**
	 * 锁座
	 */
	public static String lockSeat(String auth, String seq_no, String seat_ids, String mobile) throws XMLRPCException, ConnectTimeoutException {
		Object params[] = {Constant.NAME, Constant.PASSWORD, Constant.OS, "lockseat", auth, seq_no, seat_ids, mobile};
		String method = "IPHandler.LockSeat";
		return doNet(method, params);
	}
}
