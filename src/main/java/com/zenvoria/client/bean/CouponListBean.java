/*
 * A serializable wrapper whose data is a list of CouponBean, exposed by one getter.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表：{status, info, data:[CouponBean]}
 */
public class CouponListBean implements Serializable {
	private List<CouponBean> data;

	public List<CouponBean> getData() {
		return data;
	}
}
