/*
 * Holds one cinema's id, title, picture, address and cinema id as public strings; the setters
 * assign directly with no checks, and the fields can also be written without them.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;

public class CinemaItem implements Serializable {

	public String aid;
	public String title;
	public String litpic;
	public String address;
	public String cinemaid;

	/**
	 * 设置 aid.
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}

	/**
	 * 设置 title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置 litpic.
	 */
	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	/**
	 * 设置 address.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 设置 cinemaid.
	 */
	public void setCinemaid(String cinemaid) {
		this.cinemaid = cinemaid;
	}

}
