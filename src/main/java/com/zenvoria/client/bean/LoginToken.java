package com.zenvoria.client.bean;

import com.zenvoria.client.bean.user.NewLoginData;

import java.io.Serializable;

/**
 * 登录用户的会话信息
 */
public class LoginToken implements Serializable {
	private String auth;
	private String userId;
	private String loginCode;
	private String mobile;
	private String nickName;
	private String face;
	private String userEmail;
	private String loginType;
	public NewLoginData mData;

	public String getAuth() { return auth; }
	public void setAuth(String auth) { this.auth = auth; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getLoginCode() { return loginCode; }
	public void setLoginCode(String loginCode) { this.loginCode = loginCode; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getFace() { return face; }
	public void setFace(String face) { this.face = face; }
	public String getUserEmail() { return userEmail; }
	public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
	public String getLoginType() { return loginType; }
	public void setLoginType(String loginType) { this.loginType = loginType; }

	@Override
	public String toString() {
		return "LoginToken{userId=" + userId + ", auth=" + auth + ", mobile=" + mobile
				+ ", nickName=" + nickName + "}";
	}
}
