/*
 * Shared constants for networking and login state: a request timeout, negative status codes that
 * mark network or socket conditions apart from small positive codes, reasons a session was lost,
 * and a cache key pattern.
 */
package com.zenvoria.client.a.base.configuration;

/**
 * GAME_DOWNLOAD_INFO is a String.format pattern. For example, formatting it with "42" gives
 * "game_download_info_42".
 */
public class Constants {

	/** 网络请求超时 */
	public static final int REQ_TIMEOUT = 35000;
	/** 找不到服务器 */
	public static final int UNKNOW_HOST = -12345;
	/** 服务器连接超时 */
	public static final int CONNECT_TIMEOUT = -123456;

	/** 网络未连接 */
	public static final int NT_NETWORK_UNAVAILABLE = -99991;
	/** 服务器不可用 */
	public static final int NT_SERVER_UNAVAILABLE = -99992;
	/** socket服务器断开 */
	public static final int NT_SOCKET_SERVER_DISCONNECT = -99993;
	/** socket服务器已连接 */
	public static final int NT_SOCKET_SERVER_CONNECTED = -99994;
	/** socket 通用标識 */
	public static final String NT_COMMON_DESTINATION = "*";


	/** 服务器维护 */
	public static final int LOST_SERVER_MAINTAINING = 1;
	/** 其他手机登陆 */
	public static final int LOST_LOGIN_OTHER = 4;

	/** 游戏下载信息缓存key */
	public static final String GAME_DOWNLOAD_INFO = "game_download_info_%1$s";



}
