/*
 * A serializable wrapper that exposes only the response's data part, as a CinemaDetailBean.
 */
package com.zenvoria.client.bean;

import com.zenvoria.client.a.bean.CinemaDetailBean;

import java.io.Serializable;

/**
 * 影院详情（旧接口）：{status, info, data}
 */
public class CinemaDetail implements Serializable {
	private CinemaDetailBean data;

	public CinemaDetailBean getData() {
		return data;
	}
}
