/*
 * Contract for the one-time setup step and the shared message-handling entry point.
 */
package com.zenvoria.client.activity.base;

import android.os.Message;

public interface BaseLogic {

	/**
	 * 初始化
	 */
	public abstract void iniView();

	/**
	 * 方法描述：统一异常处理
	 * @param message，消息信息
	 */
	public void messageHandler(Message message);

}
