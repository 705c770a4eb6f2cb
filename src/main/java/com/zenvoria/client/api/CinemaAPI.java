/*
 * Lazily created singleton for film-side requests: an order id, the film list, and a city's cinema
 * list. Each method builds its own params and sends them through the inherited post, which adds
 * the shared fields, ma and the signature.
 */
package com.zenvoria.client.api;

import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.others.Protocol;

/**
 * 电影API（返回的都是未封装的json）
 */
public class CinemaAPI extends IpiaoAPI {
    private static CinemaAPI instance = null;
    public static CinemaAPI getInstance(){
        if(instance==null){
            instance = new CinemaAPI();
        }
        return instance;
    }
    /**
     * 获取订单号
     * @param listener
     */
    public void getOrderId(RequestListener listener) {
        RequestParams params = new RequestParams();
        // Params start empty, so only the fields that post adds are sent.
        post(Protocol.CINEMA_GET_ORDER_ID, params, listener);
    }

    /**
     * 获取电影列表信息
     * ma=8016
     * @param userId 未使用
     * @param type
     * @param limit
     * @param p
     * @param listener
     */
    public void getFilmListWill(int userId, int type, int limit,
                                int p, RequestListener listener) {
        RequestParams params = new RequestParams();
        // userId is not put into params here; post adds the logged-in user's id on its own
        // whenever a login token exists.
        params.put("type", "" + type);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        post(Protocol.FILM_LIST, params, listener);
    }

    /**
     * 获取影院列表信息
     * ma=15001
     *
     * @param p 分页页码
     */
    public void getCinemaListWill(String city_id, int limit, int p,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        // Concatenation sends a null city_id as the text "null".
        params.put("city_id", "" + city_id);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        post(Protocol.CINEMA_LIST, params, listener);
    }
}
