package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for ActiveAndroid: a model class's table name and column fields, read by reflection. */
public final class TableInfo {
    private static final Set<Class<?>> created = new HashSet<Class<?>>();

    final String name;
    final List<Field> fields = new ArrayList<Field>();

    TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(Column.class) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
    }

    static String columnName(Field f) {
        String n = f.getAnnotation(Column.class).name();
        return n.isEmpty() ? f.getName() : n;
    }

    /** The table name, after making sure the table exists. */
    public static String tableName(Class<?> type) {
        return ensure(type).name;
    }

    static synchronized void forgetTables() {
        created.clear();
    }

    static synchronized TableInfo ensure(Class<?> type) {
        TableInfo info = new TableInfo(type);
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : info.fields) {
                sql.append(", ").append(columnName(f)).append(' ').append(sqlType(f.getType()));
            }
            ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
        }
        return info;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /** Rows of the cursor as model objects. */
    @SuppressWarnings("unchecked")
    static <T extends Model> List<T> load(Class<?> type, Cursor cursor) {
        TableInfo info = ensure(type);
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T model = (T) type.newInstance();
                model.mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                for (Field f : info.fields) {
                    int i = cursor.getColumnIndex(columnName(f));
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, cursor.getString(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, cursor.getLong(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, cursor.getInt(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, cursor.getInt(i) != 0);
                    } else if (t == double.class || t == Double.class) {
                        f.set(model, cursor.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, cursor.getFloat(i));
                    }
                }
                list.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static SQLiteDatabase db() {
        return ActiveAndroid.getDatabase();
    }

    /** The open database, for the query classes. */
    public static SQLiteDatabase database() {
        return ActiveAndroid.getDatabase();
    }

    /** Rows of the cursor as model objects, for the query classes. */
    public static <T extends Model> List<T> rows(Class<?> type, Cursor cursor) {
        return load(type, cursor);
    }
}
