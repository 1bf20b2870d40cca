/*
 * Application class that sets the static instance, prepares WebView data directories and lock
 * files for each process, and starts logging and SDK setup. attachBaseContext runs first. On
 * Android P or later, and only after the privacy policy was accepted, it gives non-main processes
 * their own WebView data directory suffix and checks the WebView lock files. It then calls
 * AppInitializer. onCreate initializes ErrorLogger, installs a default logger if none is set, and
 * calls SdkInitHelperNew.init by reflection.
 */
package com.quarevan.financial;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.AppInitializer;
import unnamed.PrefsUtils;
import unnamed.WrapperException;
import unnamed.ErrorLogger;
import unnamed.ErrorConsumer2;

public class FinanceApp extends Application {

    /**
     * Assigned in both attachBaseContext and onCreate, so it is already set before onCreate runs.
     */
    public static FinanceApp instance;

    /**
     * Unwraps one level of WrapperException, then ignores IOException and InterruptedException.
     * Anything else goes to the current thread's handler, e.g. a wrapped IllegalStateException
     * reaches the handler as the IllegalStateException itself.
     */
    public static void handleUncaught(Throwable throwable) {
        if (throwable instanceof WrapperException) {
            throwable = throwable.getCause();
        }
        if (!(throwable instanceof IOException) && !(throwable instanceof InterruptedException)) {
            Thread currentThread = Thread.currentThread();
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(currentThread, throwable);
            }
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Assigned before anything else in this method runs.
        instance = this;
        super.attachBaseContext(context);
        boolean privacyAgreed = PrefsUtils.getSharedPrefs(null).getBoolean("isAgreePrivacyPolicy", false);
        // Android P is the level that provides WebView.setDataDirectorySuffix; any failure in this
        // block is swallowed, so startup continues.
        if (privacyAgreed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                HashSet<String> lockPaths = new HashSet<>(4);
                String absolutePath = getDataDir().getAbsolutePath();
                ActivityManager activityManager = (ActivityManager) getSystemService("activity");
                String processName;
                if (activityManager != null) {
                    // The current process name comes from matching this pid among the running
                    // processes. When none matches or the service is missing, the package name is
                    // used, which makes the process count as the main one.
                    Iterator<ActivityManager.RunningAppProcessInfo> it = activityManager.getRunningAppProcesses().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            processName = this.getPackageName();
                            break;
                        }
                        ActivityManager.RunningAppProcessInfo processInfo = it.next();
                        if (processInfo.pid == android.os.Process.myPid()) {
                            processName = processInfo.processName;
                            break;
                        }
                    }
                } else {
                    processName = this.getPackageName();
                }
                // A secondary process gets its own WebView data directory through the suffix,
                // which must be set before any WebView is created in that process; its lock paths
                // then carry the _processName suffix.
                if (!TextUtils.equals(this.getPackageName(), processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processName = this.getPackageName();
                    }
                    WebView.setDataDirectorySuffix(processName);
                    processName = "_" + processName;
                    lockPaths.add(absolutePath + "/app_webview" + processName + "/webview_data.lock");
                    // When Build.BRAND matches the string in this check, the app_hws_webview
                    // directories are checked as well.
                    if ("huawei".equalsIgnoreCase(Build.BRAND)) {
                        lockPaths.add(absolutePath + "/app_hws_webview" + processName + "/webview_data.lock");
                    }
                } else {
                    // The main process checks both the unsuffixed directory and one carrying its
                    // own suffix.
                    processName = "_" + processName;
                    lockPaths.add(absolutePath + "/app_webview/webview_data.lock");
                    lockPaths.add(absolutePath + "/app_webview" + processName + "/webview_data.lock");
                    if ("huawei".equalsIgnoreCase(Build.BRAND)) {
                        lockPaths.add(absolutePath + "/app_hws_webview/webview_data.lock");
                        lockPaths.add(absolutePath + "/app_hws_webview" + processName + "/webview_data.lock");
                    }
                }
                // only the first existing lock file is checked; a stale one is recreated
                for (String lockPath : lockPaths) {
                    // HashSet does not keep insertion order, so which existing lock file gets
                    // checked is not fixed.
                    File file = new File(lockPath);
                    if (file.exists()) {
                        boolean deleted;
                        try {
                            RandomAccessFile raf = new RandomAccessFile(file, "rw");
                            try {
                                // tryLock returns null when another process holds the lock; a lock
                                // obtained here is released at once and the loop ends, leaving the
                                // file in place.
                                FileLock lock = raf.getChannel().tryLock();
                                if (lock != null) {
                                    lock.close();
                                    break;
                                }
                            } finally {
                                raf.close();
                            }
                            // A file locked elsewhere is deleted and, if the delete succeeded,
                            // recreated empty.
                            deleted = file.delete();
                        } catch (Throwable e) {
                            // If opening or locking throws, the file is likewise deleted and
                            // recreated, and the loop ends.
                            if (file.exists() && file.delete() && !file.exists()) {
                                file.createNewFile();
                            }
                            break;
                        }
                        if (deleted && !file.exists()) {
                            file.createNewFile();
                        }
                        break;
                    }
                }
            } catch (Throwable unused) {
            }
        }
        try {
            // An Exception from AppInitializer.initWith is ignored, so base-context attachment
            // still completes.
            AppInitializer.initWith(context);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        ErrorLogger.initLogging(this);
        ErrorLogger.initCrash(this);
        ErrorLogger.initAnalytics(this);

        // Calls dalvik.system.VMRuntime.setHiddenApiExemptions through reflection on Class's own
        // forName and getDeclaredMethod; any failure is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Method forNameMethod = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class vmRuntimeClass = (Class) forNameMethod.invoke(null, new Object[]{"dalvik.system.VMRuntime"});
                Method getRuntimeMethod = (Method) getDeclaredMethodMethod.invoke(vmRuntimeClass, new Object[]{"getRuntime", null});
                ((Method) getDeclaredMethodMethod.invoke(vmRuntimeClass, new Object[]{"setHiddenApiExemptions", new Class[]{String[].class}})).invoke(getRuntimeMethod.invoke(null, new Object[0]), new Object[]{new String[]{"L"}});
            } catch (Throwable unused) {
            }
        }
        // A default ErrorConsumer2 is installed only when the ErrorLogger calls above left no
        // logger set.
        if (ErrorLogger.getLogger() == null) {
            ErrorLogger.setLogger(new ErrorConsumer2());
        }
        try {
            // The SDK helper is looked up by name at runtime, so a missing class or init method
            // only raises an exception, which is ignored.
            Class<?> sdkInitClass = Class.forName("com.quarevan.financial.SdkInitHelperNew");
            sdkInitClass.getDeclaredMethod("init", new Class[]{Context.class}).invoke(sdkInitClass, new Object[]{this});
        } catch (Exception unused) {
        }
    }
}
