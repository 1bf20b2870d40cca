package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

/** Stand-in for ActiveAndroid: runs rendered SQL with its bound arguments. */
final class Queries {
    private Queries() {
    }

    static String[] strings(List<Object> args) {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object a = args.get(i);
            out[i] = a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a);
        }
        return out;
    }

    static void exec(String sql, List<Object> args) {
        TableInfo.database().execSQL(sql, args.toArray());
    }

    static <T extends Model> List<T> select(Class<?> type, String sql, List<Object> args) {
        Cursor cursor = TableInfo.database().rawQuery(sql, strings(args));
        return TableInfo.rows(type, cursor);
    }

    static int count(String sql, List<Object> args) {
        Cursor cursor = TableInfo.database().rawQuery(sql, strings(args));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
