/*
 * Converts between JSON text and Java objects with Gson, and unpacks server replies whose "status"
 * is "1" into typed lists, taking elements from data.list or directly from data. The list parsers
 * never throw: failures are printed and whatever was collected so far is returned.
 */
package com.zenvoria.client.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * These getters are static synchronized, so calls share the class lock and run one at a time,
     * and each builds its own Gson.
     */
    public static synchronized <T> String getJsonStr(T t) {
        Gson gson = new Gson();
        return gson.toJson(t);
    }

    public static synchronized <T> T getMode(String gsonStr, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gsonStr, type);
    }

    public static synchronized <T> T getMode2(String gsonStr, Type type) {
        // Pretty printing and HTML escaping govern only output, so parsing here behaves like
        // getMode.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        return gson.fromJson(gsonStr, type);
    }

    /**
     * @param json
     * @param cls
     * @return List<T>
     * @throws
     * @Title: analyzeJSONToObject
     * @Description: 解析josn数据为对象，对应格式data为{"list": []}
     */
    public static <T> List<T> analyzeJSONToObject(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            JSONObject res = new JSONObject(json);
            // A missing "status" makes getString throw and yields an empty list, and any value
            // other than "1" also yields one. For example, {"status":"1","data":{"list":[{},{}]}}
            // gives two objects.
            if (res.getString("status").equals("1")) {
                JSONArray jArray = res.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < jArray.length(); i++) {
                    Gson gson = new Gson();
                    T object = gson.fromJson(jArray.get(i).toString(), cls);
                    list.add(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any exception, so a bad element stops the loop and
            // the earlier elements are still returned.
            return list;
        }
    }

    /**
     * @param json
     * @param cls
     * @return List<T>
     * @throws
     * @Title: analyzeJSONToObjectData
     * @Description: 解析josn数据为对象, 对应格式data为[]
     */
    public static <T> List<T> analyzeJSONToObjectData(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            JSONObject res = new JSONObject(json);
            if (res.getString("status").equals("1")) {
                JSONArray jArray = res.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    Gson gson = new Gson();
                    T object = gson.fromJson(jArray.get(i).toString(), cls);
                    list.add(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return list;
        }
    }
}
