package com.zenvoria.client.api;

import android.content.Context;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.net.volley.VolleyHttpClient;
import com.zenvoria.client.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class TicketAPI extends IpiaoAPI {

	private static TicketAPI instance;

	public static TicketAPI getInstance() {
		if (instance == null) {
			instance = new TicketAPI();
		}
		return instance;
    }

    public void unlockSeatUrl(String auth, String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_no", order_no);
        post(1089, params, listener);
    }
    
    public void getWebPayUrl(String order_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        post(11001, params, listener);
    }

    public void getOrderSign(String auth, String order_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_id", order_id);
        post(11002, params, listener);
    }

    public void getWXPayOrder(String auth, String order_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_id", order_id);
        post(19001, params, listener);
    }
        
    public void reLockSeat(String auth, String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("order_no", order_no);
        post(1088, params, listener);
    }

    public void getTicketOrder(String auth, String seq_no, String ids, String mobile,
                                 RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("seq_no", seq_no);
        params.put("seat_ids", ids);
        params.put("mobile", mobile);
        post(15005, params, listener);
    }
         
	// 获取座位列表
    public void getSeatInfo(String seq_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("seq_no", seq_no);
        post(15004, params, listener);
    }

	// 获取影院详情
    public void getCinemaDetail(String cinema_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        LogUtil.logd("text", cinema_id);
        params.put("aid", cinema_id);
        post(15002, params, listener);
    }

	public void getBanner(RequestListener listener) {
        RequestParams params = new RequestParams();
        post(8025, params, listener);
    }

	// 获取电影列表
    public void getFilmListWill(String cityId, int userId, int type, int limit,
                                 int p, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("city_id", cityId);
        params.put("type", "" + type);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        Log.e("TicketAPI1","city_id "+cityId+" type "+type+" limit "+limit+" p "+p);
        post(8016, params, listener);
    }
    // 获取电影列表
    public void getFilmListWill(Context context, String cityId, int type, int p,
                                com.zenvoria.client.net.volley.RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("ma", String.valueOf(8016));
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
        params.put("city_id", "" + city_id);
        params.put("limit", "" + limit);
        params.put("p", "" + p);
        Log.e("TicketAPI3","city_id "+city_id+" limit "+limit+" p "+p);
        post(15001, params, listener);
    }

    public void getFieldCount(String cinema_id, String film_id,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("cinemaid", "" + cinema_id);
        params.put("aid", "" + film_id);
        post(15003, params, listener);
    }

    // 添加优惠券
    public void addCoupon(String sn, String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("sn", sn);
        params.put("order_no",order_no);
        params.put("user_id", SnsApp.getInstance().getLoginToken().getUserId());
        post(18002, params, listener);
    }

    // 取消优惠券
    public void cancelCoupon(String info_id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("info_id", info_id);
        post(18003, params, listener);
    }

    // 设置订单支付成功
    public void setOrderSuccess(String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("user_id", SnsApp.getInstance().getLoginToken().getUserId());
        post(18004, params, listener);
    }

    // 更改订单手机号
    public void changeOrderMobile(String order_no, String mobile, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("mobile", mobile);
        post(18005, params, listener);
    }

    /****************************卡券接口********************/



    // 拉取优惠券列表接口
    public void showCouponList(String type,RequestListener listener)
    {
        RequestParams params = new RequestParams();
        params.put("uid", SnsApp.getInstance().getLoginToken().getUserId());
        params.put("auth",SnsApp.getInstance().getLoginToken().getAuth());
        params.put("type", type);
        post(1091,params,listener);

    }

    // 绑定优惠券
    public void bindCoupon(String serial_num ,RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("uid", SnsApp.getInstance().getLoginToken().getUserId());
        params.put("auth",SnsApp.getInstance().getLoginToken().getAuth());
        params.put("serial_num",serial_num);
        post(1092,params,listener);

    }

    /*
   * 添加零食或爆米花接口
   * @param order_no 订单号
   * @param commodityId  食物的Id
   * @param number     购买数量
   * */
    public void lockCommidity(String order_no, String commodityId, String number,RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("auth", SnsApp.getInstance().getLoginToken().getAuth());
        params.put("commodityId", commodityId);
        params.put("number", number);
        post(18006, params, listener);
    }

    /*
    * 取消零食或爆米花接口
    * @param order_no 订单号
    * */
    public void unlockCommidity(String order_no, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("order_no", order_no);
        params.put("auth", SnsApp.getInstance().getLoginToken().getAuth());
        post(18007, params, listener);
    }

}
