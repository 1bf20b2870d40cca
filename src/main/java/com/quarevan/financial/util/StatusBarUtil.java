/*
 * Makes an activity's window draw under the status bar, then switches the status bar icons between
 * dark and light using plain system UI flags, MIUI extra flags or Meizu layout fields.
 * translucentWindow picks the path from the SDK level and DeviceOSUtil checks, and records it in
 * the static statusBarMode. applyStatusBarMode reads that mode later, so it does real work only
 * after translucentWindow has run. The device-specific setters use reflection and return false
 * rather than throwing.
 */
package com.quarevan.financial.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtil {
    /**
     * Shared by every window: 0 means nothing recorded, 1 MIUI, 2 Flyme, 3 the plain API 23 path.
     * It is set in translucentWindow and dispatched in applyStatusBarMode, and it is never reset,
     * so the latest call that reaches the full path decides it for all later calls.
     */
    @StatusBarUtil.StatusBarType
    private static int statusBarMode = 0;

    public StatusBarUtil() {
    }

    public static void translucentStatusBar(@NonNull Activity activity) {
        translucentWindow(activity.getWindow());
    }

    /**
     * Does nothing for a null window or when isStatusBarSupported is false. Because the vendor
     * checks run after the API 23 check and overwrite it, a device matching both MIUI and Flyme
     * ends with mode 2.
     */
    public static void translucentWindow(Window window) {
        if (window != null) {
            if (isStatusBarSupported()) {
                applyCutoutMode(window);
                // The full path is skipped when DeviceOSUtil.useTranslucentStatusFlag() holds, or
                // when MIUI runs below API 23; those windows take the else branch.
                if (!DeviceOSUtil.useTranslucentStatusFlag() && (!DeviceOSUtil.isMiui() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.getDecorView().setSystemUiVisibility(1280);
                        // Both branches swap the same two window flags and differ only in the
                        // colour: 0 when isNotMiuiOrFlyme holds on API 23 and above, otherwise
                        // 1073741824.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isNotMiuiOrFlyme()) {
                            window.clearFlags(67108864);
                            window.addFlags(-2147483648);
                            window.setStatusBarColor(0);
                        } else {
                            window.clearFlags(67108864);
                            window.addFlags(-2147483648);
                            window.setStatusBarColor(1073741824);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        statusBarMode = 3;
                        // ORs the bit into the visibility set above instead of replacing it, so
                        // the layout flags from the first call stay.
                        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
                    }

                    if (DeviceOSUtil.isMiui()) {
                        statusBarMode = 1;
                    }

                    if (DeviceOSUtil.isFlyme()) {
                        statusBarMode = 2;
                    }
                } else {
                    // Mask and value are equal, so only this one flag is turned on and every other
                    // window flag keeps its state.
                    window.setFlags(67108864, 67108864);
                }

            }
        }
    }

    /**
     * Always requests the non-dark variant. Returns true without touching the window for mode 0 or
     * an unknown mode; otherwise returns the setter's result.
     */
    public static boolean applyStatusBarMode(@NonNull Activity activity) {
        if (statusBarMode == 0) {
            return true;
        } else if (statusBarMode == 1) {
            return setMiuiDarkMode(activity.getWindow(), false);
        } else if (statusBarMode == 2) {
            return setFlymeDarkMode(activity.getWindow(), false);
        } else {
            return statusBarMode == 3 ? setMarshmallowDarkMode(activity.getWindow(), false) : true;
        }
    }

    /**
     * With dark, the flag is passed as both value and mask; otherwise 0 under the same mask clears
     * just that bit. A null window, or any reflection failure such as the class being absent on
     * other systems, gives false.
     */
    private static boolean setMiuiDarkMode(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (dark) {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                } else {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                }

                return true;
            } catch (Exception e) {
                ;
            }
        }

        return false;
    }

    /**
     * Applies the system UI flags first, then does a read-modify-write of the meizuFlags field on
     * the window's attributes; setAttributes pushes the changed copy back. Example: flags 6 with
     * bit 2 cleared gives 4. Returns false if the fields are absent, but the flags from the first
     * step stay applied.
     */
    private static boolean setFlymeDarkMode(Window window, boolean dark) {
        if (window != null) {
            setMarshmallowDarkMode(window, dark);

            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt((Object) null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                ;
            }
        }

        return false;
    }

    /**
     * Replaces the decor visibility with a base of 8192 for dark, or 256 otherwise, plus the flags
     * buildSystemUiFlags carries over. It then adds the MIUI flag when DeviceOSUtil asks for it,
     * and reports true whatever that call returns.
     */
    @TargetApi(23)
    private static boolean setMarshmallowDarkMode(Window window, boolean dark) {
        int lightule = 256;
        int systemUi = buildSystemUiFlags(window, dark ? 8192 : lightule);
        window.getDecorView().setSystemUiVisibility(systemUi);
        if (DeviceOSUtil.needsMiuiDarkModeFlag()) {
            setMiuiDarkMode(window, dark);
        }

        return true;
    }

    /**
     * True only when both DeviceOSUtil checks are false; translucentWindow uses it to choose
     * colour 0.
     */
    private static boolean isNotMiuiOrFlyme() {
        return !DeviceOSUtil.lacksLightStatusBarSupport() && !DeviceOSUtil.ignoresLightStatusBarFlag();
    }

    /**
     * Requires API 19, and also API 26 on devices where DeviceOSUtil.requiresOreoForStatusBar()
     * holds.
     */
    private static boolean isStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (!DeviceOSUtil.requiresOreoForStatusBar() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * layoutInDisplayCutoutMode exists only from API 28, so lower levels skip this step.
     */
    private static void applyCutoutMode(@NonNull Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
        }

    }

    // Carries over the layout and visibility flags already set on the decor view.
    @TargetApi(23)
    private static int buildSystemUiFlags(Window window, int light) {
        int systemUi = light;
        // Example: light 256 with a current visibility holding 4 and 1024, but not 2, 4096 or 512,
        // gives 256 | 1024 | 4 = 1284. Testing 1024 twice changes nothing, since OR is idempotent.
        light = addFlagIfPresent(window, light, 1024);
        systemUi = addFlagIfPresent(window, light, 4);
        systemUi = addFlagIfPresent(window, systemUi, 2);
        systemUi = addFlagIfPresent(window, systemUi, 4096);
        systemUi = addFlagIfPresent(window, systemUi, 1024);
        systemUi = addFlagIfPresent(window, systemUi, 512);
        return systemUi;
    }

    /**
     * Reads the decor view's live visibility on each call. It adds flag to light only when every
     * bit of flag is set there; otherwise light is returned unchanged.
     */
    private static int addFlagIfPresent(Window window, int light, int flag) {
        int systemUi = window.getDecorView().getSystemUiVisibility();
        if ((systemUi & flag) == flag) {
            return light | flag;
        }

        return light;
    }

    /**
     * Source retention, so the marker on statusBarMode is dropped at compile time and checks
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface StatusBarType {
    }
}
