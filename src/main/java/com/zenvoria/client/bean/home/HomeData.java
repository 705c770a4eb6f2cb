/*
 * Holds the home screen payload as one Serializable object: a category list, two banner lists and
 * five recommendation groups, each read and replaced through its own getter and setter. Any part
 * never set stays null, so callers check before use. For Java serialization of an instance to
 * succeed, HomeCate, Banner and RecommendList must be serializable too.
 */
package com.zenvoria.client.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {

	private List<HomeCate> category_list;
	/**
	 * The field names, including the spelling baner, fix the accessor names such as
	 * getBaner_list_1, so renaming a field changes them.
	 */
	private List<Banner> baner_list_1;
	private List<Banner> baner_list_2;
	/**
	 * The five recommendation slots are independent; nothing here links their numbers to a
	 * position or an ordering.
	 */
	private RecommendList recommend_info_1;
	private RecommendList recommend_info_2;
	private RecommendList recommend_info_3;
	private RecommendList recommend_info_4;
	private RecommendList recommend_info_5;
	
	

	public RecommendList getRecommend_info_4() {
		return recommend_info_4;
	}

	public void setRecommend_info_4(RecommendList recommend_info_4) {
		this.recommend_info_4 = recommend_info_4;
	}

	public RecommendList getRecommend_info_5() {
		return recommend_info_5;
	}

	public void setRecommend_info_5(RecommendList recommend_info_5) {
		this.recommend_info_5 = recommend_info_5;
	}

	public List<HomeCate> getCategory_list() {
		return category_list;
	}

	public void setCategory_list(List<HomeCate> category_list) {
		this.category_list = category_list;
	}

	public List<Banner> getBaner_list_1() {
		return baner_list_1;
	}

	public void setBaner_list_1(List<Banner> baner_list_1) {
		this.baner_list_1 = baner_list_1;
	}

	public List<Banner> getBaner_list_2() {
		return baner_list_2;
	}

	public void setBaner_list_2(List<Banner> baner_list_2) {
		this.baner_list_2 = baner_list_2;
	}

	public RecommendList getRecommend_info_1() {
		return recommend_info_1;
	}

	public void setRecommend_info_1(RecommendList recommend_info_1) {
		this.recommend_info_1 = recommend_info_1;
	}

	public RecommendList getRecommend_info_2() {
		return recommend_info_2;
	}

	public void setRecommend_info_2(RecommendList recommend_info_2) {
		this.recommend_info_2 = recommend_info_2;
	}

	public RecommendList getRecommend_info_3() {
		return recommend_info_3;
	}

	public void setRecommend_info_3(RecommendList recommend_info_3) {
		this.recommend_info_3 = recommend_info_3;
	}

}
