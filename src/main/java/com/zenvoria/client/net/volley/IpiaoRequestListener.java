package com.zenvoria.client.net.volley;

/**
 * 请求结束时回调，成功与失败都交给 onFinish
 */
public abstract class IpiaoRequestListener {
	public abstract void onFinish(IpiaoResponse response);
}
