/*
 * Stores MLog rows in a single SQLite table of id, type, content and time in monitor.db. Every
 * operation takes the connection from SqliteHelper.getWritableDatabase and hands it back through
 * closeWritableDatabase. The helper counts open uses, so overlapping callers share one connection
 * and it closes only when the last user releases it. Reads return the oldest time first, deletes
 * work by id or lowest id, and age cleanup compares the text time column. Most failures are caught
 * and turned into defaults such as 0, a partial or empty list, or no change.
 */
package com.lanrovan.android.monitorsdk.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrovan.android.monitorsdk.model.MLog;
import com.lanrovan.android.monitorsdk.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 存储log数据的数据库操作
 */

public class MLogSqliteStore implements IMLogStore {

    private static final String TAG = MLogSqliteStore.class.getSimpleName();

    private static final int DATABASE_VERSION = 1;

    private SqliteHelper mDbHelper;

    private static final String DATABASE_NAME = "monitor.db";
    private static final String TABLE_NAME = "montor_log";

    /**
     * Placeholders are table, sort column and limit; get(50) formats to "SELECT * FROM montor_log
     * ORDER BY time ASC LIMIT 50".
     */
    private String querySql = "SELECT * FROM %s ORDER BY %s ASC LIMIT %d";

    private String countSql = "SELECT count(*) FROM %s";

    /**
     * The table name is written in literally, and only the row count is formatted in. It removes
     * the rows with the lowest ids, which are the earliest inserted.
     */
    private String deleteSql = "DELETE FROM montor_log where id in ( select id from montor_log  ORDER BY id ASC LIMIT %d )";

    /**
     * time is a TEXT column, so ordering and the "<" comparison on it are textual, which matches
     * numeric order only for millisecond strings of equal length.
     */
    private static final String CREATE_TABLE_IF_NO_EXIST_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,content TEXT, time TEXT)";

    public MLogSqliteStore(Context context) {
        mDbHelper = new SqliteHelper(context);
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable t) {
            }
        }
    }


    @Override
    public synchronized void clear() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // getWritableDatabase returns null when the database cannot be opened, so each operation
        // skips its work instead of failing.
        if (db != null) {
            db.delete(TABLE_NAME, null, null);
            mDbHelper.closeWritableDatabase(db);
        }
    }

    @Override
    public void clearOldLogByCount(int count) {
        // A count of zero or less deletes nothing and does not open the database.
        if (count <= 0)
            return;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            try {
                db.execSQL(String.format(deleteSql, count));
            } catch (Throwable e) {
            }
            mDbHelper.closeWritableDatabase(db);
        }
    }

    /**
     * 按照指定字段清理
     *
     * @param fieldName
     * @param fieldContent
     */
    @Override
    public synchronized void clearOldLogByField(String fieldName, String fieldContent) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            try {
                // The column name is joined into the clause as given, and the cutoff is bound as a
                // string, so rows are compared as text. For example, "12345" is less than "12346",
                // so a row with time 12345 is deleted with that cutoff.
                db.delete(TABLE_NAME, fieldName + " < ?", new String[]{String.valueOf(fieldContent)});
            } catch (Throwable e) {
            }
            mDbHelper.closeWritableDatabase(db);
        }
    }

    // 数据库中已经存储的log条数
    @Override
    public synchronized int count() {
        int count = 0;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(String.format(countSql, TABLE_NAME), null);
                if (cursor != null) {
                    // count(*) always yields exactly one row, so moveToFirst lands on it; any
                    // error leaves the result at 0.
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                }
            } catch (Throwable e) {
            } finally {
                closeCursor(cursor);
            }
            mDbHelper.closeWritableDatabase(db);
        }

        return count;
    }

    /**
     * 删除列表中的所有数据
     *
     * @param logs log数据
     * @return int 删除的log数据条数
     */
    @Override
    public synchronized int delete(List<MLog> logs) {
        int delCount = 0;
        if (logs == null || logs.size() == 0)
            return delCount;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            try {
                db.beginTransaction();
                for (int i = 0; i < logs.size(); ++i) {
                    // Only rows actually removed are counted, so ids that are already gone or
                    // duplicated in the list do not add to the result.
                    long ret = db.delete(TABLE_NAME, "id=?", new String[]{logs.get(i).getId() + ""});
                    if (ret > 0) {
                        delCount++;
                    }
                }
            } finally {
                // The transaction is marked successful even if the loop threw, so rows deleted
                // before the exception are committed and the exception then reaches the caller.
                try {
                    db.setTransactionSuccessful();
                } catch (Throwable ignored) {
                }
                try {
                    db.endTransaction();
                } catch (Throwable ignored) {
                }
                mDbHelper.closeWritableDatabase(db);
            }
        }

        return delCount;
    }

    /**
     * 获取 limit 条 log 数据
     *
     * @param limit 数据条数
     * @return log 数据
     */
    @Override
    public synchronized ArrayList<MLog> get(int limit) {
        Cursor cursor = null;
        ArrayList<MLog> logs = null;
        try {
            // A non-positive limit returns an empty list without opening the database.
            if (limit <= 0) {
                return new ArrayList<>();
            }
            logs = new ArrayList<>(limit);
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            if (db != null) {
                String sql = String.format(querySql, TABLE_NAME, "time", limit);
                try {
                    cursor = db.rawQuery(sql, null);
                    while (cursor != null && cursor.moveToNext()) {
                        MLog log = new MLog();
                        // Fields are read by column name from the table's fixed schema; MLog ids
                        // taken here are the ones delete later matches on.
                        log.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        log.setType(cursor.getString(cursor.getColumnIndex("type")));
                        log.setContent(cursor.getString(cursor.getColumnIndex("content")));
                        log.setTime(cursor.getString(cursor.getColumnIndex("time")));
                        logs.add(log);
                    }
                } catch (Throwable e) {
                } finally {
                    closeCursor(cursor);
                }
                mDbHelper.closeWritableDatabase(db);
            }

            // If a cursor step fails, the rows already read are still returned, so callers can
            // receive fewer than limit rows.
            return logs;
        } catch (Throwable t) {
            return logs;
        }
    }

    /**
     * 把整个列表写入数据库
     *
     * @param logs list
     * @return 是否成功
     */
    @Override
    public synchronized boolean insert(List<MLog> logs) {

        if (logs == null || logs.size() == 0) {
            // An empty or null list counts as success and does not open the database.
            return true;
        }
        SQLiteDatabase db = null;
        boolean insertResult = false;
        try {
            db = mDbHelper.getWritableDatabase();
            if (db == null) {
                Log.d(TAG, "db is null");
                return false;
            }
            db.beginTransaction();
            insertResult = true;
            for (int i = 0; i < logs.size(); ++i) {
                MLog log = logs.get(i);
                if (log == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("type", log.getType());
                values.put("content", log.getContent());
                values.put("time", log.getTime());
                long ret = db.insert(TABLE_NAME, "", values);
                // The first insert that returns -1 stops the loop and makes the result false. The
                // finally block still commits the rows inserted before it.
                if (ret == -1) {
                    insertResult = false;
                    break;
                }
            }
        } catch (Throwable e) {
        } finally {
            if (db != null) {
                try {
                    db.setTransactionSuccessful();
                } catch (Throwable ignored) {
                }

                try {
                    db.endTransaction();
                } catch (Throwable ignored) {
                }
            }
            // Passing null here is allowed; closeWritableDatabase returns at once when db is null.
            mDbHelper.closeWritableDatabase(db);
        }
        return insertResult;
    }

    /**
     * Probes by opening and immediately releasing the shared connection, so the use count returns
     * to its previous value.
     */
    public boolean isAvailable() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db == null) {
            return false;
        } else {
            mDbHelper.closeWritableDatabase(db);
            return true;
        }
    }


    public class SqliteHelper extends SQLiteOpenHelper {

        private SQLiteDatabase mWritableDatabase;
        /**
         * Number of callers currently holding the shared connection; each getWritableDatabase must
         * be matched by one closeWritableDatabase.
         */
        private AtomicInteger mWritableCounter = new AtomicInteger();


        public SqliteHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        public synchronized void closeWritableDatabase(SQLiteDatabase db) {
            if (db == null) {
                return;
            }
            try {
                // Example: two overlapping callers raise the count to 2. The first release drops
                // it to 1 and leaves the connection open; the second drops it to 0 and closes it.
                int counter = mWritableCounter.decrementAndGet();
                if (counter == 0) {
                    if (mWritableDatabase != null) {
                        mWritableDatabase.close();
                        mWritableDatabase = null;
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public synchronized SQLiteDatabase getWritableDatabase() {
            try {
                // Only the caller that takes the count from 0 to 1 opens the database. Later
                // callers get the cached connection. If opening throws, the count is rolled back
                // and whatever is cached, possibly null, is returned.
                int counter = mWritableCounter.incrementAndGet();
                if (counter == 1) {
                    mWritableDatabase = super.getWritableDatabase();
                }
            } catch (Throwable ignored) {
                mWritableCounter.decrementAndGet();
            }
            return mWritableDatabase;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created; with version 1 and an empty
            // onUpgrade, the schema is set only here.
            db.execSQL(CREATE_TABLE_IF_NO_EXIST_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA journal_mode=DELETE", null);
                cursor.moveToFirst();
            } catch (Throwable t) {
            }
            closeCursor(cursor);
            super.onOpen(db);
        }
    }
}
