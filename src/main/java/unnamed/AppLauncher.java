package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another installed app by its package (the page's "openApp" call). When it is missing,
 * openType 1 opens its page in the app store instead; otherwise the call fails.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void openApp(Activity activity, String pkg, String name, int openType, DelayedTask task) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null && openType == 1) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        }
        if (intent == null) {
            task.failWithCode(1, "未安装" + name);
            return;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            task.callback("跳转成功");
        } catch (Exception e) {
            task.failWithCode(1, "跳转失败");
        }
    }
}
