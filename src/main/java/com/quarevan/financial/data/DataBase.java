package com.quarevan.financial.data;

import android.database.Cursor;

import com.quarevan.financial.Frame;

/**
 * Base of the rows the app keeps in its own database (news, news types): a row id and the
 * server's uuid.
 */
public class DataBase {

    private long mId = 0;
    private String mUuid = "";

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    /** Doubles single quotes so the text can stand inside '...' in SQL; null becomes "". */
    public static String escapeSql(String s) {
        return s == null ? "" : s.replace("'", "''");
    }

    /** The row id of the last row inserted on the app database's connection; 0 when there is none. */
    public static long getLastInsertId(String table) {
        Cursor cursor = Frame.getInstance().getDatabase().rawQuery("SELECT last_insert_rowid() FROM " + table + " LIMIT 1", null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }
}
