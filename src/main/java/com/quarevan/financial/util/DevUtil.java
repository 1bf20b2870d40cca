/*
 * Developer helpers: a clickable debug icon that opens the environment-settings screen and reports
 * the click to the analytics SDK, dp-to-pixel conversion, and wiping the app's shared preferences.
 * dpToPx and clearSharedPrefs read the context held by SDKManager rather than any context passed
 * in, so that manager must already hold one.
 */
package com.quarevan.financial.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarevan.financial.activity.AppEnvSettingActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

public class DevUtil {

    /**
     * Does nothing unless the view is a ViewGroup and a drawable named debug_ic_debug exists in
     * the app package. The icon is added before it is sized, so getLayoutParams returns the
     * parent's default params and is not null; those are then set to 48dp square with 11dp
     * padding.
     */
    public static void addDebugIcon(View view) {
        if (isIconDisabled())  return;
        if (!(view instanceof ViewGroup)) return;
        final Context context = view.getContext();
        int drawableId = context.getResources().getIdentifier("debug_ic_debug", "drawable", context.getPackageName());
        if (drawableId <= 0) return;
        ImageView img = new ImageView(context);
        ((ViewGroup) view).addView(img);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = dpToPx(48);
        lp.height = dpToPx(48);
        img.setLayoutParams(lp);
        img.setPadding(dpToPx(11), dpToPx(11), dpToPx(11), dpToPx(11));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageResource(drawableId);
        img.setOnClickListener(v -> onDebugIconClick(context, v));
    }

    @SensorsDataInstrumented
    private static void onDebugIconClick(Context context, View v) {
        openEnvSetting(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // The debug icon is always disabled
    private static boolean isIconDisabled() {
        return true;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: at density 2.75, 48dp
     * gives 132.0 + 0.5, which becomes 132, and 11dp gives 30.25 + 0.5, which becomes 30.
     */
    private static int dpToPx(float dp) {
        final float scale = SDKManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds the private data path from the package name and deletes the entries directly inside
     * shared_prefs, while the folder itself is kept.
     */
    @SuppressLint("SdCardPath")
    public static void clearSharedPrefs() {
        clearDirectory(new File("/data/data/" + SDKManager.getInstance().getContext().getPackageName() + "/shared_prefs"));
    }

    public static void openEnvSetting(Context context) {
        openEnvSetting(context, null);
    }

    public static void openEnvSetting(Context context, String debugScheme) {
        AppEnvSettingActivity.start(context, debugScheme);
    }

    /**
     * Returns silently for a null, missing or non-directory path, and ignores the result of each
     * delete.
     */
    private static void clearDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory())  return;
        File[] files = directory.listFiles();
        for (File file : files)
            file.delete();
    }

}
