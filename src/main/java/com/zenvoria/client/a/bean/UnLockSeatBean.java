/*
 * Holds one read-only int, status. CancelOrderBean reuses it unchanged.
 */
package com.zenvoria.client.a.bean;

/**
 * 解锁座位结果
 */
public class UnLockSeatBean extends BaseBean {
	private int status;

	public int getStatus() {
		return status;
	}
}
