/*
 * Stores numbered settings as text in a two-column SQLite table reached through Frame's database
 * manager, with column ai holding the int key and aj the value. The typed helpers convert through
 * decimal strings, so putInt(30, 1) stores "1" and getInt(30, 0) later returns 1. A missing or
 * empty value yields the caller's default.
 */
package com.quarevan.financial;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 用户配置<br/>
 * 用户配置使用本地数据库保存和获取
 *
 */
public class UserProfile {


    public static void putInt(int config, int value) {
        putString(config, Integer.toString(value));
    }

    public static void putLong(int config, long value) {
        putString(config, Long.toString(value));
    }

    public static void putString(int config, String value) {
        putValue(config, value, Frame.getDbManager().getDatabase());
    }

    /**
     * 存储值
     *
     * @param config 存储的配置内容
     * @param value  取值
     * @param db     数据库连接
     */
    public static void putValue(int config, String value, SQLiteDatabase db) {
        final String TABLE_NAME = "TN";
        final String KEY_NAME_OF_CONFIG = "ai";
        final String KEY_NAME_OF_VALUE = "aj";
        StringBuffer sb = new StringBuffer();
        // replace into inserts the row after deleting any row it conflicts with, so putting a key
        // again overwrites it when ai is the table's unique key.
        sb.append("replace into ").append(TABLE_NAME).append('(')
                .append(KEY_NAME_OF_CONFIG).append(',')
                .append(KEY_NAME_OF_VALUE).append(')')
                .append(" values(?,?)");
        // bind the value instead of quoting it into the statement
        db.execSQL(sb.toString(), new Object[]{config, String.valueOf(value)});
    }

    public static int getInt(int config, int defaultValue) {
        String value = getString(config);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        // Non-numeric stored text makes parseInt throw NumberFormatException, which is not caught
        // here.
        return Integer.parseInt(value);
    }

    public static long getLong(int config, long defaultValue) {
        String value = getString(config);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        return Long.parseLong(value);
    }

    public static String getString(int config) {
        return queryValue(config, Frame.getDbManager().getDatabase());
    }

    public synchronized static String queryValue(int config, SQLiteDatabase db) {
        final String TABLE_NAME = "TN";
        final String KEY_NAME_OF_CONFIG = "ai";
        final String KEY_NAME_OF_VALUE = "aj";
        Cursor cursor = null;
        String value = null;
        try {
            StringBuffer sb = new StringBuffer();
            // The int key is appended as digits, so config 3 gives select aj from TN where ai=3.
            sb.append("select ").append(KEY_NAME_OF_VALUE)
                    .append(" from ").append(TABLE_NAME)
                    .append(" where ").append(KEY_NAME_OF_CONFIG).append('=')
                    .append(config);
            cursor = db.rawQuery(sb.toString(), null);
            // Only the first row is read; when there is no row, value stays null.
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } finally {
            // The cursor is closed even when the query throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
}
