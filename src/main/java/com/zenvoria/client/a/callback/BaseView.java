/*
 * Shared failure callback, extended here by the cinema detail and cinema list views.
 */
package com.zenvoria.client.a.callback;

public interface BaseView {
	void showFailed(int error, String message);
}
