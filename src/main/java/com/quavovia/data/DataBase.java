package com.quavovia.data;

import android.database.Cursor;

import com.quavovia.Frame;

/**
 * Base of the rows the old framework keeps in its own database: a row id and the server's uuid.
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
    public static String safeSQLString(String s) {
        return s == null ? "" : s.replace("'", "''");
    }

    /** The id of the newest row of the table, or 0 when it is empty. */
    public static long GetRowID(String table) {
        Cursor c = null;
        try {
            c = Frame.getInstance().getDB().rawQuery("select max(id) from " + table, null);
            return c != null && c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            if (c != null) c.close();
        }
    }
}
