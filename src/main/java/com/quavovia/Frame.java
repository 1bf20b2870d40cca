/*
 * Holds the app-wide Context, the server and platform settings, and a singleton that owns the
 * SQLite database file and a background toast thread. init copies the bundled database out of
 * assets on first run, or passes an existing file to DBUpdater, and getDB calls init lazily before
 * handing out a handle that it reopens when closed. setAppContext has to run before init,
 * getDataPath or any toast, since they all read the static context. toastPrompt posts text to a
 * HandlerThread created on first use, and exit quits that thread's looper.
 */
package com.quavovia;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovia.util.ErrorHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 框架类，只是在这个类中调用各个功能类的接口，如果没有在这个类中增加接口功能，则原则上不允许在这个类中增加代码。
 */
public final class Frame {
    private static final String LOG_TAG = "Frame";

    // 应用环境
    private static Context appContext;
    // 应用版本号
    public static String WAC_VERSION = "4.0";
    // 平台标识
    public static String PLATFORM = "41";
    // 应用标识
    public static final String APP = "3";
    // 设备id
    public static String DEVICE_UUID = null;
    // 网络地址
    public static String SITE_URL = "https://www.finances.example";
    // 网络地址
    public static String CARD_SITE_URL = "http://card.finances.example";
    // 网络地址
    public static String COMMON_URL = "http://common.finances.example";
    // 网络端口 443
    public static int SITE_PORT = 443;

    private Frame() {
    }

    public static Context getAppContext() {
        return Frame.appContext;
    }

    /**
     * Keeps the application context rather than the one passed in. A null argument leaves any
     * earlier context in place.
     */
    public static void setAppContext(Context tappContext) {
        if (tappContext != null) {
            appContext = tappContext.getApplicationContext();
        }
    }

    // 数据库文件名
    public static final String DB_FILE_NAME = "finances.db";
    private static String DB_FILE_PATH = null;
    private static String APP_DATA_PATH = null;
    // Android平台
    public static final String PLATFORM_ANDROID_PHONE = "41";

    public static final int SOURCE_LANROVAN_MAIN = 0;
    public static final int SOURCE_LANROVAN_TAKEPIC = 1;
    public static final int SOURCE_LANROVAN_TRAVAL = 2;
    public static final int SOURCE_LANROVAN_INTELL = 3;
    public static int SOURCE_TYPE = SOURCE_LANROVAN_MAIN;

    public static String SUPPORT_SOURCES = "0";

    /**
     * Attachments are supported for every source type except SOURCE_LANROVAN_TRAVAL.
     */
    public static boolean isSupportAttachment() {
        if (SOURCE_TYPE == SOURCE_LANROVAN_MAIN
                || SOURCE_TYPE == SOURCE_LANROVAN_TAKEPIC
                || SOURCE_TYPE == SOURCE_LANROVAN_INTELL)
            return true;
        else
            return false;
    }

    /**
     * Built once from the data directory and then cached; for example, a data dir of
     * /data/data/pkg gives /data/data/pkg/finances.db.
     */
    public static String getDatabasePath() {
        if (DB_FILE_PATH == null) {
            StringBuilder builder = new StringBuilder(getDataPath());
            builder.append("/").append(DB_FILE_NAME);
            DB_FILE_PATH = builder.toString();
        }
        return DB_FILE_PATH;
    }

    /**
     * Asks PackageManager for the app's data directory once and caches it. If the lookup fails, it
     * logs the error, records it through logFile and returns null without caching, so the next
     * call tries again.
     */
    public static String getDataPath() {
        if (APP_DATA_PATH != null) {
            return APP_DATA_PATH;
        }
        PackageManager pm = appContext.getPackageManager();
        String strPackName = appContext.getPackageName();
        try {
            return APP_DATA_PATH = pm.getPackageInfo(strPackName, 0).applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            log(LOG_TAG, e.getMessage() == null ? "" : e.getMessage());
            logFile(e);
        }
        return null;
    }

    private SQLiteDatabase myDb = null;
    private boolean mIsInited;

    public synchronized boolean isInited() {
        return mIsInited;
    }

    /**
     * Runs init on first use, then returns the handle from openDB. That handle can be null,
     * because openDB only logs an open failure.
     */
    public synchronized SQLiteDatabase getDB() {
        if (!mIsInited) {
            init();
        }
        return openDB();
    }

    /**
     * Opens read-write only when there is no handle or the current one was closed. A failure is
     * logged and leaves myDb as it was.
     */
    private SQLiteDatabase openDB() {
        if (myDb == null || !myDb.isOpen())
            try {
                myDb = SQLiteDatabase.openDatabase(getDatabasePath(), null,
                        SQLiteDatabase.OPEN_READWRITE);
            } catch (Exception e) {
                log(LOG_TAG, "Open DB: error = ", e);
            }
        return myDb;
    }

    // 单体类实例
    private static Frame self = null;

    /**
     * Creates the singleton lazily under the class lock, so concurrent first calls share one
     * instance.
     */
    public static synchronized Frame getInstance() {
        if (self == null) {
            self = new Frame();
        }
        return self;
    }

    /**
     * Returns false when no context has been set or the asset copy fails. In both cases mIsInited
     * stays false, so a later call retries. When the file already exists, DBUpdater upgrades it
     * instead, and either successful path sets mIsInited.
     */
    public synchronized boolean init() {
        boolean bRet = true;
        if (!mIsInited) {
            Log.e(LOG_TAG, "frame init start !!!!");
            if (appContext == null)
                bRet = false;
            else {
                // Whether the file exists decides between copying the bundled database and
                // upgrading the one already there.
                File dbFile = new File(getDatabasePath());
                if (!dbFile.exists()) {
                    if (!generateDBFile(false)) {
                        mIsInited = false;
                        return false;
                    }
                } else {
                    DBUpdater updater = new DBUpdater(openDB());
                    updater.updateDb();
                }
                mIsInited = true;
            }
        }
        return bRet;
    }

    /**
     * Overwrites the database with the bundled copy under the instance lock. It then drops and
     * rebuilds the GlobalInfo singleton so that it rereads the fresh profile table;
     * GlobalInfo.reset also clears session cookies.
     */
    public void reset(boolean isDebug) {
        synchronized (this) {
            generateDBFile(true);
        }

        GlobalInfo.reset();
        GlobalInfo.getInstance();
    }

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Creates the worker thread and its ToastHandler once. Clearing mToast makes toast rebuild its
     * view on the new thread.
     */
    private synchronized Handler initGlobalHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("GlobalThread");
            mHandlerThread.start();
            mToast = null;
            mHandler = new ToastHandler(mHandlerThread.getLooper());
        }
        return mHandler;
    }

    private static TextView mTvToast;

    private static Toast mToast;

    /**
     * Runs on the handler thread. The inflated view and the Toast are built once and reused, and
     * only the text changes per call.
     */
    private static void toast(String prompt) {
        if (mToast == null || mTvToast == null) {
            LayoutInflater inflater = LayoutInflater.from(Frame
                    .getAppContext());
            View v = inflater.inflate(R.layout.toast,
                    null);
            mTvToast = (TextView) v.findViewById(R.id.tvToast);
            mToast = new Toast(getAppContext());
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(v);
        }

        mTvToast.setText(prompt);
        mToast.show();
    }

    private static final int MSG_TOAST = 1;

    private static class ToastHandler extends Handler {

        public ToastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST:
                    toast((String) msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Reads mHandler without the lock as a fast path; if it is unset, initGlobalHandler creates it
     * under the lock. The prompt travels as msg.obj and is shown asynchronously.
     */
    public void toastPrompt(String prompt) {
        Handler handler = mHandler;
        if (handler == null)
            handler = initGlobalHandler();
        Message msg = handler.obtainMessage(MSG_TOAST);
        msg.obj = prompt;
        handler.sendMessage(msg);
    }

    /**
     * Does nothing if the singleton was never created.
     */
    public final static synchronized void exit() {
        if (self != null) {
            self.release();
        }
    }

    /**
     * Quitting the looper stops the worker thread. Setting mHandler to null makes the next
     * toastPrompt start a new one.
     */
    private void release() {
        if (mToast != null)
            mToast.cancel();
        if (mHandler != null && mHandler.getLooper() != null) {
            mHandler.getLooper().quit();
            mHandler = null;
        }

    }

    /**
     * The update has no where clause, so it writes the version into every TBL_USERINFO row; a null
     * version is ignored.
     */
    public void upgradeAppVersion(String appVersion) {
        if (appVersion != null) {
            getInstance().getDB().execSQL(
                    "update TBL_USERINFO set appversion = ?",
                    new Object[] { appVersion });
        }
    }

    /**
     * Returns true only after a complete copy. With overwrite false and the file already present,
     * it copies nothing and returns false.
     */
    private boolean generateDBFile(boolean overwrite) {
        boolean bflag = false;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The open handle is closed first so the file can be deleted and replaced, and openDB
            // will reopen it later.
            if (myDb != null && myDb.isOpen()) {
                myDb.close();
                myDb = null;
            }
            String strDBPath = getDatabasePath();
            File dbFile = new File(strDBPath);
            if (!dbFile.exists() || overwrite) {
                if (overwrite) {
                    dbFile.delete();
                }
                // 从assets中复制初始数据库
                in = appContext.getAssets().open(DB_FILE_NAME);
                out = new FileOutputStream(dbFile);
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1. Zero-length reads
                // write nothing.
                while (bytesRead != -1) {
                    bytesRead = in.read(buffer, 0, 1024);
                    if (bytesRead > 0)
                        out.write(buffer, 0, bytesRead);
                }
                bflag = true;
            }
        } catch (Exception e) {
            // Once the output stream exists, a partial file may be on disk, so it is removed
            // rather than left looking like a valid database.
            if (out != null) {
                new File(getDatabasePath()).delete();
            }
            log(LOG_TAG, "GenerateDB e=", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bflag;
    }

    /**
     * Both log overloads print only when Config.DEBUG is set.
     */
    public static void log(String tag, String logInfo) {
        if (Config.DEBUG) {
            ErrorHandler.printLog(tag, logInfo);
        }
    }

    public static void log(String tag, String logInfo, Exception ex) {
        if (Config.DEBUG) {
            ErrorHandler.printLog(tag, logInfo, ex);
        }
    }

    /**
     * Unlike log, this always hands the throwable to ErrorHandler, whatever Config.DEBUG says.
     */
    public static void logFile(Throwable ex) {
        ErrorHandler.collectLogInfo(getAppContext(), ex, false);
    }

}
