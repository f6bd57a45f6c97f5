/*
 * Maps plain objects to SQLite rows by reflection: columns picks the stored fields, toValues turns
 * an object into column values, and fromCursor rebuilds one from a row. Each public operation
 * first calls createTableIfNotExist, so tables appear on first use. findAll(Class) and findFirst
 * both end in findAll(Selector).
 */
package com.velravik.sdk.database.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small entity store over SQLite: one table per entity class (named after the class), one
 * column per non-static field (named after the field), plus an "id" row key.
 */
public class DbUtils {

    /**
     * The helper's onCreate and onUpgrade do nothing; tables come from createTableIfNotExist, and
     * a version change alters nothing.
     */
    private final SQLiteOpenHelper mHelper;
    /**
     * Tables this instance has ensured; touched only inside the synchronized
     * createTableIfNotExist.
     */
    private final Set<String> mCreatedTables = new HashSet<>();

    public DbUtils(Context context, String dbName, int version) {
        mHelper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return mHelper.getWritableDatabase();
    }

    private static String tableName(Class<?> type) {
        // Dots become underscores, e.g. com.example.Alarm gives com_example_Alarm; every caller
        // wraps the result in double quotes as an identifier.
        return type.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up through the superclasses, stopping before Object, so inherited fields become
        // columns after the class's own.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static, transient and synthetic fields, any field named id, and fields of
                // unsupported types are skipped silently, so they are never stored or read back.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || "id".equals(field.getName()) || !isSupported(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isSupported(Class<?> t) {
        // Accepts String plus int, long, boolean, double and float, boxed or not; short, char and
        // every other type are left out.
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == double.class || t == Double.class
                || t == float.class || t == Float.class;
    }

    private synchronized void createTableIfNotExist(Class<?> type) {
        String table = tableName(type);
        if (mCreatedTables.contains(table)) {
            return;
        }
        // Example: fields String name and boolean on give CREATE TABLE IF NOT EXISTS
        // "com_example_Alarm" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT, "on" INTEGER);
        // float and double map to REAL.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                .append("\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            String sqlType = t == String.class ? "TEXT"
                    : (t == double.class || t == Double.class || t == float.class || t == Float.class) ? "REAL" : "INTEGER";
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType);
        }
        sql.append(')');
        // IF NOT EXISTS leaves an existing table as it is, so fields added to an entity later get
        // no column here.
        getDatabase().execSQL(sql.toString());
        // The table is recorded only after execSQL succeeds, so a create that throws is tried
        // again on the next call.
        mCreatedTables.add(table);
    }

    private static ContentValues toValues(Object entity, List<String> only) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                // When only is null, every column is written; otherwise just the named ones are,
                // and unknown names are ignored.
                if (only != null && !only.contains(field.getName())) {
                    continue;
                }
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    // Booleans become 1 or 0; fromCursor reads any nonzero value as true.
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Number) {
                    // Float is widened to double; Integer and Long are both stored as long.
                    if (value instanceof Double || value instanceof Float) {
                        values.put(name, ((Number) value).doubleValue());
                    } else {
                        values.put(name, ((Number) value).longValue());
                    }
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> type, Cursor cursor) throws DbException {
        try {
            // Needs a no-argument constructor of any visibility; without one, the failure comes
            // back as a DbException.
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getName());
                // A column that is absent or NULL leaves the field at whatever the constructor
                // set.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) field.set(entity, cursor.getString(index));
                else if (t == int.class || t == Integer.class) field.set(entity, cursor.getInt(index));
                else if (t == long.class || t == Long.class) field.set(entity, cursor.getLong(index));
                else if (t == boolean.class || t == Boolean.class) field.set(entity, cursor.getInt(index) != 0);
                else if (t == double.class || t == Double.class) field.set(entity, cursor.getDouble(index));
                else if (t == float.class || t == Float.class) field.set(entity, cursor.getFloat(index));
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        // The row id that insert returns is dropped, so the entity never learns its generated id.
        getDatabase().insert('"' + tableName(entity.getClass()) + '"', null, toValues(entity, null));
    }

    public void update(Object entity, WhereBuilder where, String... columnNames) throws DbException {
        createTableIfNotExist(entity.getClass());
        // No column names means every column is updated.
        List<String> only = columnNames == null || columnNames.length == 0 ? null : Arrays.asList(columnNames);
        // A null where updates every row, so update(e, null) copies e into all rows.
        getDatabase().update('"' + tableName(entity.getClass()) + '"', toValues(entity, only),
                where == null ? null : where.getClause(), where == null ? null : where.getArgs());
    }

    public void updateAll(List<?> entities, WhereBuilder where, String... columnNames) throws DbException {
        // A null list does nothing. Each entity is a separate update with the same where, in list
        // order, so when they hit the same rows the last one's values stay.
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            update(entity, where, columnNames);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        // Creating the table first means a never-used type deletes nothing instead of failing, and
        // findAll returns an empty list; a null where deletes every row.
        createTableIfNotExist(entityType);
        getDatabase().delete('"' + tableName(entityType) + '"', where == null ? null : where.getClause(),
                where == null ? null : where.getArgs());
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        createTableIfNotExist(type);
        WhereBuilder where = selector.getWhere();
        Cursor cursor = getDatabase().query('"' + tableName(type) + '"', null,
                where == null ? null : where.getClause(), where == null ? null : where.getArgs(),
                null, null, selector.getOrderBy(), selector.getLimit());
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(type, cursor));
            }
        } finally {
            // The cursor is closed even when building an entity throws.
            cursor.close();
        }
        return list;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // Asks for at most one row and returns null when none matches.
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }
}
