/*
 * Integer-keyed string settings kept in table TN of the Frame database, with the key in column ai
 * and the value in column aj. Ints are stored as their decimal text and parsed back on read.
 * getAccountIconRes reads key 28 to choose a login-type icon.
 */
package com.quarevan.financial.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quarevan.financial.Frame;
import com.quarevan.financial.R;

public class UserProfile {
    public static String getString(int key) {
        return queryValue(key, Frame.getInstance().getDatabase());
    }

    public static int getInt(int key, int defaultValue) {
        String value = getString(key);
        // A missing row (null) or an empty value yields the default, while non-numeric text makes
        // parseInt throw NumberFormatException.
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        return Integer.parseInt(value);
    }

    public static void putInt(int key, int value) {
        putString(key, Integer.toString(value));
    }

    public static void putString(int key, String value) {
        saveValue(key, value, Frame.getInstance().getDatabase());
    }

    /**
     * "replace into" makes a write for an existing key replace the conflicting row rather than add
     * a second one, as long as ai is constrained unique.
     */
    public static void saveValue(int key, String value, SQLiteDatabase database) {
        // the value is bound as an argument instead of being spliced into the statement
        database.execSQL(new StringBuffer().append("replace into ").append("TN").append('(').append("ai").append(',').append("aj").append(')').append(" values(").append(key).append(',').append('?').append(')').toString(), new Object[]{value});
    }

    /**
     * Returns null when no row matches, and the cursor is closed in finally even if the query
     * throws.
     */
    public static synchronized String queryValue(int id, SQLiteDatabase database) {
        String value = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(new StringBuffer().append("select ").append("aj").append(" from ").append("TN").append(" where ").append("ai").append('=').append(id).toString(), null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public static int getAccountIconRes() {
        // With no stored type the default 0 applies and the method returns 0, meaning no icon; for
        // example, after putInt(28, 102) it returns account_icon_wechat.
        int type = getInt(28, 0);
        if (101 == type) {
            return R.drawable.account_icon_qq;
        } else if (103 == type) {
            return R.drawable.account_icon_weibo;
        } else if (102 == type) {
            return R.drawable.account_icon_wechat;
        } else {
            return 0;
        }
    }
}
