/*
 * One banner entry with logo and url as read-only Strings, each null when not set.
 */
package com.zenvoria.client.a.bean;

/**
 * 电影页轮播图
 */
public class FilmBannerBean extends BaseBean {
	private String logo;
	private String url;

	public String getLogo() {
		return logo;
	}

	public String getUrl() {
		return url;
	}
}
