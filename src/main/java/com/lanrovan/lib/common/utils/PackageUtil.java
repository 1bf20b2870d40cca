package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package information of the running app.
 */
public class PackageUtil {

    /** The app's versionName, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
