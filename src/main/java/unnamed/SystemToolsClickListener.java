/*
 * One click listener whose action code decides what a system-tools screen button does. Codes 0 and
 * 1 open confirmation dialogs for clearing the web cache or the app cache, and their confirm
 * buttons are new listeners with codes 4 and 3. Code 2 opens the platform's app details settings
 * page. Code 3 clears web data, cached preferences, saved accounts and the login; code 4 or any
 * other value clears web data only. Both of those then show a toast and relaunch the app.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quarevan.financial.activity.SystemToolsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SystemToolsClickListener implements View.OnClickListener {
    /**
     * 0 to 3 select the cases below; any other value runs the web-data-only clear.
     */
    public final int action;
    public final SystemToolsActivity activity;

    public SystemToolsClickListener(SystemToolsActivity systemToolsActivity, int i) {
        this.action = i;
        this.activity = systemToolsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SystemToolsActivity systemToolsActivity = this.activity;
        switch (i) {
            case 0:
                ConfirmDialog confirmDialog = new ConfirmDialog(systemToolsActivity.activity);
                confirmDialog.inflateView();
                confirmDialog.setTitleText("清除网页缓存");
                confirmDialog.setContentText("是否确认删除网页缓存，清除完成后将自动重启应用");
                // Confirming reaches the default branch, which clears web data only.
                confirmDialog.setConfirmButton("确定", new SystemToolsClickListener(systemToolsActivity, 4));
                // Cancel is handled by a separate dialog listener.
                confirmDialog.setCancelButton("取消", new DialogClickListener(4));
                confirmDialog.dialog.setCancelable(true);
                confirmDialog.show();
                // The click is reported to the auto-track helper; the clearing branches 3 and
                // default do not report.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                ConfirmDialog confirmDialog2 = new ConfirmDialog(systemToolsActivity.activity);
                confirmDialog2.inflateView();
                confirmDialog2.setTitleText("清除应用缓存");
                confirmDialog2.setContentText("是否确认删除应用缓存，清除完成后将自动重启应用");
                // Confirming runs case 3, the full app-cache clear.
                confirmDialog2.setConfirmButton("确定", new SystemToolsClickListener(systemToolsActivity, 3));
                confirmDialog2.setCancelButton("取消", new DialogClickListener(4));
                confirmDialog2.dialog.setCancelable(true);
                confirmDialog2.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 2:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Targets the settings app's installed-app-details screen explicitly, and the
                // package URI names this app.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + systemToolsActivity.getPackageName()));
                systemToolsActivity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 3:
                systemToolsActivity.clearWebData();
                // Preferences, saved accounts and the login are cleared after the web data and
                // before the relaunch.
                EmptyRunnable.getCachePreferences().edit().clear().apply();
                UserAccountCache.INSTANCE.accountList.clear();
                AccountUtils.logout();
                ToastUtils.showShort("清除应用缓存成功", new Object[0]);
                Context context2 = AppContext.get().getContext();
                Intent launchIntentForPackage2 = context2.getPackageManager().getLaunchIntentForPackage(context2.getPackageName());
                // NEW_TASK together with CLEAR_TASK starts the launcher activity in a fresh task
                // and drops the current back stack, which serves as the restart.
                launchIntentForPackage2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context2.startActivity(launchIntentForPackage2);
                break;
            default:
                systemToolsActivity.clearWebData();
                ToastUtils.showShort("清除网页缓存成功", new Object[0]);
                Context context3 = AppContext.get().getContext();
                Intent launchIntentForPackage3 = context3.getPackageManager().getLaunchIntentForPackage(context3.getPackageName());
                launchIntentForPackage3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context3.startActivity(launchIntentForPackage3);
                break;
        }
    }
}
