package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Leaving the main screen leaves the app: the screens still open above or below it close too (not
 * when the main screen is only being recreated).
 */
public final class AppExitHelper {
    private AppExitHelper() {
    }

    public static void onAppExit(Activity activity) {
        if (activity.isFinishing()) {
            ActivityUtils.finishOtherActivities(activity.getClass());
        }
    }
}
