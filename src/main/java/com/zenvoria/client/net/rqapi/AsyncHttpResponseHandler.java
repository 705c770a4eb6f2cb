package com.zenvoria.client.net.rqapi;

/**
 * 异步请求的回调，都在主线程执行：onStart，然后 onSuccess 或 onFailure，最后 onFinish
 */
public class AsyncHttpResponseHandler {
	public void onStart() {
	}

	public void onSuccess(String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}
}
