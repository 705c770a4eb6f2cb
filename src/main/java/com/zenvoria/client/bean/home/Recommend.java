package com.zenvoria.client.bean.home;

import java.io.Serializable;

/**
 * 首页推荐项，price 为文本
 */
public class Recommend implements Serializable {
	private String litpic;
	private String title;
	private String price;
	private String url;

	public String getLitpic() {
		return litpic;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getUrl() {
		return url;
	}
}
