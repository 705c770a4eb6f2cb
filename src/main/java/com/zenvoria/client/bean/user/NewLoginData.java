package com.zenvoria.client.bean.user;

import java.io.Serializable;

/**
 * 登录接口返回的用户数据
 */
public class NewLoginData implements Serializable {
	public String key;
	public String username;
	public int uid;
}
