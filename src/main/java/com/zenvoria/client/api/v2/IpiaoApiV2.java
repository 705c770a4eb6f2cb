/*
 * Base class for the v2 APIs: posts a request string to a URL and either returns the raw reply or
 * parses it into a given class.
 */
package com.zenvoria.client.api.v2;

import com.zenvoria.client.net.httptask.UrlConnectionHelper;
import com.zenvoria.client.utils.JsonUtil;

public class IpiaoApiV2 {

    private static IpiaoApiV2 instance;

    public static IpiaoApiV2 getInstance() {
        if (instance == null) {
            instance = new IpiaoApiV2();
        }
        return instance;
    }

    /**
     * Returns null when reqStr is null or post returns null. Otherwise JsonUtil.getMode parses the
     * reply, and its result is cast unchecked to T.
     */
    public <T> T doPost(String url,String reqStr, Class<T> entity){
        Object result = null;
        if (reqStr != null) {
            String json = post(url,reqStr);
            if (json != null) {
                result = JsonUtil.getMode(json, entity);
            }
        }
        return (T) result;
    }

    public String post(String url,String reqStr){
        String json = UrlConnectionHelper.post(url,reqStr);
        return json;
    }

}
