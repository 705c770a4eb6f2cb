/*
 * Wraps one xUtils DbManager for the smiLog.db database and offers insert, query, update, delete
 * and count on LogData rows. The single instance is created when the class loads. If opening the
 * database fails, the error is only logged, database stays null, and every method becomes a no-op
 * that returns null or 0. Database errors inside methods are also logged and swallowed, so callers
 * never see an exception.
 */
package com.seldarel.xmdatasdk.store;

import android.os.Build;

import com.seldarel.xmdatasdk.util.Logger;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class LogDatabase {
    /**
     * Eager singleton, built during class initialisation.
     */
    static LogDatabase instance = new LogDatabase();
    private DbManager database = null;


    private LogDatabase() {
        try {
            database = x.getDb(
                    new DbManager.DaoConfig()
                            .setDbName("smiLog.db")
                            .setDbVersion(1)
                            .setDbOpenListener(
                                    new DbManager.DbOpenListener() {
                                        @Override
                                        public void onDbOpened(DbManager db) {
                                            // write-ahead logging on API levels above 10
                                            if (Build.VERSION.SDK_INT > 10) {
                                                db.getDatabase().enableWriteAheadLogging();
                                            }
                                        }
                                    }
                            )
            );
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }

    public static LogDatabase getInstance() {
        return instance;
    }

    public void insert(LogData log) {
        if (null != database) {
            try {
                database.saveBindingId(log);
                Logger.debug(log.toString());
                // Each insert also runs a count query, used only to log the table size.
                Logger.debug(String.valueOf(database.selector(LogData.class).count()));
            } catch (DbException e) {
                Logger.error(e.toString());
            }
        }
    }

    public List<LogData> queryLogs(int size) {
        List<LogData> lists = null;
        if (null != database) {
            try {
                // Oldest rows first by ascending id, at most size of them; the method returns null
                // when the database is missing or the query fails, so callers must check for null.
                lists = database.selector(LogData.class).orderBy("id").limit(size).findAll();
            } catch (DbException e) {
                Logger.error(e.toString());
            }
        }
        return lists;
    }

    public void deleteLogs(List<LogData> logs) {
        if (null != database) {
            try {
                // Deletes the given rows in one call; on failure the error is logged and the rows
                // remain.
                database.delete(logs);
            } catch (DbException e) {
                Logger.error(e.toString());
            }
        }
    }

    public void deleteLog(LogData log) {
        if (null != database) {
            try {
                database.delete(log);
            } catch (DbException e) {
                Logger.error(e.toString());
            }
        }
    }

    public void updateLog(LogData log, String... columns) {
        if (null != database) {
            try {
                // Passes the column names through, so the caller chooses which fields of log are
                // written.
                database.update(log, columns);
            } catch (DbException e) {
                Logger.error(e.toString());
            }
        }
    }

    public int count() {
        if (null != database) {
            try {
                // Counts by loading every row and taking the list size; returns 0 when the
                // database is missing, the query fails or no list comes back.
                List<LogData> lists = database.findAll(LogData.class);
                if (lists != null) {
                    return lists.size();
                }
            } catch (DbException e) {
                Logger.error(e.toString());
            }
        }
        return 0;
    }
}
