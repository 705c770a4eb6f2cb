// Stand-in for the DbManager of org.smixutils (a renamed xUtils3), doing the work on android.database.sqlite.
package org.smixutils;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.smixutils.db.a.a;
import org.smixutils.ex.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A table comes from the entity's Table and Column annotations and is created on first use. An
 * int or long id column auto-increments: inserts leave it out and set it from the new row id.
 */
public class a_2 {
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = Collections.synchronizedSet(new HashSet<Class<?>>());

    a_2(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase b() {
        return db;
    }

    // save
    public void a(Object entity) throws DbException {
        try {
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            Field auto = null;
            for (Field f : columns(entity.getClass())) {
                if (auto(f)) {
                    auto = f;
                    continue;
                }
                names.append(names.length() > 0 ? ",\"" : "\"").append(name(f)).append('"');
                marks.append(marks.length() > 0 ? ",?" : "?");
                args.add(f.get(entity));
            }
            long row = run("INSERT INTO " + table(entity.getClass()) + " (" + names + ") VALUES (" + marks + ")", args, true);
            if (auto != null) {
                if (auto.getType() == int.class) auto.setInt(entity, (int) row);
                else auto.setLong(entity, row);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // update the named columns (all but the id when none are named), found by id
    public void a(Object entity, String... names) throws DbException {
        try {
            List<String> only = Arrays.asList(names);
            StringBuilder set = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            Field id = null;
            for (Field f : columns(entity.getClass())) {
                if (f.getAnnotation(a.class).c()) {
                    id = f;
                } else if (names.length == 0 || only.contains(name(f))) {
                    set.append(set.length() > 0 ? ",\"" : "\"").append(name(f)).append("\"=?");
                    args.add(f.get(entity));
                }
            }
            args.add(id.get(entity));
            run("UPDATE " + table(entity.getClass()) + " SET " + set + " WHERE \"" + name(id) + "\"=?", args, false);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // delete by id
    public void b(Object entity) throws DbException {
        if (entity == null) return;
        try {
            for (Field f : columns(entity.getClass())) {
                if (f.getAnnotation(a.class).c()) {
                    run("DELETE FROM " + table(entity.getClass()) + " WHERE \"" + name(f) + "\"=?",
                            Collections.singletonList(f.get(entity)), false);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void b(List<?> entities) throws DbException {
        if (entities == null) return;
        for (Object entity : entities) {
            b(entity);
        }
    }

    // findAll
    public <T> List<T> a(Class<T> type) throws DbException {
        return b(type).a();
    }

    // count
    public <T> Long c(Class<T> type) throws DbException {
        try {
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table(type), null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> Selector<T> b(Class<T> type) throws DbException {
        return new Selector<T>(type);
    }

    public class Selector<T> {
        private final Class<T> type;
        private String orderBy;
        private int limit = -1;

        Selector(Class<T> type) {
            this.type = type;
        }

        public Selector<T> a(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Selector<T> a(int limit) {
            this.limit = limit;
            return this;
        }

        // findAll
        public List<T> a() throws DbException {
            try {
                String sql = "SELECT * FROM " + table(type) + (orderBy == null ? "" : " ORDER BY \"" + orderBy + "\"")
                        + (limit < 0 ? "" : " LIMIT ?");
                Cursor cursor = db.rawQuery(sql, limit < 0 ? null : new String[]{String.valueOf(limit)});
                List<T> list = new ArrayList<T>();
                try {
                    while (cursor.moveToNext()) {
                        T entity = type.getDeclaredConstructor().newInstance();
                        for (Field f : columns(type)) {
                            int i = cursor.getColumnIndex(name(f));
                            Class<?> t = f.getType();
                            f.set(entity, t == int.class ? (Object) cursor.getInt(i)
                                    : t == long.class ? (Object) cursor.getLong(i) : cursor.getString(i));
                        }
                        list.add(entity);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }

    private String table(Class<?> type) {
        String table = "\"" + type.getAnnotation(org.smixutils.db.a.b.class).a() + "\"";
        if (!created.contains(type)) {
            StringBuilder cols = new StringBuilder();
            for (Field f : columns(type)) {
                Class<?> t = f.getType();
                cols.append(cols.length() > 0 ? ",\"" : "\"").append(name(f))
                        .append(t == int.class || t == long.class ? "\" INTEGER" : "\" TEXT");
                if (f.getAnnotation(a.class).c()) cols.append(auto(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + cols + ")");
            created.add(type);
        }
        return table;
    }

    private long run(String sql, List<Object> args, boolean insert) {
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

    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            if (f.getAnnotation(a.class) != null) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String name(Field f) {
        return f.getAnnotation(a.class).a();
    }

    private static boolean auto(Field f) {
        return f.getAnnotation(a.class).c() && (f.getType() == int.class || f.getType() == long.class);
    }
}
