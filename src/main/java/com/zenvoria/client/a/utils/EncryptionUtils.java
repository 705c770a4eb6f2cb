/*
 * Turns a string into Base64 text built from its UTF-8 bytes, through a single static method with
 * no state.
 */
package com.zenvoria.client.a.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 活动页访问码编码：UTF-8 后做 URL 安全的 Base64（无换行、无填充），可直接放进查询串
 */
public class EncryptionUtils {

	public static String EncodeString(String str) {
		// A null input returns an empty string instead of throwing.
		if (str == null) {
			return "";
		}
		return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")),
				Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
