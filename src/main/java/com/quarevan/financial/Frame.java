package com.quarevan.financial;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The old task layer's frame: the app context, the request settings (hosts, platform, headers), the
 * local database finances.db (copied from the assets on first use, upgraded by DBUpdater after
 * that), toasts and logging.
 */
public final class Frame {
    private static final String TAG = "Frame";
    private static final String DB_FILE_NAME = "finances.db";

    public static String baseUrl = "https://8.finapp.example";
    public static String basicBizBaseUrl = "";
    public static String userActionHost = "https://8.finapp.example";
    public static String userActionUrl = userActionHost + "/useraction";
    public static String primaryDomain = ".finapp.example";
    public static String secondaryDomain = ".finances.example";
    public static String platform = "41";
    public static String systemName = "android";
    public static String requestVersion = "4.0";
    public static String userMark = "";
    public static String deviceUuid = "";
    public static String defaultDeviceId = "000000000000000";
    public static int retryCount = 1;

    /** The page showing the task layer's loading state, when one is registered. */
    public interface LoadingView {
        void setLoading(boolean loading);
    }

    private static Frame instance;
    private static LoadingView loadingView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SQLiteDatabase database;
    private boolean dbReady;

    private Frame() {
    }

    public static synchronized Frame getInstance() {
        if (instance == null) {
            instance = new Frame();
        }
        return instance;
    }

    public static Context getAppContext() {
        return FinanceApp.instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** The app's private files folder; downloads go below it. */
    public static String getRootPath() {
        return getAppContext().getFilesDir().getAbsolutePath();
    }

    public static LoadingView getLoadingView() {
        return loadingView;
    }

    public static void setLoadingView(LoadingView view) {
        loadingView = view;
    }

    public static Frame getDbManager() {
        return getInstance();
    }

    /**
     * The first call copies the bundled database when there is none yet and upgrades an existing
     * one; the connection is reopened when closed.
     */
    public synchronized SQLiteDatabase getDatabase() {
        File file = getAppContext().getDatabasePath(DB_FILE_NAME);
        if (!dbReady) {
            if (!file.exists()) {
                copyDatabase(file);
            } else {
                new DBUpdater(open(file)).updateDb();
            }
            dbReady = file.exists();
        }
        return open(file);
    }

    private SQLiteDatabase open(File file) {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    private static void copyDatabase(File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = getAppContext().getAssets().open(DB_FILE_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            file.delete();
            logException(e);
        }
    }

    /** Toasts may be asked for from any thread; they are shown on the main thread. */
    public void showToast(final String msg) {
        showToastWithIcon(msg, 0);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showIconToast(String msg, int icon) {
        showToastWithIcon(msg, icon);
    }

    /** An empty message shows nothing; the icon is not drawn, the toast is plain. */
    public void showToastWithIcon(final String msg, final int icon) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        mainHandler.post(() -> Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /** A web page's source handed over by its JS bridge. */
    public void handleSource(String html) {
        logDebug("HTML", html);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void reportException(Throwable e) {
        Log.e(TAG, "reported", e);
    }
}
