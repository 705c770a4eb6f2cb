/*
 * Holds the server addresses, request paths, JSON request templates and numeric codes of the app's
 * HTTP API. isDebug chooses test or production hosts, and every getter passes its base address
 * through host, so one system property can send all traffic to another server. _NEW_API and the
 * strings built from it are computed once when the class loads, so the property must be set before
 * then to affect them; the getters read it again on each call. The templates carry %s slots to be
 * filled in order, for example with String.format.
 */
package com.zenvoria.client.net.endpoints;

/**
 * Http请求地址类
 */
public class URL {
    /**
     * A compile-time constant, so it is already set when the static fields below call the getters.
     */
    public static final boolean isDebug = false;
    public static final String URL_TEST = "http://test.cinema.example:";//占位符
    public static final String API_TEST = "http://test.cinema.example:8094";
    public static final String ACTIVITY_URL_TEST = "http://test.cinema.example:8091";
    public static final String K = "PLACEHOLDER_KEY"; //密钥
    public static final String M_TEST = "http://test.cinema.example:8042";
    public static final String NEW_API = "http://www.cinema.example/api";
    public static final String NEW_API_TEST = "http://test.cinema.example:8048";
    private static final String ACTIVITY_URL = "http://movie.cinema.example";

    public static final String ACTIVITY_824 = "/activity/16/8/24/index.php";
    public static final String ACTIVITY_824_foot = "?op=app_page";

    public static final String M = "http://m.cinema.example";
    public static final String API = "http://api.cinema.example";

    public static final String MEMBER = "/member.html"; //member center

    public static final String SEARCH = "/search.html"; //search cinema



    /**
     * Built by getHost at class load; every act= template below starts with this prefix and keeps
     * that host even if the property changes later.
     */
    public static final String _NEW_API = getHost() + "/index.php?";

    /** The system property zenvoria.host, when set, replaces the host of every server URL. */
    public static String host(String url){
        String host = System.getProperty("zenvoria.host");
        // Replaces the scheme, host and port up to the first slash with the property value and
        // keeps the path; the value therefore needs its own scheme, since the old one is removed
        // too.
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    public static String getMHost(){
        return host(M);
    }

    public static String getHost(){
        return host(isDebug ? NEW_API_TEST : NEW_API);
    }

    public static String getAPI(){
        return host(isDebug ? API_TEST : API);
    }
    public static String getActivityAPI(){
        return host(isDebug ? ACTIVITY_URL_TEST : ACTIVITY_URL);
    }

    public final static String HOME_DATA = _NEW_API + "act=home&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{}}"; //电影首页

    public final static String ACTIVITYS_DATA = _NEW_API + "act=activitylist&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{}}"; //获取活动数据

    public static final String STARTAPP = "{\"v\":\"1.0\",\"o\":\"wap\",\"t\":1474257550,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{}}";

    /**
     * The two %s slots take the username first, then the password; both are inserted as they are
     * into the JSON text.
     */
    public static final String LOGIN_URL = _NEW_API + "act=login&op=login&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{\"username\":\"%s\",\"password\":\"%s\"}}"; //普通登录网址

    public static final String LOGIN_URL_SEND_SMS = _NEW_API + "act=login&op=get_captcha&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{\"usermobile\":\"%s\",\"type\":\"2\"}}";//手机登录发送短信网址
    public static final String LOGIN_URL_SEND_SMS_LOGIN = _NEW_API + "act=login&op=mobile_index&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{\"usermobile\":\"%s\",\"sms_captcha\":\"%s\"}}";//手机登录网址

    public static final String REGISTER_URL_SEND_SMS = _NEW_API + "act=login&op=get_captcha&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{\"usermobile\":\"%s\",\"type\":\"1\"}}";//注册发送短信网址
    /**
     * Four %s slots in order: mobile, SMS captcha, passwordok, then password.
     */
    public static final String REGISTER_URL_SEND_SMS_REGISTER = _NEW_API + "act=login&op=register&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{\"usermobile\":\"%s\",\"sms_captcha\":\"%s\",\"passwordok\":\"%s\",\"password\":\"%s\"}}";//注册网址

    public static final String LOGOUT = _NEW_API + "act=login&op=loginout&req={\"v\":\"1.0\",\"o\":\"wap\",\"t\":1465978896117,\"an\":\"cinemaapp\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{\"usermobile\":\"%s\",\"username\":\"%s\"}}";//退出登录网址


    //活动生成二维码
    public static final String ACTIVITY_GET_CODE = getActivityAPI() + "/api/app_request_code.php";

    /**
     * Computed at class load from getAPI, as ACTIVITY_GET_CODE above is from getActivityAPI.
     */
    public static final String SERVER_DO = getAPI() + "/Api/Page/index";

    /**
     * The codes below are declared short where they fit its range of at most 32767; FILM_LIST and
     * MOVIE_DETAIL1, at 40001 and 40002, exceed it and must be int.
     */
    public static final short CINEMA_LIST = 15001;
    public static final short CINEMA_DETAIL = 15002;
    public static final short FILM_LOCK_SEAT = 15005;
    public static final short FILM_UNLOCK_SEAT = 15009;

    //新的影院/
    //CINEMA_LIST_WITH_date为通过时间获取影院列表的接口
    public static final short CINEMA_LIST_WITH_date = 15015;//自己定义的通过影片时间状态获取城市

    public static final short FILM_SHOWING_LIST = 15016;//获取上映影片列表

    public static final short GET_FILM_SEAT = 15017;//获取放映影片的位置数据

    public static final int FILM_LIST = 40001;
    public static final int MOVIE_DETAIL1 = 40002;

    /**
     * 接入screenList,即海报列表
     */
    public static final int GET_BANNER = 8025;

    //微信支付的接口
    public static final short WX_PAY_SIGN = 19001;

    /**
     * 支付宝支付接口
     */
    public static final short ALI_PAY_SIGN = 11002;

    /**
     * 获取用户订单记录接口
     */
    public static final short USER_ORDER = 1084; //订单历史记录


    //以下是新接口的接入
    public static final short ADD_COUPON = 18002;
    public static final short CHANGE_ORDER_MOBILE = 18005;
    public static final short CANCEL_COUPON = 18003;
    public static final short CANCEL_ACTIVITY = 18009;
    public static final short CANCEL_ORDER = 18010;
    public static final short LOCK_COMMIDITY = 18006;
    public static final short UNLOCK_COMMIDITY = 18007;
    public static final short RUN_ACTIVITY = 18008;
}
