package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for ActiveAndroid (not served by the registry): a small ORM over one SQLite file.
 * Tables are created from the @Table/@Column annotations the first time a model class is used.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private ActiveAndroid() {
    }

    /** Opens the database "Application.db" of the application; later calls for it keep it open. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (helper != null && helperContext != app) {
            dispose();
        }
        if (helper == null) {
            helperContext = app;
            TableInfo.forgetTables();
            helper = new SQLiteOpenHelper(app, "Application.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /** Closes the database; initialize opens it again. */
    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
            helperContext = null;
        }
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        }
        return helper.getWritableDatabase();
    }
}
