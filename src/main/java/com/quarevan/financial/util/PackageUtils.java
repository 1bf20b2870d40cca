package com.quarevan.financial.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class PackageUtils {

    /**
     * The activity on top of the current task: its short name (".activity.X") when it is in the
     * app's package, else the full class name; null when it can't be told.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return context.getPackageName().equals(tasks.get(0).topActivity.getPackageName())
                ? tasks.get(0).topActivity.getShortClassName() : tasks.get(0).topActivity.getClassName();
    }
}
