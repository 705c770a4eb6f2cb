package com.zenvoria.client.constant;

/**
 * 常量
 */
public class Constant {
	public static final String BAIDU_PUSH_API_KEY = "YOUR_BAIDU_PUSH_API_KEY";

	/** 活动页面链接后拼接的参数 */
	public static final String ACTIVITY_WEB_APPENDENT = "from=app&os=android";

	public static final String IMG_FORMAT_STR = ".jpg";

	/** 请求失败时返回的json */
	public static final String errJsonSrt = "{\"code\":404,\"message\":\"网络请求失败\"}";
	public static final String errJsonSrtTimeout = "{\"code\":408,\"message\":\"NetworkTimeout\"}";
	public static final String errJsonSrtInterrupted = "{\"code\":499,\"message\":\"请求已中断\"}";
}
