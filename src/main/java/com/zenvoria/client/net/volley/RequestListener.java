/*
 * Callbacks around one request: start, parsed success, server-reported failure, transport error
 * and end.
 */
package com.zenvoria.client.net.volley;

public interface RequestListener {
    void onRequestSuccess(IpiaoResponse response);
    void onRequestFail(int code, String msg);
    void onRequestError(int code, String msg);
    void onPreRequest();
    void onEndRequst();
}
