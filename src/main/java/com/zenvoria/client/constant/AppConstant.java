package com.zenvoria.client.constant;

import com.zenvoria.client.net.endpoints.URL;

/**
 * 全局常量与运行时参数（屏幕尺寸、网络与图片质量设置）
 */
public class AppConstant {
	public static int screenWidth;
	public static int screenHeight;
	public static int screenDensityDpi;
	public static float density;
	public static int group_bottom_height;
	public static int group_container_height;
	public static int title_height;

	public static boolean IsLowMemory = false;
	public static boolean flowIsWifiAuto = true;
	public static boolean wifiIsOpen = false;
	public static boolean CONNECT_OPEN = true;
	public static String PICTURE_QUALITY = "n";

	/** 分页大小 */
	public static int PAGE_SIZE = 10;

	/** 热门城市，排在城市列表最前 */
	public static String[] HOT_CITY = { "北京", "上海", "广州", "深圳", "成都", "杭州", "武汉", "重庆" };

	/** 请求序号：发送时的时间（秒） */
	public static long SC() {
		return System.currentTimeMillis() / 1000;
	}

	public static class Url {
		public static final String SERVER_DOMAIN = URL.SERVER_DO;
	}
}
