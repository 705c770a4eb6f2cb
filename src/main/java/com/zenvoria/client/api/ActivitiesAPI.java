/*
 * Lazily created singleton that posts one paged request, the activity list for a cinema. It sends
 * cinemaid, limit and page p as strings under Protocol.ACTIVITIES_LIST and passes the raw reply to
 * the listener.
 */
package com.zenvoria.client.api;

import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.others.Protocol;

/**
 * 演出API （返回的都是未封装的json）
 */
public class ActivitiesAPI extends IpiaoAPI {
    private static ActivitiesAPI instance = null;
    public static ActivitiesAPI getInstance(){
        if(instance==null){
            instance = new ActivitiesAPI();
        }
        return instance;
    }
    /**
     * ma=16002
     * @param cinemaid
     * @param limit
     * @param p
     * @param listener
     */
    public void getCinemaListWill(String cinemaid, int limit, int p,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        // String concatenation turns a null cinemaid into the text "null" instead of leaving the
        // field out.
        params.put("cinemaid", "" + cinemaid);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        post(Protocol.ACTIVITIES_LIST, params, listener);
    }
}
