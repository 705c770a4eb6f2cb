// Stand-in for the getDb entry of org.smixutils (a renamed xUtils3): opens the configured SQLite database.
package org.smixutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.smixutils.ex.DbException;

public class f {
    public static a_2 a(b config) throws DbException {
        try {
            SQLiteDatabase db = XUtilsInit.app.openOrCreateDatabase(config.name, Context.MODE_PRIVATE, null);
            db.setVersion(config.version);
            a_2 manager = new a_2(db);
            if (config.listener != null) config.listener.a(manager);
            return manager;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}
