package com.lanrovan.android.monitorsdk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.lanrovan.android.monitorsdk.data.ReportField;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * What the monitor reads off the device and the app for its reports.
 */
public final class MonitorUtils {
    private MonitorUtils() {
    }

    /**
     * STACK_TRACE: the throwable's printed stack (after message, if any); STACK_TRACE_HASH: a hash
     * of the frames of the throwable and its causes, without messages, so the same crash at
     * another time or with other values hashes the same.
     */
    public static String collectStackTrace(ReportField field, Throwable th, String message) {
        if (th == null) {
            return "";
        }
        if (field == ReportField.STACK_TRACE_HASH) {
            StringBuilder frames = new StringBuilder();
            for (Throwable t = th; t != null; t = t.getCause()) {
                frames.append(t.getClass().getName()).append('\n');
                for (StackTraceElement e : t.getStackTrace()) {
                    frames.append(e.getClassName()).append('.').append(e.getMethodName()).append('\n');
                }
            }
            return Integer.toHexString(frames.toString().hashCode());
        }
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        if (message != null) {
            writer.println(message);
        }
        th.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }

    /** One device or app field as text; null for a field that is not read off the device. */
    public static String collect(Context context, ReportField field) {
        switch (field) {
            case BRAND:
                return Build.BRAND;
            case PHONE_MODEL:
                return Build.MODEL;
            case PACKAGE_NAME:
                return context.getPackageName();
            case APP_VERSION_NAME:
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    return info.versionName;
                } catch (Exception e) {
                    return null;
                }
            case DEVICE_ID:
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case TOTAL_MEM_SIZE:
            case AVAILABLE_MEM_SIZE: {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am == null) {
                    return null;
                }
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                return String.valueOf(field == ReportField.TOTAL_MEM_SIZE ? info.totalMem : info.availMem);
            }
            case USER_CRASH_DATE:
                return String.valueOf(System.currentTimeMillis());
            case NETSTATE: {
                NetworkInfo info = getNetworkInfo(context);
                return info == null ? null : info.getTypeName();
            }
            default:
                return null;
        }
    }

    /** The custom data as "key = value" lines. */
    public static String createCustomInfoString(Map<String, String> customData) {
        StringBuilder sb = new StringBuilder();
        if (customData != null) {
            for (Map.Entry<String, String> e : customData.entrySet()) {
                sb.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
            }
        }
        return sb.toString();
    }

    /** The app's launcher activity (class name), or null. */
    public static String getLauncherActivity(Context context) {
        if (context == null) {
            return null;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }
}
