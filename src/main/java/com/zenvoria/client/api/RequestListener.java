/*
 * Callbacks that one API request reports to: start, raw response text, or failure text.
 */
package com.zenvoria.client.api;

public interface RequestListener {
	/**
	 * 请求开始
	 */
	void onStart();
	/**
	 * 请求完成
	 */
	void onComplete(String result);
	/**
	 * 请求错误
	 */
	void onFailure(String result);
}
