/*
 * Wraps one JSON reply from the server, parsing the text once in the constructor. The payload
 * comes from "data" or else "result". The message comes from "message" or else "info", and the
 * status from "code" or else "status". Callers then test isSuccess or isUnSign and read the
 * payload as typed objects or lists through JsonUtil, using the runtime List types built by type.
 * readListFromResult also records the paging flag that hasNext reports, so hasNext means something
 * only after that call.
 */
package com.zenvoria.client.net.volley;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.JsonUtil;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IpiaoResponse implements Serializable {
    public static final String TAG = "IpiaoResponse";

    /**
     * Also the default code when neither "code" nor "status" is present, and the code set on a
     * parse error.
     */
    private final int HTTP_FAIL = 404; // 失败，服务器返回了错误信息
    private final int HTTP_UNSIGN = 501; // 未登录
    private final int HTTP_SUCCESS = 200;
    /**
     * isSuccess accepts this value as well as 200, so replies using either convention count as
     * success.
     */
    private final int HTTP_SUCCESS_OLD = 1;

    private final String KEY_MSG = "message";
    private final String KEY_RESULT = "result";
    private final String KEY_CODE = "code";
    private final String KEY_RUNTIME = "runtime";

    private final String KEY_LIST = "list";
    private final String KEY_HAS_NEXT = "has_next";

    private int code;
    private String message;
    private JsonElement result;
    private double runtime;
    /**
     * Written only by readListFromResult; stays 0 until that method reads a has_next value.
     */
    private int hasNext = 0;

    public IpiaoResponse(String jsonString) {
        try {
            // The text is parsed twice: org.json for the scalar fields, and Gson so the payload
            // stays a JsonElement for later typed reads.
            JSONObject jsonObject = new JSONObject(jsonString);
            JsonParser parser = new JsonParser();
            JsonElement jsonTree = parser.parse(jsonString);
            result = jsonTree.getAsJsonObject().get("data");
            // Falls back to the "result" key when "data" yields nothing.
            if (result == null || TextUtils.isEmpty(result.toString())) {
                result = jsonTree.getAsJsonObject().get(KEY_RESULT);
            }
            // Keeps result non-null, so getResult and the read methods can call toString without a
            // null check.
            if (result == null) {
                result = JsonNull.INSTANCE;
            }
            message = jsonObject.optString(KEY_MSG);
            if (TextUtils.isEmpty(message)) {
                message  = jsonObject.optString("info");
                BaseUtil.LogI("info:" + message);
            }

            // "status" is consulted only when "code" is missing or equals 404. For example,
            // {"status":200} ends as 200, and {"code":404,"status":200} also ends as 200.
            code = jsonObject.optInt(KEY_CODE, HTTP_FAIL);

            if ( code == HTTP_FAIL)
                code = jsonObject.optInt("status", HTTP_FAIL);
            // org.json gives NaN here when "runtime" is absent.
            runtime = jsonObject.optDouble(KEY_RUNTIME);

        } catch (JSONException e) {
            e.printStackTrace();
            code = HTTP_FAIL;
            message = e.getMessage();
            result = JsonNull.INSTANCE;
        }
    }

    public boolean isSuccess() {
        return code == HTTP_SUCCESS || code == HTTP_SUCCESS_OLD;
    }

    public boolean isUnSign() {
        return code == HTTP_UNSIGN;
    }

    public boolean hasNext() {
        return hasNext == 1;
    }

    public int getHasNext() {
        return hasNext;
    }

    /**
     * Passes the payload's text to JsonUtil; a missing payload arrives as the text "null".
     */
    public <T> T readObject(Class<T> clz) {
        return this.readObject(result.toString(), clz);
    }

    public <T> List<T> readList(Class<T> clz) {
        return this.readList(result.toString(), clz);
    }

    public <T> T readObject(String jObj, Class<T> clz) {
        // Empty or null text returns null without calling JsonUtil.
        if (TextUtils.isEmpty(jObj))
            return null;
        return JsonUtil.getMode(jObj, clz);
    }

    public <T> List<T> readList(String jObj, Class<T> clz) {
        if (TextUtils.isEmpty(jObj)) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        // The element type is erased at runtime, so List<clz> is rebuilt by hand for JsonUtil. The
        // ArrayList created above is replaced by JsonUtil's result.
        Type type = type(List.class, clz);
        list = JsonUtil.getMode(jObj, type);
        return list;
    }

    public <T> List<T> readListFromResult(Class<T> clz) {
        return this.readListFromResult(KEY_LIST, clz);
    }

    /**
     * Treats the payload as an object and takes the list under key and the has_next flag. A
     * missing key gives "", so readList returns null. A payload that is not an object prints the
     * exception, returns null and leaves hasNext as it was.
     */
    public <T> List<T> readListFromResult(String key, Class<T> clz) {
        List<T> list = null;
        String listStr;
        if ( !TextUtils.isEmpty(result.toString()) ) {
            try {
                JSONObject jObject = new JSONObject(result.toString());
                listStr = jObject.optString(key);
                hasNext = jObject.optInt(KEY_HAS_NEXT, 0);
                list = readList(listStr, clz);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Minimal ParameterizedType with no owner. For example, type(List.class, Foo.class) stands for
     * List<Foo>.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Returns the payload's order_id, or "" when the key is missing, or null when the payload is
     * not a JSON object.
     */
    public String getOrderFromReult() {
        String orderId = null;
        if ( !TextUtils.isEmpty(result.toString())){
            try{
                JSONObject jsonObject = new JSONObject(result.toString());
                orderId = jsonObject.optString("order_id");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }
    public int getCode() {
        return code;
    }
    /**
     * Never null: a missing payload yields the text "null".
     */
    public String getResult() {
        return result.toString();
    }
    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }
}
