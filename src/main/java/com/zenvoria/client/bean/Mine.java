package com.zenvoria.client.bean;

import java.io.Serializable;

/**
 * 个人中心概要
 */
public class Mine implements Serializable {
	private String face;
	private String rank;
	private String scores;
	private String money;
	private String coupon_count;

	public String getFace() {
		return face;
	}

	public String getRank() {
		return rank;
	}

	public String getScores() {
		return scores;
	}

	public String getMoney() {
		return money;
	}

	public String getCoupon_count() {
		return coupon_count;
	}
}
