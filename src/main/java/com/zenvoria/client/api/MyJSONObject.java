/*
 * JSON object pre-filled with the fields every post merges into its params: a fixed xm_key, the
 * global login code, the device IMEI, the sc value, and the creation time in milliseconds as t. A
 * JSONException while filling it is printed.
 */
package com.zenvoria.client.api;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.constant.WholeData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态json
 */
public class MyJSONObject extends JSONObject {
    public MyJSONObject() {
        super();
        try {
            put("xm_key", "12131426");
            put("loginCode", WholeData.loginCode);
            put("imei", SnsApp.getInstance().getWholeParamInfo().getIMEI());
            put("sc", AppConstant.SC());
            put("t", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
