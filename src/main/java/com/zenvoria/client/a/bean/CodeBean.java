/*
 * Holds a String code and an int id, read-only. id stays 0 until it is set.
 */
package com.zenvoria.client.a.bean;

/**
 * 活动页访问码
 */
public class CodeBean extends BaseBean {
	private String code;
	private int id;

	public String getCode() {
		return code;
	}

	public int getId() {
		return id;
	}
}
