package com.lanrovan.android.bbs.lib.profession.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrovan.lib.common.sdk.SDKManager;

/** Whether another app is installed on the device. */
public class BBSAppInstallerUtils {

    public static boolean isAppInstalled(String packageName) {
        Context context = SDKManager.getInstance().getContext();
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
