/*
 * Static readers that pull one field out of a server response string, either at the top level
 * (status, code, info, any key) or inside the "data" object. Each method parses the string anew,
 * logs any JSONException and returns a fallback: 0 for int readers, "" for most string readers,
 * null for getValuebyKey and -1 for getRelation. Because of this, a fallback value cannot be told
 * apart from a real value equal to it. deleteHeader is meant to run before parsing when a response
 * may begin with a byte-order mark.
 */
package com.zenvoria.client.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：JSONHelper
 * 类描述：JSON工具类
 */
public class JSONHelper {
    public static String deleteHeader(String str){
        if(str!=null){
            // A leading byte-order mark U+FEFF would make JSONObject reject the text, so exactly
            // one such character is dropped.
            if(str.startsWith("\uFEFF")){
                str = str.substring(1);
            }
        }
        return str;

    }
    public static int getStatus(String str){
        int ret = 0;
        try{
            JSONObject json = new JSONObject(str);
            // A missing or non-numeric status gives 0, the same as a real status of 0.
            ret = json.getInt("status");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return ret;
    }

	public static int getCode(String str){
		int ret = 0;
		try{
			JSONObject json = new JSONObject(str);
			ret = json.getInt("code");
		}catch(JSONException e){
			e.printStackTrace();
		}
		return ret;
	}
    //获取msg
    public static String getMsgFromString(String str){
        String msgresult = "";
        try{
            JSONObject json = new JSONObject(str);

            // A missing "data" object throws and gives ""; a present data without "msg" also gives
            // "" through optString.
            JSONObject msg = json.getJSONObject("data");
            msgresult = msg.optString("msg");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return msgresult;
    }
	
	public static String getMsgFromJson(JSONObject json){
		String msgresult = "";
        try{
            JSONObject msg = json.getJSONObject("data");
            msgresult = msg.optString("msg");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return msgresult;
    }
    //获取info
    public static String getInfo(String str){
        String infoResult = "";
        try{
            JSONObject json = new JSONObject(str);
            infoResult = json.getString("info");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return infoResult;
    }
    //获取任意key得 value
    public static String getValuebyKey(String str,String key){
       // Starts as null, so a failed lookup returns null here rather than "".
       String ValueResult = null;
        try{
            JSONObject json = new JSONObject(str);

            ValueResult = json.getString(key);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return ValueResult;
    }
    //获取是否刷新取值
    public static int getIsRefresh(String str){
        int flash = 0;
        try{
            JSONObject json = new JSONObject(str);
            JSONObject data = json.getJSONObject("data");
            // Returns 0 when data or flash is missing, the same as a real flash of 0.
            flash = data.getInt("flash");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return flash;
    }
    //获取上次刷新时间
    public static String getCTime(String str){
        String ctime = "";
        try{
            JSONObject json = new JSONObject(str);
            JSONObject data = json.getJSONObject("data");
            ctime = data.getString("ctime");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return ctime;
    }
    public static boolean getCount(String str){
        boolean flag = false;
        int count = 0;
        try{
            JSONObject json = new JSONObject(str);
            JSONObject data = json.getJSONObject("data");
            count = data.getInt("count");
        }catch(JSONException e){
            e.printStackTrace();
        }
        // count stays 0 on any failure, so a missing data or count also gives true; for example
        // {"data":{"count":3}} gives false.
        if (count == 0){
            flag = true;
        }
        return flag;

    }
    public static boolean getData(String str){
        boolean flag = false;
        JSONObject data = null;
        try{
            JSONObject json = new JSONObject(str);
            data = json.getJSONObject("data");
        }catch(JSONException e){
            e.printStackTrace();
        }
        // True when data is absent or is not an object, e.g. {"data":[]} makes getJSONObject throw
        // and returns true.
        if (data == null){
            flag = true;
        }
        return flag;

    }

    public static String getDataChild(String str,String key){
        String reuslt = "";
        try{
            JSONObject json = new JSONObject(str);
            JSONObject data = json.getJSONObject("data");
            // Returns "" when data or the key is missing; getString also turns a number or nested
            // value into its text.
            reuslt = data.getString(key);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return reuslt;

    }
    public static boolean haslist(String str){
        boolean flag = false;
            JSONObject data = null;
        try{
            JSONObject json = new JSONObject(str);
            data = json.getJSONObject("data");
            if (data.has("list") ){
                // getString turns a list into its JSON text, so an empty list "[]" has length 2
                // and still counts as present; only an empty string gives false.
                if (data.getString("list").length() > 0)
                    flag = true;
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return flag;
    }
    public static boolean hasData(String str){
        boolean flag = false;
        try{
            JSONObject json = new JSONObject(str);
            if (json.has("data") ){
                // Same length test: {"data":""} gives false, while {"data":{}} gives "{}" and
                // true.
                if (json.getString("data").length() > 0)
                    flag = true;
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
        return flag;
    }

    public static int getRelation(String str){
        int relation = -1;
        try{
            JSONObject json = new JSONObject(str);
            if (json.has("data") ){
                // Re-parses data from its text, so it works whether data is an object or a string
                // holding an object; -1 when data is absent or on error.
                JSONObject data = new JSONObject(json.getString("data"));
                relation = data.getInt("relation");
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
        return relation;
    }

}
