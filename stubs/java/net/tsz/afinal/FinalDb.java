// Stand-in for afinal's FinalDb (never published to a registry): a small ORM doing the work on android.database.sqlite.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One table per entity class (its name with '.' as '_'), created on first use. The columns are the
 * String, int and long fields of the class and its superclasses. A field named "id" or "_id"
 * is the key; an int or long key auto-increments: save leaves it out and sets it from the new row.
 * Values are bound as parameters; where and orderBy are SQL given by the caller. Debug logs each statement.
 */
public class FinalDb {
    /**
     * Only String, int and long fields become columns here. afinal's FinalDb also maps other basic
     * types such as boolean, float, double and Date, so in this stub fields of those types are
     * neither stored nor read back.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, long.class);

    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<Class<?>> created = Collections.synchronizedSet(new HashSet<Class<?>>());

    private FinalDb(DaoConfig config) {
        debug = config.debug;
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        // The version is only written to the database file. afinal opens the database through an
        // SQLiteOpenHelper, whose upgrade step runs when the version changes. Here a new version
        // runs no upgrade step, and existing tables stay as they are.
        db.setVersion(config.dbVersion);
    }

    public static FinalDb create(DaoConfig config) {
        return new FinalDb(config);
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void save(Object entity) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        Field auto = null;
        for (Field f : columns(entity.getClass())) {
            if (isId(f) && (f.getType() == int.class || f.getType() == long.class)) {
                auto = f;
                continue;
            }
            names.append(names.length() > 0 ? ",\"" : "\"").append(f.getName()).append('"');
            marks.append(marks.length() > 0 ? ",?" : "?");
            args.add(get(f, entity));
        }
        long row = run("INSERT INTO " + table(entity.getClass()) + " (" + names + ") VALUES (" + marks + ")", args, true);
        try {
            // save writes the new row id back into an int or long key. In afinal, save leaves the
            // entity's key untouched, and saveBindId is the call that sets it.
            if (auto != null) auto.set(entity, auto.getType() == int.class ? (Object) (int) row : (Object) row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // by key
    public void update(Object entity) {
        Field id = id(entity.getClass());
        update(entity, "\"" + id.getName() + "\"=?", Collections.singletonList(get(id, entity)));
    }

    public void update(Object entity, String strWhere) {
        update(entity, strWhere, Collections.emptyList());
    }

    private void update(Object entity, String where, List<Object> whereArgs) {
        StringBuilder set = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (Field f : columns(entity.getClass())) {
            if (isId(f)) continue;
            set.append(set.length() > 0 ? ",\"" : "\"").append(f.getName()).append("\"=?");
            args.add(get(f, entity));
        }
        args.addAll(whereArgs);
        run("UPDATE " + table(entity.getClass()) + " SET " + set + " WHERE " + where, args, false);
    }

    // by key
    public void delete(Object entity) {
        Field id = id(entity.getClass());
        run("DELETE FROM " + table(entity.getClass()) + " WHERE \"" + id.getName() + "\"=?",
                Collections.singletonList(get(id, entity)), false);
    }

    public void deleteAll(Class<?> clazz) {
        run("DELETE FROM " + table(clazz), Collections.emptyList(), false);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        run("DELETE FROM " + table(clazz) + " WHERE " + strWhere, Collections.emptyList(), false);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return find(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return find(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return find(clazz, strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        return find(clazz, strWhere, orderBy);
    }

    private <T> List<T> find(Class<T> clazz, String where, String orderBy) {
        String sql = "SELECT * FROM " + table(clazz) + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy);
        if (debug) Log.d("FinalDb", sql);
        Cursor cursor = db.rawQuery(sql, null);
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field f : columns(clazz)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    f.set(entity, t == int.class ? (Object) cursor.getInt(i) : t == long.class ? (Object) cursor.getLong(i)
                            : cursor.getString(i));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private String table(Class<?> clazz) {
        String table = "\"" + clazz.getName().replace('.', '_') + "\"";
        if (!created.contains(clazz)) {
            StringBuilder cols = new StringBuilder();
            for (Field f : columns(clazz)) {
                Class<?> t = f.getType();
                cols.append(cols.length() > 0 ? ",\"" : "\"").append(f.getName()).append(t == String.class ? "\" TEXT" : "\" INTEGER");
                if (isId(f)) cols.append(t == int.class || t == long.class ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + cols + ")");
            created.add(clazz);
        }
        return table;
    }

    private long run(String sql, List<?> args, boolean insert) {
        if (debug) Log.d("FinalDb", sql + " " + args);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && TYPES.contains(f.getType())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id") || f.getName().equals("_id");
    }

    private static Field id(Class<?> clazz) {
        for (Field f : columns(clazz)) {
            if (isId(f)) return f;
        }
        throw new IllegalArgumentException(clazz + " has no id field");
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class DaoConfig {
        private Context context;
        private String dbName;
        private int dbVersion;
        private boolean debug;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }
    }
}
