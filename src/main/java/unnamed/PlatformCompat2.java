/*
 * Static one-line wrappers around platform calls. They cover ART garbage-collection statistics
 * read through Debug.getRuntimeStat, clearing PopupWindow enter and exit transitions, camera
 * permission checks, permission requests, Drawable layout direction, MediaDescription media URIs
 * and the slot 0 device id.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.PermissionUtils;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.yanzhenjie.permission.PermissionActivity;

public abstract class PlatformCompat2 {

    /**
     * Runtime statistics come back as strings, not numbers, and must be parsed by the caller.
     */
    public static String getGcBlockingCount() {
        return Debug.getRuntimeStat("art.gc.blocking-gc-count");
    }

    public static void clearEnterTransition(PopupWindow popupWindow) {
        popupWindow.setEnterTransition(null);
    }

    public static String getGcBlockingTime() {
        return Debug.getRuntimeStat("art.gc.blocking-gc-time");
    }

    public static int checkCameraPermission(MegCardDetectActivity activity) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the camera
        // permission.
        return activity.checkSelfPermission("android.permission.CAMERA");
    }

    public static void requestPermissions(PermissionActivity activity, String[] strings) {
        // Uses request code 1, so results reach onRequestPermissionsResult with that code.
        activity.requestPermissions(strings, 1);
    }

    public static boolean setLayoutDirectionChecked(int i, Drawable drawable) {
        // Returns whether the direction change caused the drawable to change.
        return drawable.setLayoutDirection(i);
    }

    public static String getGcCount() {
        return Debug.getRuntimeStat("art.gc.gc-count");
    }

    public static void clearExitTransition(PopupWindow popupWindow) {
        popupWindow.setExitTransition(null);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static String getDeviceId(TelephonyManager telManager) {
        // Reads the device id of slot 0; the platform requires the phone-state permission for this
        // call and throws SecurityException without it.
        return telManager.getDeviceId(0);
    }

    public static void requestPermissions(android.app.Activity activity, String[] strings) {
        // Same request code 1 as the PermissionActivity overload, so both overloads report results
        // under one code.
        activity.requestPermissions(strings, 1);
    }

    /**
     * Same call as setLayoutDirectionChecked but ignores the boolean result.
     */
    public static void setLayoutDirection(int i, Drawable drawable) {
        drawable.setLayoutDirection(i);
    }
}
