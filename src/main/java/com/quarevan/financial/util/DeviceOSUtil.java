package com.quarevan.financial.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor ROM the device runs, as StatusBarUtil needs it for the status bar: MIUI and Flyme
 * have their own dark-icon switches instead of the light-status-bar flag.
 */
public final class DeviceOSUtil {

    private DeviceOSUtil() {
    }

    /** A MIUI ROM: it sets "ro.miui.ui.version.name". */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    /** A Flyme ROM: its build display id names it. */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** An EMUI ROM: it sets "ro.build.version.emui". */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.emui"));
    }

    /** Below API 21 the status bar colour can't be set, only the translucent flag. */
    public static boolean useTranslucentStatusFlag() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** MIUI has no light-status-bar flag of its own; it uses its dark-mode extra flag. */
    public static boolean lacksLightStatusBarSupport() {
        return isMiui();
    }

    /** Flyme ignores the light-status-bar flag; it uses its own window flag. */
    public static boolean ignoresLightStatusBarFlag() {
        return isFlyme();
    }

    /** MIUI needs its dark-mode extra flag besides the platform's light-status-bar bit. */
    public static boolean needsMiuiDarkModeFlag() {
        return isMiui();
    }

    /** EMUI draws a transparent status bar wrongly before Android 8. */
    public static boolean requiresOreoForStatusBar() {
        return isEmui();
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
