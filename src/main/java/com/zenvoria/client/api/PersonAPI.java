/*
 * Lazily created singleton whose one request logs a user in. Username and password are sent under
 * ma 16002 through the inherited post, which adds the shared fields and the xm_sign signature.
 */
package com.zenvoria.client.api;

import com.zenvoria.client.net.rqapi.RequestParams;

/**
 * 个人API (返回的都是未封装的json)
 */
public class PersonAPI extends IpiaoAPI {
    private static PersonAPI instance = null;
    public static PersonAPI getInstance(){
        if(instance==null){
            instance = new PersonAPI();
        }
        return instance;
    }
    /**
     * userlogin 用户登录
     * ma=16002
     * @param userName
     * @param password
     */
    public void loginUser(String userName, String password, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", password);
        post(16002, params, listener);
    }
}
