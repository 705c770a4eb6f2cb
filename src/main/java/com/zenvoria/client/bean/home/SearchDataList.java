/*
 * Holds one page of search results: the list of SearchData hits, the active category, per-category
 * counts and a next-page marker. Counts are Strings as received, so reading one as a number
 * requires parsing.
 */
package com.zenvoria.client.bean.home;

import java.io.Serializable;
import java.util.List;

public class SearchDataList implements Serializable{
	
	/***this.result.category 分类：all 全部 movie 电影 show 戏剧 menpiao 门票 hotel 酒店*/
	private String category;
	 /**电影数量*/
	private String movie_count;
	/**戏剧数量*/
	private String show_count;
	/**酒店的数量*/
	private String hotel_count;
	/**门票数量*/
	private String menpiao_count;
	 /**是否还有下一页*/
	private String has_next;
	
	/**
	 * May be null when never set; getList returns this same list, not a copy.
	 */
	private List<SearchData> list;
	public List<SearchData> getList() {
		return list;
	}
	public void setList(List<SearchData> list) {
		this.list = list;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getMovie_count() {
		return movie_count;
	}
	public void setMovie_count(String movie_count) {
		this.movie_count = movie_count;
	}
	public String getShow_count() {
		return show_count;
	}
	public void setShow_count(String show_count) {
		this.show_count = show_count;
	}
	public String getHotel_count() {
		return hotel_count;
	}
	public void setHotel_count(String hotel_count) {
		this.hotel_count = hotel_count;
	}
	public String getMenpiao_count() {
		return menpiao_count;
	}
	public void setMenpiao_count(String menpiao_count) {
		this.menpiao_count = menpiao_count;
	}
	public String getHas_next() {
		return has_next;
	}
	/**
	 * True only when has_next is exactly "1"; "0", "true" or " 1" give false, and calling equals
	 * on the literal means a null has_next also gives false without an exception.
	 */
	public boolean isHasNext(){
		return "1".equals(has_next);
	}
	public void setHas_next(String has_next) {
		this.has_next = has_next;
	}

	
	
}
