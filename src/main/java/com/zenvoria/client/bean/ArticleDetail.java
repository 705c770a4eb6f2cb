/*
 * Wraps a response whose data part extends FilmDetailsBean with a score, a show-date string and an
 * int state; only getters are defined.
 */
package com.zenvoria.client.bean;

import com.zenvoria.client.a.bean.FilmDetailsBean;

import java.io.Serializable;

/**
 * 电影详情（旧接口）：{status, info, data}
 */
public class ArticleDetail implements Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * show_date 为秒数，state 为 1 表示在售
	 */
	public static class Data extends FilmDetailsBean {
		private String scores;
		private String show_date;
		private int state;

		public String getScores() {
			return scores;
		}

		public String getShow_date() {
			return show_date;
		}

		public int getState() {
			return state;
		}
	}
}
