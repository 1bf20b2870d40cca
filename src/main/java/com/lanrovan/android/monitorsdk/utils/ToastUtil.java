package com.lanrovan.android.monitorsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The monitor's debug toasts (device scores and the like), shown only while showToast is on
 * (MonitorConfig's show-toast switch).
 */
public final class ToastUtil {
    public static boolean showToast;

    private ToastUtil() {
    }

    public static void showToast(final Context context, final String text) {
        if (!showToast || context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
