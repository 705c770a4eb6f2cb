/*
 * Holds one search hit as seven String fields and defines the String codes used for the category,
 * sort field and sort direction of a search. The category codes match those listed for
 * SearchDataList.category. Price and price unit stay text, so any arithmetic or comparison needs
 * parsing by the caller.
 */
package com.zenvoria.client.bean.home;

import java.io.Serializable;

/**
 * 搜索到的电影、戏剧、酒店、门票
 * **/
public class SearchData implements Serializable{
	/***  id*/
	private String aid;
	/*** 标题*/
	private String title;
	/***-副标题*/
	private String desc;
	/***列表图*/
	private String litpic;
	/***	价格*/
	private String price;
	/***价格单位*/
	private String price_suffix;
	/***详情入口*/
	private String url;
	/***全部*/
	public static final String cate_all="all";
	/***电影*/
	public static final String cate_movie="movie";
	/***戏剧*/
	public static final String cate_show="show";
	/***酒店*/
	public static final String cate_hotel="hotel";
	/***门票*/
	public static final String cate_menpiao="menpiao";
	/***距离*/
	public static final String oby_type_distance="distance";
	/***评论数*/
	public static final String oby_type_comment="comment";
	/***平均价格*/
	public static final String oby_type_average="average";
	/***综合*/
	public static final String oby_type_complex="complex";
	/***升序*/
	public static final String oby_way_asc="asc";
	/***降序*/
	public static final String oby_way_desc="desc";
	/**
	 * Setters are listed before getters; none of them check input, so null or empty strings are
	 * stored and returned unchanged.
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPrice_suffix(String price_suffix) {
		this.price_suffix = price_suffix;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getAid() {
		return aid;
	}
	public String getTitle() {
		return title;
	}
	public String getDesc() {
		return desc;
	}
	public String getLitpic() {
		return litpic;
	}
	/**
	 * Returned as text exactly as stored; no number format is enforced.
	 */
	public String getPrice() {
		return price;
	}
	public String getPrice_suffix() {
		return price_suffix;
	}
	public String getUrl() {
		return url;
	}
}
