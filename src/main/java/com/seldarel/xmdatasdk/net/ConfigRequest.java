package com.seldarel.xmdatasdk.net;

import android.os.Handler;

import com.seldarel.xmdatasdk.bean.LoggerBaseBean;

import java.util.HashMap;

/**
 * Send-config fetch: POST Constants.HOST + "/xmdata/config"; the reply is read as LoggerBaseBean.
 */
public class ConfigRequest extends NetRequest {
    public ConfigRequest(Handler handler, HashMap<String, String> params) {
        super(handler, params, "/xmdata/config", LoggerBaseBean.class);
    }
}
