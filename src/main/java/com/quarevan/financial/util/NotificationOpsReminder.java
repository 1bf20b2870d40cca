/*
 * Decides when to remind the user that notifications are off, checks whether they are enabled, and
 * opens a settings screen where they can be turned on. Reminder state lives in two long
 * preferences: the time the interval is measured from, and how many reminders have been shown.
 * isNotificationEnabled uses a reflection path on API 18 only. openNotificationSettings picks an
 * intent by API level and starts it only if some activity can handle it.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Method;

/**
 * 消息推送操作提醒
 */

public class NotificationOpsReminder {

    /**
     * Time the reminder interval is measured from; 0 means it has not been recorded yet.
     */
    private static final String KEY_FIRST_NOTIFY_DISABLE = "key_first_notify_disable";
    /**
     * Number of reminders returned as due so far.
     */
    private static final String KEY_NOTIFY_REMIND_TIMES = "key_notify_remind_times";

    /**
     * The first call only records the time and returns false. After that, the gap needed grows
     * with the count: 3 days before the first reminder, 11 before the second, and 31 before each
     * later one. Example: count 0 with a time recorded 4 days ago gives gap 4 ≥ 3, so it returns
     * true, the count becomes 1 and the time resets to currentTime, and the next reminder then
     * needs 11 days.
     */
    public static boolean shouldRemindNotify(Context context, long currentTime) {
        boolean remind = false;
        long firstNotifyDisableTime = UtlPreferences.getLongPreference(context, KEY_FIRST_NOTIFY_DISABLE, 0L);
        if (0L != firstNotifyDisableTime) {
            //计算距离第一次通知栏关闭的时间间隔.
            int gap = Helper.daysBetween(firstNotifyDisableTime, currentTime);
            //获取提醒次数
            int remindTimes = (int) UtlPreferences.getLongPreference(context, KEY_NOTIFY_REMIND_TIMES, 0L);
            if (0 == remindTimes) {
                //判断是否关闭消息通知，第一次3天以上提醒.
                if (gap >= 3) {
                    remind = true;
                }
            } else if (1 == remindTimes) {
                //第二次11天提醒.
                if (gap >= 11) {
                    remind = true;
                }
            } else {
                //第三次31天提醒.
                if (gap >= 31) {
                    remind = true;
                }
            }

            //更新状态
            if (remind) {
                UtlPreferences.putLongPreference(context, KEY_NOTIFY_REMIND_TIMES, remindTimes + 1);
                UtlPreferences.putLongPreference(context, KEY_FIRST_NOTIFY_DISABLE, currentTime);
            }
        } else {
            //记录第一次关闭通知栏时间
            UtlPreferences.putLongPreference(context, KEY_FIRST_NOTIFY_DISABLE, System.currentTimeMillis());
        }
        return remind;
    }


    /**
     * 检测通知栏是否被关闭
     *
     * @return 当前应用的通知栏是否处于开启状态
     */
    public static boolean isNotificationEnabled(Context context) {
        // Only API 18 takes the reflection path; every other level asks NotificationManagerCompat.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) { //API 18， 无法用NotificationManagerCompat方式检测通知栏
            return isNotificationEnabledByAppOps(context);
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Calls AppOpsManager.checkOpNoThrow by reflection for the post-notification op with this
     * app's uid and package. Any reflection failure returns true.
     */
    private static boolean isNotificationEnabledByAppOps(Context context) {
        try {
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?> appOpsManagerClass = Class.forName("android.app.AppOpsManager");
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Method checkOpMethod = appOpsManagerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is not used.
            Object code = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
            Object object = checkOpMethod.invoke(appOpsManager, code, uid, packageName);
            // 0 is AppOpsManager.MODE_ALLOWED
            return Integer.valueOf(0).equals(object);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 前往“通知栏”设置界面，可手动启用
     */
    public static void openNotificationSettings(Activity mContext) {
        final String PACKAGE_URL_SCHEME = "package:";
        // Lollipop and later open the app's notification page with package and uid extras. 4.0 to
        // 4.4 open the app details page, and older versions open general settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            startSettingsIfResolvable(mContext, intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {// 4.0
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(PACKAGE_URL_SCHEME + mContext.getPackageName()));
            startSettingsIfResolvable(mContext, intent);
        } else {
            startSettingsIfResolvable(mContext, new Intent(Settings.ACTION_SETTINGS));// 其他low版本
        }
    }

    /**
     * Starts the activity only when resolveActivity finds a handler; otherwise the call does
     * nothing.
     */
    private static void startSettingsIfResolvable(Activity mContext, Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        // 查询是否有 能够处理当前intent的组件
        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) mContext.startActivity(intent);
    }
}
