/*
 * Lazily created singleton for content requests: city, film and cinema lists, detail pages,
 * banners, and generic flows keyed by a caller-chosen ma. Each method only fills its own
 * RequestParams and hands them to post, which this class overrides just to delegate to IpiaoAPI.
 * The base post then adds the shared fields, ma, login data and the signature, and responses reach
 * the RequestListener as raw text.
 */
package com.zenvoria.client.api;

import android.content.Context;

import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.others.Protocol;

/**
 * 内容管理系统API （返回的都是未封装的json）
 *
 */
public class CMSAPI extends IpiaoAPI {
    private static CMSAPI instance = null;

    public static CMSAPI getInstance() {
        if (instance == null) {
            instance = new CMSAPI();
        }
        return instance;
    }

    /**
     * 按ma获取列表
     *
     * @param img_type
     * @param listener
     */
    public void getFlowByMa(int ma, String order, String img_type, String drag, String ctime,
                            int limit, int p, RequestListener listener) {
        // The caller's ma becomes the api number, so one method serves every list of this shape.
        // is_list is always sent as 1, and limit and p go as decimal text.
        RequestParams params = new RequestParams();
        params.put("order", order);
        params.put("img_type", img_type);
        params.put("drag", drag);
        params.put("ctime", ctime);
        params.put("limit", String.valueOf(limit));
        params.put("p", String.valueOf(p));
        params.put("is_list", "1");

        post(ma, params, listener);
    }

    /**
     * 请求
     */
    @Override
    public void post(int api, RequestParams params, RequestListener listener) {
        super.post(api, params, listener);
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests(Context context) {
        // Widens the base method's protected access to public and only delegates.
        super.cancelRequests(context);
    }

    /**
     * 获取城市列表
     * ma=8009
     *
     * @param listener
     */
    public void getShowCityList(RequestListener listener) {
        RequestParams params = new RequestParams();
        // No fields of its own are sent; post still adds the common fields and ma.
        post(Protocol.GET_CITYDATA, params, listener);
    }

    /**
     * 获取电影列表信息
     * ma=8016
     *
     * @param p    分页页码
     */
    public void getFilmListWill(String cityId, int type, int limit,
                                int p, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("type", "" + type);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        // Unlike the CinemaAPI call to the same endpoint, this one sends the city as city_id.
        params.put("city_id", cityId);
        post(Protocol.FILM_LIST, params, listener);
    }

    /**
     * 获取影院列表信息
     * ma=15001
     *
     * @param p 分页页码
     */
    public void getCinemaListWill(int city_id, int limit, int p,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("city_id", "" + city_id);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        post(Protocol.CINEMA_LIST, params, listener);
    }

    //=================================查看详情=============================================

    /**
     * 详情信息
     * ent: ma=8006，show: ma=8005，其余: ma=8013
     *
     * @param aid
     * @param listener
     */
    public void getDetail(String aid, String kind, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("aid", "" + aid);
        // A null kind throws NullPointerException here, before any request is sent. "ent" and
        // "show" pick their own detail calls, and every other kind falls back to the movie detail.
        if (kind.equals("ent")) {
            post(Protocol.SHOW_ENT_DETAIL, params, listener);
        } else if (kind.equals("show")) {
            post(Protocol.SHOW_DETAIL, params, listener);
        }else {
            post(Protocol.MOVIE_DETAIL1, params, listener);
        }
    }

    /**
     * ma=8025
     *
     * @param is_list
     * @param listener
     */
    public void getBanner(String is_list, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("is_list", is_list);
        post(Protocol.GET_BANNER, params, listener);
    }
}
