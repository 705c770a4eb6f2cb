package com.zenvoria.client.a.base.i;

import android.os.Bundle;

/**
 * 消息到达者 接口，任务完成后通过此接口获得数据
 */
public interface MessageDestination {

	/**
	 * 消息到达时回调
	 * 
	 * @param boxID
	 *            由上层调用时设定的BOX_id
	 * @param letter
	 *            接收的bundle对象信，在此方法中需要从bundle对象中将数据取出。
	 */
	void onMessageReceived(int boxID, Bundle letter);

	/**
	 * 当请求出现错误的时候会通过此函数回调
	 * 
	 * @param error
	 *            错误码
	 * @param message
	 *            错误信息
	 */
	void onFailed(int error, String message);

}
