package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.lanrovan.lib.extension.app.AppContextStatic;

/** Leaving the app after the privacy policy is refused: forget the consent, close every screen. */
public final class AppState {
    private AppState() {
    }

    /** Forgets the privacy-policy consent, so it is asked again on the next start. */
    public static void reset() {
        PrefsUtils.getSharedPrefs(null).edit().remove("isAgreePrivacyPolicy").apply();
    }

    /** Closes every task of the app. */
    public static void quit() {
        Context context = AppContextStatic.getContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }
}
