/*
 * Sends the account requests: order lookup, feedback, password reset, registration, SMS codes and
 * the two login styles. Each method fills a RequestParams with the caller's strings and passes it,
 * with a Protocol code and the listener, to the inherited post, which delivers the reply to that
 * listener. A single lazily created instance is handed out by getInstance.
 */
package com.zenvoria.client.api;

import com.zenvoria.client.net.rqapi.RequestParams;
import com.zenvoria.client.others.Protocol;
import com.zenvoria.client.utils.LogUtil;

public class UserAPI extends IpiaoAPI {

    /**
     * Public, so other code can read or replace it directly; getInstance creates an instance only
     * while this is null.
     */
    public static UserAPI instance;

    /**
     * Private, so new instances come only through getInstance.
     */
    private UserAPI() {

    }

    public static UserAPI getInstance() {
        if (instance == null) {
            instance = new UserAPI();
        }

        return instance;
    }

    /**
     * Shares USER_ORDER with getOrderList; the op value and which fields are present tell the two
     * requests apart.
     */
    public void getOrderDetail(String auth, String op, String order_no,
            RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("op", op);
        params.put("order_no", order_no);
        post(Protocol.USER_ORDER, params, listener);
    }


    public void getOrderList(String auth, String op, int start, int num,
                             RequestListener listener) {
        // start and num are paging values turned into strings, so start 20 and num 10 are sent as
        // "20" and "10".
        RequestParams params = new RequestParams();
        params.put("auth", auth);
        params.put("op", op);
        params.put("start", start + "");
        params.put("num", num + "");
        post(Protocol.USER_ORDER, params, listener);
    }


    public void sentFeedBack(String content, String contact,
                                RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("feedback", content);
        params.put("contact_info", contact);
        post(Protocol.USER_FEED_BACK, params, listener);
    }


    // 找回密码
    public void findPassword(String mobile, String code, String password, String passwordAck,
                             RequestListener listener) {
        // The password and its confirmation are both sent, as password and password2, together
        // with the SMS captcha; this method does not compare them.
        LogUtil.logd("test", mobile);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("captcha", code);
        params.put("password", password);
        params.put("password2", passwordAck);
        post(Protocol.FORGET_PASSWORD, params, listener);
    }

    // 注册
    public void register(String mobile, String code, String password,
            RequestListener listener) {
        // The sign field is fixed here, while getAuthCode takes sign from its caller.
        LogUtil.logd("test", mobile);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        params.put("sign", "sns_reg_verify");
        post(Protocol.REGISTER_USER, params, listener);
    }

    // 获取验证码
    public void getAuthCode(String mobile, String sign, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("sign", sign);
        post(Protocol.GET_AUTH_CODE, params, listener);
    }
    

    // 登录
    public void login(String mobile, String password, RequestListener listener) {
        // Sends the password as given; LoginByCode below sends an SMS code under the key code, to
        // a different protocol code.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        post(Protocol.MOBILE_PASSWORD_LOGIN, params, listener);
    }

    // 检查验证码
    public void checkOauthVerify(String verify_code, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("verify_code", "1006");
        post(Protocol.CHECKOAUTHVERIFY, params, listener);
    }

    // 验证码登录
    public void LoginByCode(String phoneNum, String auth_code,
            RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNum);
        params.put("code", auth_code);
        post(Protocol.SMS_CODE_LOGIN, params, listener);
    }

    // 获取用户信息
    public void GetUserInfo(String uid, RequestListener listener) {
        // Passes a literal protocol number rather than a Protocol constant.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        post(1093, params, listener);
    }

}
