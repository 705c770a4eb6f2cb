/*
 * Checked exception carrying an integer type code chosen from the constants below. The message and
 * cause stay optional, and the no-argument constructor uses UNKOWN_EXCEPTION (0). QTask.run
 * catches it, uses getType to choose any network broadcasts, then sends the type and message to
 * the destination as an NT_FAIL bundle.
 */
package com.zenvoria.client.a.base.other;

public class HttpRequestException extends Exception{
	private static final long serialVersionUID = -2914696702912899385L;

	/** 未知错误 */
	public static final int UNKOWN_EXCEPTION = 0x00000000;

	/** 网络不可用 */
	public static final int NETWORK_UNAVAILABLE = -1;
	
	/** 连接服务器长时间不响应 */
	public static final int CONNECT_TIMEOUT = -2;
	
	/** 未登录，需要从新登录 */
	public static final int UNLOGIN = -3;
	
	/** 请求的文件资源无法找到 */
	public static final int FILE_NOTFOUND = -4;
	
	/** 读取数据超时 */
	public static final int READ_TIMEOUT = -5;
	
	/** HTTP状态码错误 */
	public static final int HTTP_STATUS_ERROR = -6;
	
	/** JSON解析错误 */
	public static final int JSON_PARSE_ERROR = -11;

	/** 未识别的主机名 */
	public static final int UNKNOW_HOST = -12;
	
	/** 异常类型 */
	private int type;

	public HttpRequestException() {
		this(UNKOWN_EXCEPTION);
	}
	
	public HttpRequestException(int type) {
		super();
		this.type = type;
	}

	public HttpRequestException(int type, String detailMessage,
			Throwable throwable) {
		super(detailMessage, throwable);
		this.type = type;
	}

	public HttpRequestException(int type, String detailMessage) {
		super(detailMessage);
		this.type = type;
	}

	public HttpRequestException(int type, Throwable throwable) {
		super(throwable);
		this.type = type;
	}

	/**
	 * Returns the code exactly as given to the constructor; it is not checked against the
	 * constants above.
	 */
	public int getType() {
		return type;
	}
}
