package com.seldarel.xmdatasdk.net;

import android.os.Handler;

import com.seldarel.xmdatasdk.bean.BaseBean;

import java.util.Map;

/**
 * Log upload: POST Constants.HOST + "/xmdata/log" with dc and log; the reply, read as BaseBean,
 * goes to the handler. Also the base of ConfigRequest.
 */
public class NetRequest {
    final Handler handler;
    final Map<String, String> params;
    final String path;
    final Class<?> bean;

    public NetRequest(Handler handler, Map<String, String> params) {
        this(handler, params, "/xmdata/log", BaseBean.class);
    }

    NetRequest(Handler handler, Map<String, String> params, String path, Class<?> bean) {
        this.handler = handler;
        this.params = params;
        this.path = path;
        this.bean = bean;
    }
}
