/*
 * Wraps an afinal FinalDb so the app can save, delete, update and query model objects and run raw
 * SQL against one SQLite database. init must run first, because it alone builds the DaoConfig and
 * FinalDb that the other methods use, and only getFinalDb checks for that. The write methods turn
 * any exception into a false return instead of letting it escape.
 */
package com.zenvoria.client.database.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvoria.client.utils.LogUtil;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class BaseDbClient {

	private FinalDb.DaoConfig mDaoConfig;

	private FinalDb mFinalDb;

	/**
	 * A null dbName fails at once; context, version and debug flag are passed to FinalDb
	 * unchecked.
	 */
	public void init(Context context, boolean isDebug, int dbVersion, String dbName) {

		if (dbName == null) {
			throw new NullPointerException("dbname is null,please set a dbname in init() method");
		}

		mDaoConfig = new FinalDb.DaoConfig();
		mDaoConfig.setContext(context);
		mDaoConfig.setDbName(dbName);
		mDaoConfig.setDbVersion(dbVersion);
		mDaoConfig.setDebug(isDebug);

		mFinalDb = FinalDb.create(mDaoConfig);
	}

	public FinalDb getFinalDb() {
		if (mFinalDb == null) {
			throw new NullPointerException("finaldb is null ,please call  method init() first");
		}

		return mFinalDb;
	}

	public boolean saveModel(Object modelObject) {

		boolean flag = true;
		try {
			mFinalDb.save(modelObject);
		} catch (Exception e) {
			flag = false;
			LogUtil.logd("test", e.getMessage());
		}
		return flag;
	}

	public <T> boolean saveModelList(List<T> models) {

		boolean flag = true;
		// A null or empty list returns false without touching the database.
		if (null != models && models.size() >= 1) {

			try {
				// An exception stops the loop, so models before the failing one stay saved while
				// the method returns false.
				for (T model : models) {
					mFinalDb.save(model);
				}
			} catch (Exception e) {
				flag = false;
				LogUtil.logd("test", e.getMessage());
			}

		} else {
			flag = false;
		}

		return flag;
	}

	public boolean deleteModel(Object model) {

		boolean flag = false;
		try {
			mFinalDb.delete(model);
			flag = true;
		} catch (Exception e) {
			flag = false;
		}

		return flag;
	}
	
	public <T> boolean deleteModelAll(Class<T> clazz) {

		boolean flag = false;
		try {
			mFinalDb.deleteAll(clazz);
			flag = true;
		} catch (Exception e) {
			flag = false;
		}

		return flag;
	}

	/**
	 * @return true ,success
	 */
	public boolean updateModel(Object model, String where) {

		boolean flag = false;
		try {
			// A null where updates the row matched by the model itself; otherwise the where clause
			// picks the rows.
			if (where == null) {
				mFinalDb.update(model);
			} else {
				mFinalDb.update(model, where);
			}

			flag = true;
		} catch (Exception e) {

			flag = false;
		}

		return flag;
	}

	public <T> List<T> select(Class<T> clazz, String strWhere, String orderBy) {
		List<T> list = null;
		// The query is chosen by which arguments are null; for example, a where with a null
		// orderBy goes to findAllByWhere without ordering.
		if (strWhere == null && orderBy == null) {
			list = mFinalDb.findAll(clazz);
		} else if (strWhere == null) {
			list = mFinalDb.findAll(clazz, orderBy);
		} else if (orderBy == null) {
			list = mFinalDb.findAllByWhere(clazz, strWhere);
		} else {
			list = mFinalDb.findAllByWhere(clazz, strWhere, orderBy);
		}
		return list;
	}

	public SQLiteDatabase getDb() {
		SQLiteDatabase sqLiteDatabase = mFinalDb.getDb();
		return sqLiteDatabase;
	}

	public boolean executeSql(String sql) {
		boolean flag = true;
		try {
			getDb().execSQL(sql);
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
}
