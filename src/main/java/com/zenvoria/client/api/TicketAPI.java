/*
 * Builds and sends the ticketing requests for films, cinemas, seats, orders, coupons and snacks.
 * Most methods put string fields into a RequestParams and pass it to the inherited post with a
 * Protocol code and the caller's RequestListener, which receives the reply. Some methods read the
 * user id or auth from the app's login token instead of taking them as arguments. One film-list
 * overload instead posts a plain map through a new VolleyHttpClient. Seat and payment calls
 * identify the order by order_no or order_id.
 */
package com.zenvoria.client.api;

import android.content.Context;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.net.volley.VolleyHttpClient;
import com.zenvoria.client.others.Protocol;
import com.zenvoria.client.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TicketAPI extends IpiaoAPI {

	/**
	 * Shared instance, created lazily by getInstance and returned on every later call.
	 */
	private static TicketAPI instance;

	public static TicketAPI getInstance() {
		if (instance == null) {
			instance = new TicketAPI();
		}
		return instance;
    }

    /**
     * Posts auth and order_no under the unlock code; reLockSeat below sends the same two fields
     * under its own code.
     */
    public void unlockSeatUrl(String auth, String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_no", order_no);
        post(Protocol.UN_LOCK_SEAT, params, listener);
    }
    
    /**
     * Only the order id is sent here, with no auth, unlike getOrderSign and getWXPayOrder, which
     * send auth and order_id under their own protocol codes.
     */
    public void getWebPayUrl(String order_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        post(Protocol.GET_WEB_PAY_RUL, params, listener);
    }

    public void getOrderSign(String auth, String order_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_id", order_id);
        post(Protocol.FILM_ORDER_SIGN, params, listener);
    }

    public void getWXPayOrder(String auth, String order_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_id", order_id);
        post(Protocol.WX_PAY_ORDER, params, listener);
    }
        
    public void reLockSeat(String auth, String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_no", order_no);
        post(Protocol.FILM_RE_LOCK_SEAT, params, listener);
    }

    /**
     * The seat ids arrive as one string and are sent unchanged as seat_ids, together with the
     * session seq_no and the contact mobile.
     */
    public void getTicketOrder(String auth, String seq_no, String ids, String mobile,
                                 RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("seq_no", seq_no);
        params.put("seat_ids", ids);
        params.put("mobile", mobile);
        post(Protocol.FILM_LOCK_SEAT, params, listener);
    }
         
	// 获取座位列表
    public void getSeatInfo(String seq_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("seq_no", seq_no);
        post(Protocol.FILM_SEAT, params, listener);
    }

	// 获取影院详情
    public void getCinemaDetail(String cinema_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The cinema id is logged and then sent under the key aid, not cinema_id.
        LogUtil.logd("text", cinema_id);
        params.put("aid", cinema_id);
        post(Protocol.CINEMA_DETAIL, params, listener);
    }

	public void getBanner(RequestListener listener) {
        // The parameter set stays empty, so the protocol code alone identifies this request.
        RequestParams params = new RequestParams();
        post(Protocol.GET_BANNER, params, listener);
    }

	// 获取电影列表
    public void getFilmListWill(String cityId, int userId, int type, int limit,
                                 int p, RequestListener listener) {
        // The int arguments become strings by concatenation, so type 1, limit 20 and p 2 are sent
        // as "1", "20" and "2".
        RequestParams params = new RequestParams();
        params.put("city_id", cityId);
        params.put("type", "" + type);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        Log.e("TicketAPI1","city_id "+cityId+" type "+type+" limit "+limit+" p "+p);
        post(Protocol.FILM_LIST, params, listener);
    }
    // 获取电影列表
    public void getFilmListWill(Context context, String cityId, int type, int p,
                                com.zenvoria.client.net.volley.RequestListener listener) {
        // Unlike the other methods, this one posts a plain map to URL.SERVER_DO through a new
        // VolleyHttpClient bound to the given context. The protocol code travels inside the map as
        // the ma field, and limit is fixed at "10".
        Map<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("ma", String.valueOf(Protocol.FILM_LIST));
        params.put("type", "" + type);
        params.put("limit", "10");
        params.put("p", "" + p);
        Log.e("TicketAPI2","city_id "+cityId+" type "+type+" limit  p "+p);
        new VolleyHttpClient(context).post(URL.SERVER_DO, params, listener, true);
    }
	
	// 获取影院列表
    public void getCinemaListWill(String city_id, int limit, int p,
                                    RequestListener listener) {
        RequestParams params = new RequestParams();
        // Prefixing "" turns a null city_id into the text "null" rather than failing.
        params.put("city_id", "" + city_id);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        Log.e("TicketAPI3","city_id "+city_id+" limit "+limit+" p "+p);
        post(Protocol.CINEMA_LIST, params, listener);
    }

    public void getFieldCount(String cinema_id, String film_id,
                                  RequestListener listener) {
        // The cinema id goes under cinemaid and the film id under aid. Because of the "" +
        // concatenation, a null id is sent as the string "null".
        RequestParams params = new RequestParams();
        params.put("cinemaid", "" + cinema_id);
        params.put("aid", "" + film_id);
        post(Protocol.FILM_SESSION, params, listener);
    }

    // 添加优惠券
    public void addCoupon(String sn, String order_no, RequestListener listener) {
        // The user id is read from the app's login token at call time rather than passed in; only
        // the coupon sn and the order number come from the caller.
        RequestParams params = new RequestParams();
        params.put("sn", sn);
        params.put("order_no",order_no);
        params.put("user_id", SnsApp.getInstance().getLoginToken().getUserId());
        post(Protocol.ADD_COUPON, params, listener);
    }

    // 取消优惠券
    public void cancelCoupon(String info_id, RequestListener listener) {
        // The coupon's info_id alone identifies what to cancel; no user or order field is sent.
        RequestParams params = new RequestParams();
        params.put("info_id", info_id);
        post(Protocol.CANCEL_COUPON, params, listener);
    }

    // 设置订单支付成功
    public void setOrderSuccess(String order_no, RequestListener listener) {
        // Like addCoupon, this takes the user id from the login token, and only the order number
        // comes from the caller.
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("user_id", SnsApp.getInstance().getLoginToken().getUserId());
        post(Protocol.SET_ORDER_SUCCESS, params, listener);
    }

    // 更改订单手机号
    public void changeOrderMobile(String order_no, String mobile, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("mobile", mobile);
        post(Protocol.CHANGE_ORDER_MOBILE, params, listener);
    }

    /****************************卡券接口********************/



    // 拉取优惠券列表接口
    public void showCouponList(String type,RequestListener listener)
    {
        // Both uid and auth come from the login token, and only the coupon type is supplied by the
        // caller; bindCoupon below sends the same pair with a serial number instead.
        RequestParams params = new RequestParams();
        params.put("uid", SnsApp.getInstance().getLoginToken().getUserId());
        params.put("auth",SnsApp.getInstance().getLoginToken().getAuth());
        params.put("type", type);
        post(Protocol.SHOW_COUPON_LIST,params,listener);

    }

    // 绑定优惠券
    public void bindCoupon(String serial_num ,RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("uid", SnsApp.getInstance().getLoginToken().getUserId());
        params.put("auth",SnsApp.getInstance().getLoginToken().getAuth());
        params.put("serial_num",serial_num);
        post(Protocol.BIND_COUPON,params,listener);

    }

    /*
   * 添加零食或爆米花接口
   * @param order_no 订单号
   * @param commodityId  食物的Id
   * @param number     购买数量
   * */
    public void lockCommidity(String order_no, String commodityId, String number,RequestListener listener){
        // The quantity is taken as a string and sent unchanged, and auth again comes from the
        // login token.
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("auth", SnsApp.getInstance().getLoginToken().getAuth());
        params.put("commodityId", commodityId);
        params.put("number", number);
        post(Protocol.LOCK_COMMIDITY, params, listener);
    }

    /*
    * 取消零食或爆米花接口
    * @param order_no 订单号
    * */
    public void unlockCommidity(String order_no, RequestListener listener) {
        // No commodity id or count is sent; the request names only the order, with auth taken from
        // the login token.
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("auth", SnsApp.getInstance().getLoginToken().getAuth());
        post(Protocol.UNLOCK_COMMIDITY, params, listener);
    }

}
