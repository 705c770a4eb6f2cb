package com.zenvoria.client.constant;

/**
 * 全局数据：偏好文件名与当前城市、影院
 */
public class WholeData {
	/** 用户信息的SharedPreferences文件名 */
	public static final String USERDATA = "userdata";

	public static String currentCityID = "1";
	public static String currentCityName = "北京";
	public static String currentCinemaID = "";
	public static String currentCinemaName = "";
	public static String currentCinemaAddr = "";

	public static String PICTURE_QUALITY = "n";

	public static long loginCode = 0;
}
