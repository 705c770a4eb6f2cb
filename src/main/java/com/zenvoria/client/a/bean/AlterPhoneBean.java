/*
 * A read-only result holder with no setters; code keeps Java's default of 0 until it is set.
 */
package com.zenvoria.client.a.bean;

/**
 * 修改订单手机号结果，code 为 1 表示成功
 */
public class AlterPhoneBean extends BaseBean {
	private int code;

	public int getCode() {
		return code;
	}
}
