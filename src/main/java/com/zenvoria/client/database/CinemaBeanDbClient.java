package com.zenvoria.client.database;

import android.content.Context;

import com.zenvoria.client.database.base.BaseDbClient;

/**
 * 影院列表缓存（bean.CinemaBean）
 */
public class CinemaBeanDbClient extends BaseDbClient {

	private static CinemaBeanDbClient instance;

	private Context context;

	/** 每个应用一个实例 */
	public static synchronized CinemaBeanDbClient getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new CinemaBeanDbClient();
			instance.context = app;
			instance.init(app, false, 1, "cinema.db");
		}
		return instance;
	}
}
