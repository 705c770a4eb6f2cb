package com.zenvoria.client.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐栏目：{title, list}
 */
public class RecommendList implements Serializable {
	private String title;
	private List<Recommend> list;

	public String getTitle() {
		return title;
	}

	public List<Recommend> getList() {
		return list;
	}
}
