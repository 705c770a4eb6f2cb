/*
 * A read-only holder for one film's details. Every field except covers is a String with only a
 * getter, so values such as myscores and runtime stay text. covers is an ArrayList of Strings, and
 * getCovers returns that list itself, so a caller who changes the returned list changes the bean's
 * list.
 */
package com.zenvoria.client.a.bean;

import java.util.ArrayList;

/**
 * 电影详情
 */
public class FilmDetailsBean extends BaseBean {
	private String aid;
	private String title;
	private String img_url;
	private String litpic;
	private String myscores;
	private String sort;
	private String runtime;
	private String show_date_h5;
	private String director;
	private String artist;
	private String description;
	/**
	 * Left null when not set, so getCovers can return null.
	 */
	private ArrayList<String> covers;
	private String prevue;
	private String prevue_pic;
	private String scorespost;

	public String getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getMyscores() {
		return myscores;
	}

	public String getSort() {
		return sort;
	}

	public String getRuntime() {
		return runtime;
	}

	public String getShow_date_h5() {
		return show_date_h5;
	}

	public String getDirector() {
		return director;
	}

	public String getArtist() {
		return artist;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<String> getCovers() {
		return covers;
	}

	public String getPrevue() {
		return prevue;
	}

	public String getPrevue_pic() {
		return prevue_pic;
	}

	public String getScorespost() {
		return scorespost;
	}
}
