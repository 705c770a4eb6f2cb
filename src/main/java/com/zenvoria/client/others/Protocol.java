/*
 * Collects request endpoints for the ticket service: full URLs built from HOST for HTTP calls, and
 * short numeric codes for calls identified by number. Every member is a compile-time constant, so
 * these values are inlined into the classes that read them. Changing one therefore needs those
 * classes to be recompiled.
 */
package com.zenvoria.client.others;

/**
 * Codes written as a sum, such as 1067 + 1, are folded at compile time, here to 1068. Several
 * codes share a value: LOGIN_WITH_PWD and GET_AUTH_CODE are both 1054, GET_BANNER and GETBANNER
 * are 8025, and FILM_LIST and GET_MOVIE_SHOW are 8016. Such pairs cannot be told apart by code and
 * cannot be two case labels of one switch. Every code must fit a short, so none can exceed 32767.
 */
public class Protocol {
	/**
	 * Ends with a slash; paths are joined to it by plain string concatenation, with no
	 * normalising.
	 */
	public static final String HOST = "http://dev.ticket-service.example/";

	public static final String Send_Msg = HOST + "api/app/mobileVerify.php";
	/**
	 * Has the same path as Show_Detail, so both constants address one endpoint.
	 */
	public static final String Show_Price = HOST + "api/app/showDetail.php";
	public static final String Login = HOST + "api/app/login.php";
	/**
	 * Has the same URL as PAYMENT_URL.
	 */
	public static final String WX_PAY = HOST + "api/app/payment.php";
	public static final String Show_Orde = HOST + "api/app/showOrder.php";
	public static final String Show_List = HOST + "api/app/showList.php";
	public static final String Show_Detail = HOST + "api/app/showDetail.php";
	public static final String Get_Cities = HOST + "api/app/city.php";
	public static final String Show_Order_Detail = HOST
			+ "api/app/showOrderDetail.php";
	public static final String Get_District = HOST
			+ "api/app/district.php";
	public static final String Get_Search_Result = HOST
			+ "api/app/searchResult.php";
	public static final String Get_Search_Hot = HOST
			+ "api/app/searchHot.php";
	public static final String Get_Search_Suggest = HOST
			+ "api/app/searchSuggest.php";
	public static final String Get_Home_Data = HOST + "api/app/home.php";
	/**
	 * 会员号登录 
	 */
	public final static short LOGIN_WITH_PWD = 1054;
	/**
	 * 手机登录
	 */
	public final static short MOBILE_PASSWORD_LOGIN = 1067 + 1;
	/**
	 * 获取认证码
	 */
	public final static short GET_AUTH_CODE = 1053 + 1;
	/**
	 * 注册
	 */
	public final static short REGISTER_USER = 1059;
	/**
	 * Equals REGISTER_USER, 1059, so handlers keyed on the code cannot tell registration from
	 * SMS-code login.
	 */
	public final static short SMS_CODE_LOGIN = 1059;
	/** 意见反馈 */
	public final static short USER_FEED_BACK = 1071 + 14;
	/**
	 * 验证码
	 */
	public final static short CHECKOAUTHVERIFY = 1070 + 1;
	/**
	 * 获取 首页banner
	 */
	public final static short GET_BANNER = 8024 + 1;
	/**
	 * 获取 首页banner
	 */
	public final static short GETBANNER = 8024 + 1;
	/**
	 * 获取城市列表
	 */
	public static final short GET_CITYDATA = 8008 + 1;
	/**
	 * 电影详情
	 */
	public final static short SHOW_DETAIL = 8004 + 1;
	/**
	 * 剧目详情
	 */
	public final static short SHOW_ENT_DETAIL = 8005 + 1;

	/**
	 * 获取电影信息
	 */
	public final static short MOVIE_DETAIL1 = 8012 + 1;
	/**
	 * 用户已领取优惠券
	 */
	public final static short SHOW_COUPON_LIST = 1090 + 1;
	/**
	 * 绑定用户优惠券
	 */
	public final static short BIND_COUPON = 1092;
	/**
	 * 根据会员号重置密码
	 */

	public final static short FORGET_PASSWORD = 1086 + 1;
	/**
	 * 用户参与过的订单列表 订单状态 0-解锁 2-电影未出票 4-取消 9-成功出票
	 */
	public final static short USER_ORDER = 1083 + 1;
	/**
	 * 获得预告片和剧照
	 */
	public static final short TRAILER_STILL = 8026 + 1;

	/**
	 * 解锁座位
	 */
	public final static short UN_LOCK_SEAT = 1089;
	/**
	 * 锁座
	 */
	public final static short FILM_RE_LOCK_SEAT = 1080 + 8;

	/**
	 * 获取电影场次
	 */
	public static final short FILM_SESSION = 15002 + 1;

	/**
	 * 获取电影列表
	 */
	public static final short FILM_LIST = 8015 + 1;
	/**
	 * 获取电影列表
	 */
	public static final short GET_MOVIE_SHOW = 8015 + 1;

	/**
	 * 获取影院列表
	 */
	public static final short CINEMA_LIST = 15000 + 1;

	/**
	 * 影院详情
	 */
	public static final short CINEMA_DETAIL = 15001 + 1;

	/**
	 * 影院场次 物品 下单
	 */
	public static final short CINEMA_GET_ORDER_ID = 0;

	/**
	 * 座位信息
	 */
	public static final short FILM_SEAT = 15003 + 1;

	/**
	 * 锁座
	 */
	public static final short FILM_LOCK_SEAT = 15004 + 1;

	/**
	 * 支付签名
	 */
	public static final short FILM_ORDER_SIGN = 11002;

	/**
	 * 获取支付规则
	 */
	public static final short GET_WEB_PAY_RUL = 11001;

	/**
	 * 获取解锁座位，自主选座，选座界面清除所有选择
	 */
	public static final short FILM_UNLOCK_SEAT = 15008 + 1;

	/**
	 * 获取影片座位
	 */
	public static final short GET_FILM_SEAT = 15016 + 1;

	/**
	 * 手动加入一个优惠券，传入券号、密码
	 * **/
	public static final short ADD_COUPON = 18001 + 1;
	/**
	 * 用优惠券时执行确定按钮，传入会员号、密码、优惠券id
	 * **/
	public static final short SET_ORDER_SUCCESS = 18004;
	/**
	 * 取消使用优惠券
	 * **/
	public static final short CANCEL_COUPON = 18003;
	/**
	 * 修改订单手机号 传入会员号、密码、手机号
	 * **/
	public static final short CHANGE_ORDER_MOBILE = 18005;
	/**
	 * 锁定商品（电影无需锁定票） 传入会员号、密码、商品id、数量、活动id（非必填）、金额
	 * **/
	public static final short LOCK_COMMIDITY = 18006;
	/**
	 * 解锁商品（电影无需解锁票） 传入会员号、密码
	 * **/
	public static final short UNLOCK_COMMIDITY = 18007;
	/**
	 * 执行某活动 传入会员号、密码、活动id
	 * **/
	public static final short RUN_ACTIVITY = 18008;
	/**
	 * 取消参加任何活动（通用） 传入会员号、密码
	 * **/
	public static final short CANCEL_ACTIVITY = 18009;
	/**
	 * 取消商品（电影无需取消票） 传入会员号、密码
	 * **/
	public static final short CANCEL_ORDER = 18010;
	
	/**
	 * 开机获取信息 传入会员号、密码
	 * **/
	public static final short START_APP_DATA = 20002;

	/**
	 * 获取活动列表
	 **/
	public static final short ACTIVITIES_LIST = 16002;

	/**
	 * 获取活动列表
	 */
	public static final String ACTIVITIES_LIST_URL = HOST + "api/app/activityList.php";
	/**
	 * 获取酒店关键字列表
	 */
	public static final String HOTEL_KEYWORD_URL = HOST
			+ "api/app/hotelKeyword.php";
	/**
	 * 获取酒店列表
	 */
	public static final String HOTEL_LIST_URL = HOST + "api/app/hotelList.php";
	/**
	 * 获取酒店详情
	 */
	public static final String HOTEL_DETAIL_URL = HOST
			+ "api/app/hotelDetail.php";
	/**
	 * 活动支付签名
	 */
	public static final String PAYMENT_URL = HOST + "api/app/payment.php";
	/**
	 * 酒店订单提交接口
	 */
	public static final String HOTEL_ORDER_URL = HOST + "api/app/hotelOrder.php";
	/**
	 * 订单关闭接口
	 */
	public static final String HOTEL_ORDERS_CLOSE_URL = HOST
			+ "api/app/hotelOrderClose.php";
	/**
	 * 订单详情接口
	 */
	public static final String HOTEL_ORDER_INFO_URL = HOST
			+ "api/app/hotelOrderDetail.php";
	/**
	 * 订单列表接口
	 */
	public static final String HOTEL_ORDERS_URL = HOST
			+ "api/app/hotelUserOrder.php";

	/**
	 * 电影订单时候关闭 接口
	 */
	public static final String SHOW_ORDER_CLOSE = HOST
			+ "api/app/showOrderClose.php";
	/**
	 * 电影订单列表 接口
	 */
	public static final String SHOW_ORDER_LIST_URL = HOST
			+ "api/app/showUserOrder.php";

	/**
	 * 我的钱包
	 */
	public static final String MY_WALLETS_HOME = HOST + "/api/app/mineMoney.php";

	/**
	 * 获取浦发支付校验码
	 */
	public static final String PUFA_PAY_CHECK_CODE = HOST + "api/app/send_payment_verify.php";

	/**
	 *我的页面获取信息
	 */
	public static final String PERSONAL_MINE_URL = HOST + "api/app/mine.php";
	/**
	 *我的优惠券列表
	 */
	public static final String PERSONAL_COUPON_LIST_URL = HOST + "api/app/couponList.php";
	/**
	 *修改收件地址
	 */
	public static final String PERSONAL_UPDATE_ADDR = HOST + "api/app/mineAddressChange.php";
	/**
	 *我的收货地址
	 */
	public static final String PERSONAL_ADDR_LIST_URL = HOST + "api/app/mineAddress.php";



	/**
	 * 微信支付工单编号范围
	 * */
	public static final short WX_PAY_ORDER = 19001;
	/**
	 * Is the next code after WX_PAY_ORDER; the two make up the WeChat Pay code range.
	 */
	public static final short WX_PAY_ORDER_QUERY = 19002;

	/**
	 * Matches PERSONAL_MINE_URL except for the extra slash after HOST.
	 */
	public final static String PAY_PASSWORD_GET_VERFRIY = HOST + "/api/app/mine.php";//获取验证码类型

}
