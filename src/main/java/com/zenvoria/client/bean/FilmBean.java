/*
 * A serializable film record: text fields for ids, title, picture, cast, director, sort, score,
 * show date and description, plus an int state. Every field except id has a getter. Score and show
 * date stay strings, so any numeric use must parse them first.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;

/**
 * 电影列表项（本地数据库保存）。state 为 1 表示正在上映
 */
public class FilmBean implements Serializable {
	private int id;
	private String aid;
	private String title;
	private String litpic;
	private int state;
	private String artist;
	private String director;
	private String sort;
	private String myscores;
	private String show_date;
	private String description;

	public String getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getLitpic() {
		return litpic;
	}

	public int getState() {
		return state;
	}

	public String getArtist() {
		return artist;
	}

	public String getDirector() {
		return director;
	}

	public String getSort() {
		return sort;
	}

	public String getMyscores() {
		return myscores;
	}

	public String getShow_date() {
		return show_date;
	}

	public String getDescription() {
		return description;
	}
}
