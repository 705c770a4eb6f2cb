/*
 * Builds a request signature: lowercase hex MD5 over the sorted k=v& pairs, followed by key= and
 * the constant URL.K.
 */
package com.zenvoria.client.a.utils;

import com.zenvoria.client.net.endpoints.URL;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按名排序拼成 k=v&k=v，接上密钥后取 MD5
 */
public class MyCollections {
	public static String getSign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// TreeMap sorts names in String order, so the result does not depend on the order of the
		// caller's map. For example, {b=2, a=1} signs a=1&b=2&key= followed by the constant.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(URL.K);
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			// %032x pads with leading zeros, because BigInteger drops leading zero digits.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
