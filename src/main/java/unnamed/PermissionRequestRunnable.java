package unnamed;

import android.app.Activity;

import com.quarevan.financial.util.PermissionUtils$Permission;

import java.util.Collections;

/**
 * Asks for the camera (with its explanation) before the ID-card scan; the answer goes to the
 * scan's permission callback (TaggedCallback kind 0).
 */
public final class PermissionRequestRunnable implements Runnable {
    public final DevConfig config;
    public final Activity activity;
    public final PermissionUtils$Permission permission;
    public final int kind;

    public PermissionRequestRunnable(DevConfig config, Activity activity, PermissionUtils$Permission permission, int kind) {
        this.config = config;
        this.activity = activity;
        this.permission = permission;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmptyRunnable.requestPermissionList(activity, Collections.singletonList(permission), new TaggedCallback(0, config, activity));
    }
}
