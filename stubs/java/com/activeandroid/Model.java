package com.activeandroid;

import android.content.ContentValues;

import java.lang.reflect.Field;

/** Stand-in for ActiveAndroid (not served by the registry): a row of a model's table. */
public abstract class Model {
    Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when it was loaded or saved before; returns its id. */
    public final Long save() {
        TableInfo info = TableInfo.ensure(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : info.fields) {
                Object v = f.get(this);
                String col = TableInfo.columnName(f);
                if (v == null) {
                    values.putNull(col);
                } else if (v instanceof Boolean) {
                    values.put(col, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(col, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(col, ((Number) v).longValue());
                } else {
                    values.put(col, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = TableInfo.db().insert(info.name, null, values);
        } else {
            TableInfo.db().update(info.name, values, "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    /** Deletes the row. */
    public final void delete() {
        if (mId != null) {
            TableInfo.db().delete(TableInfo.tableName(getClass()), "Id=?", new String[]{String.valueOf(mId)});
            mId = null;
        }
    }
}
