/*
 * Handles clicks on a notification-permission dialog from the main activity. Type 0 confirms. On
 * Android 13 and later, if POST_NOTIFICATIONS is not granted, it shows a second confirm dialog.
 * Otherwise it opens the system notification settings for the app, building the intent by API
 * level and falling back to the app details screen. Every type then dismisses the dialog, clears
 * permissionDialogShowing and passes the click to the autotrack helper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarevan.financial.activity.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PermissionDialogClickListener implements View.OnClickListener {
  public final int type;
  public final MainActivity activity;
  public final NotifyDialogBuilder dialog;

  public PermissionDialogClickListener(MainActivity activity, NotifyDialogBuilder dialog, int type) {
    this.type = type;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    MainActivity activity;
    switch (this.type) {
      case 0: {
        activity = this.activity;
        String[] tabTags = MainActivity.tabTags;
        Context context = activity.activity;
        // checkSelfPermission gives 0 when the permission is held, so any other value means it is
        // not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
            != 0) {
          ConfirmDialog confirmDialog2 = new ConfirmDialog(context);
          confirmDialog2.inflateView();
          confirmDialog2.setTitleText("示例应用申请通知权限");
          confirmDialog2.setContentText("申请通知权限，用于应用内消息通知");
          confirmDialog2.setConfirmButton("确定", new ClickDispatcher(context, 11));
          confirmDialog2.setCancelButton("取消", new TrackingClickListener(1));
          confirmDialog2.show();
        } else {
          Intent intent = new Intent();
          // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try {
            // API 26 and later put the package in the platform's package extra. API 21 to 25 use
            // the app_package and app_uid extras. Older versions open the app details screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
              intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
              intent.putExtra("app_package", context.getPackageName());
              intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
              intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
              intent.addCategory("android.intent.category.DEFAULT");
              intent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            context.startActivity(intent);
          } catch (Exception e) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
          }
        }
        // Dismissal and the flag reset happen only after the settings or prompt step, on both
        // paths.
        this.dialog.dismiss();
        activity.permissionDialogShowing = false;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        break;
      }
      default: {
        activity = this.activity;
        String[] tabTags = MainActivity.tabTags;
        this.dialog.dismiss();
        activity.permissionDialogShowing = false;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        break;
      }
    }

  }

}
