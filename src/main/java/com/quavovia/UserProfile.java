/*
 * Stores user settings as key/value rows in one SQLite table, keyed by the int KEY_ constants,
 * with every value kept as text. The numeric put overloads convert values to strings, and the
 * numeric get overloads parse them back, falling back to the default when the row is missing or
 * empty. The overloads without a database argument use Frame's singleton database, so Frame needs
 * its context set first, and the first such call triggers Frame.init.
 */
package com.quavovia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 类说明：<br>
 * 存储用户的配置信息 === ===
 */
public class UserProfile {
    // ==定制 START==//
    // 当前应用版本号
    public static final int KEY_APP_VERSION = 5;
    // 当前数据库版本号
    public static final int KEY_DB_VERSION = 6;
    // 手势密码
    public static final int KEY_GESTURE_PASSWORD = 7;
    // 是否开启手势密码
    public static final int KEY_GESTURE_ON = 8;

    public static final int KEY_DOWN_LOAD_NEWS_TIME = 9;

    public static final int KEY_USER_PHONE = 10;
    public final static int KEY_USER_ACCOUNT = 11;
    public final static int KEY_USER_PASSWORD = 12;
    public final static int KEY_USER_NAME = 13;
    public final static int KEY_USER_ID_CARD = 14;
    public final static int KEY_USER_FINANCES_PHONE = 15;
    public final static int KEY_USER_FINANCES_EMAIL = 16; // 绑定的网银邮箱
    public final static int KEY_IS_USER_INFO_AUTH = 17;

    // 推送相关
    public static final int KEY_PUSH_CHANNEL_ID = 18;
    public static final int KEY_PUSH_USER_ID = 19;
    public static final int KEY_PUSH_UDATE_STATE = 20;

    public static final int KEY_LANROVAN_LOGIN = 21; // 是否是集成登录
    public static final int KEY_LANROVAN_HAS_SET_PWD = 22; // 曾经是否设置过密码
    public static final int KEY_HAS_SELTADEX_TOKEN = 23; // 是否获取到token

    public final static int KEY_CHECK_UPDATE_TIME = 24;


    /**
     * Keys 1 to 24 are each used exactly once in this class, so a new key needs a number not yet
     * taken.
     */
    public final static int KEY_DEVICE_ID = 3;
    public final static int KEY_FIRST_INSTALL_TIME = 2;
    public final static int KEY_USER_ACTIVY_TIME = 1;
    public final static int KEY_USER_UUID = 4;

    // ==定制 END==//
    public static final String TABLE_NAME = "TN";
    public static final String FIELD_KEY = "ai";
    public static final String FIELD_VALUE = "aj";

    public static void put(int key, byte value) {
        put(key, Byte.toString(value));
    }

    public static void put(int key, short value) {
        put(key, Short.toString(value));
    }

    public static void put(int key, int value) {
        put(key, Integer.toString(value));
    }

    public static void put(int key, long value) {
        put(key, Long.toString(value));
    }

    public static void put(int key, float value) {
        put(key, Float.toString(value));
    }

    public static void put(int key, double value) {
        put(key, Double.toString(value));
    }

    public static void put(int key, String value) {
        put(key, value, Frame.getInstance().getDB());
    }

    /**
     * Uses REPLACE INTO, which deletes any row that conflicts on a unique column before inserting.
     * The key is appended directly as an int, while the value is bound as a parameter.
     * String.valueOf turns a null value into the text "null".
     */
    public static void put(int key, String value, SQLiteDatabase db) {
        StringBuffer sql = new StringBuffer();
        sql.append("replace into ").append(TABLE_NAME).append('(')
                .append(FIELD_KEY).append(',').append(FIELD_VALUE).append(')')
                .append(" values(").append(key).append(',').append('?')
                .append(')');
        db.execSQL(sql.toString(), new Object[] { String.valueOf(value) });
    }

    /**
     * Every numeric getter returns the default for a missing or empty row. Stored text that is not
     * a number makes the parse method throw NumberFormatException.
     */
    public static byte get(int key, byte defaultValue) {
        String value = get(key);
        return (value == null || value.length() == 0) ? defaultValue : Byte
                .parseByte(value);
    }

    public static short get(int key, short defaultValue) {
        String value = get(key);
        return (value == null || value.length() == 0) ? defaultValue : Short
                .parseShort(value);
    }

    public static int get(int key, int defaultValue) {
        String value = get(key);
        return (value == null || value.length() == 0) ? defaultValue : Integer
                .parseInt(value);
    }

    public static long get(int key, long defaultValue) {
        String value = get(key);
        return (value == null || value.length() == 0) ? defaultValue : Long
                .parseLong(value);
    }

    public static float get(int key, float defaultValue) {
        String value = get(key);
        return (value == null || value.length() == 0) ? defaultValue : Float
                .parseFloat(value);
    }

    public static double get(int key, double defaultValue) {
        String value = get(key);
        return (value == null || value.length() == 0) ? defaultValue : Double
                .parseDouble(value);
    }

    public static String get(int key) {
        return get(key, Frame.getInstance().getDB());
    }

    /**
     * Returns the value from the first matching row, or null when no row exists. The cursor is
     * closed in finally even if the query throws.
     */
    public static String get(int key, SQLiteDatabase db) {
        String value = null;
        Cursor c = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select ").append(FIELD_VALUE).append(" from ")
                    .append(TABLE_NAME).append(" where ").append(FIELD_KEY)
                    .append('=').append(key);
            c = db.rawQuery(sql.toString(), null);
            if (c != null && c.moveToFirst()) {
                value = c.getString(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }

}
