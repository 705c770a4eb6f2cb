package com.zenvoria.client.bean.home;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class Banner implements Serializable {
	private String litpic;
	private String url;

	public String getLitpic() {
		return litpic;
	}

	public String getUrl() {
		return url;
	}
}
