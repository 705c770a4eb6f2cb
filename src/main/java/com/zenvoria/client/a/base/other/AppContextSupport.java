/*
 * Base that keeps an application context of type T and a log tag taken from the runtime class, for
 * example "XNotifier" for an XNotifier instance.
 */
package com.zenvoria.client.a.base.other;

/**
 * 提供了一个应用全局ApplicationContext，方便子类直接获取
 * 
 */
public class AppContextSupport<T extends DroidApplication> {
	/** 应用上下文 */
	protected T appContext;

	/**
	 * 应用的TAG，为当前的类名，方便于使用Log记录日志
	 */
	protected String tag;

	public AppContextSupport(T appContext) {
		this.tag = this.getClass().getSimpleName();
		this.appContext = appContext;
	}

	public T getAppContext() {
		return appContext;
	}
}
