/*
 * A read-only holder for the launch-screen ad, with image_url, link and title as Strings, each
 * null until set.
 */
package com.zenvoria.client.a.bean;

/**
 * 启动页广告
 */
public class StartAppDataBean extends BaseBean {
	private String image_url;
	private String link;
	private String title;

	public String getImage_url() {
		return image_url;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}
}
