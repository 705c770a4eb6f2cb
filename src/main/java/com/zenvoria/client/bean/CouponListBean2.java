/*
 * Wraps a single coupon result: data holds one CouponBean and a message string, both read through
 * getters.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;

/**
 * 绑定优惠券结果：{status, info, data:{couponBean, msg}}
 */
public class CouponListBean2 implements Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private CouponBean couponBean;
		private String msg;

		public CouponBean getCouponBean() {
			return couponBean;
		}

		public String getMsg() {
			return msg;
		}
	}
}
