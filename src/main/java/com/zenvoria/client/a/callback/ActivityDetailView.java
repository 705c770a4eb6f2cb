/*
 * Callback for an activity page: load a URL, or report a failure.
 */
package com.zenvoria.client.a.callback;

/**
 * 活动
 */
public interface ActivityDetailView {
	public void loadURL(String url, boolean show);

	public void showFailed(int error, String message);
}
