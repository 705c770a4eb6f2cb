/*
 * The result of joining a promotion: an int code, the discount as a double and the amount to pay
 * as a String, all read-only. CancelActivityBean reuses it unchanged.
 */
package com.zenvoria.client.a.bean;

/**
 * 参加优惠活动结果，code 为 1 表示成功
 */
public class RunActivityBean extends BaseBean {
	private int code;
	private double discount_amount;
	private String pay_amount;

	public int getCode() {
		return code;
	}

	public double getDiscount_amount() {
		return discount_amount;
	}

	public String getPay_amount() {
		return pay_amount;
	}
}
