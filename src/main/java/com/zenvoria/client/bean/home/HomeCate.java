package com.zenvoria.client.bean.home;

import java.io.Serializable;

/**
 * 首页分类
 */
public class HomeCate implements Serializable {
	private String title;
	private String litpic;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getUrl() {
		return url;
	}
}
