/*
 * Builds the JSON request body for the v2 API: a fixed envelope of client, version, time, city and
 * login fields plus an args object holding the call's own parameters. Each constructor writes the
 * envelope first, then fills args from paired arrays or a map, or leaves it empty. Callers send
 * the result through toString.
 */
package com.zenvoria.client.api.v2;

import android.text.TextUtils;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.utils.TimeUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseJsonObj extends JSONObject {

    public BaseJsonObj(String[] argsName, String[] args) {
        try {
            putBaseData(this);

            // Names and values are paired by index. If the arrays differ in length or values is
            // empty, args is sent empty. A null value becomes "", so names {"op"} with values
            // {null} give "args":{"op":""}.
            if (args != null && args.length > 0 && argsName.length == args.length) {
                JSONObject argsJson = new JSONObject();
                for (int i = 0; i < args.length; i++) {
                    argsJson.put(argsName[i], args[i] == null ? "" : args[i]);
                }
                put("args", argsJson);
            } else {
                put("args", new JSONObject());
            }
        } catch (Exception e) {

        }
    }

    public BaseJsonObj(Map<String,String> args) {
        try {
            putBaseData(this);

            // As with the array form, a null map value is written as "".
            if (args != null && !args.isEmpty()) {
                JSONObject argsJson = new JSONObject();
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    argsJson.put(key, args.get(key) == null ? "" : args.get(key));
                }
                put("args", argsJson);
            } else {
                put("args", new JSONObject());
            }
        } catch (Exception e) {

        }
    }

    public BaseJsonObj() {
        try {
            putBaseData(this);
            put("args", new JSONObject());
        } catch (Exception e) {

        }
    }


    private void putBaseData(BaseJsonObj obj) throws Exception {

        obj.put("v", "1.0");
        obj.put("o", "android");
        obj.put("t", TimeUtils.getTimestampStr());
        obj.put("an", "ticketapp");
        obj.put("av", DeviceHelper.getVersionName());
        // The city id is read from shared preferences, and is "" if none was stored.
        obj.put("ci", SPUtil.get(SnsApp.getInstance(),"city_id",""));

        String userid = SnsApp.getInstance().getLoginToken().getUserId();
        String auth = SnsApp.getInstance().getLoginToken().getAuth();
        // An empty or null id or auth is replaced by "", so lu and lt are always present.
        if (TextUtils.isEmpty(userid)) {
            userid = "";
        }
        obj.put("lu", userid);
        if (TextUtils.isEmpty(auth)) {
            auth = "";
        }
        obj.put("lt", auth);

    }

}
