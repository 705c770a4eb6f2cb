package com.zenvoria.client.database;

import android.content.Context;

import com.zenvoria.client.database.base.BaseDbClient;

/**
 * 电影列表缓存（bean.FilmBean 与 a.bean.FilmBean）
 */
public class FilmBeanDbClient extends BaseDbClient {

	private static FilmBeanDbClient instance;

	private Context context;

	/** 每个应用一个实例 */
	public static synchronized FilmBeanDbClient getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new FilmBeanDbClient();
			instance.context = app;
			instance.init(app, false, 1, "film.db");
		}
		return instance;
	}

	/**
	 * @return true ,success
	 */
	public <T> boolean deleteByWhere(Class<T> clazz, String strWhere) {
		try {
			getFinalDb().deleteByWhere(clazz, strWhere);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
