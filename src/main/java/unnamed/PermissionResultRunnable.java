/*
 * Reports the current grant state of a permission list to the activity's
 * onRequestPermissionsResult without showing any request prompt.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

public final class PermissionResultRunnable implements Runnable {
    public final FragmentActivity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionResultRunnable(String[] permissions, FragmentActivity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        String[] perms = this.permissions;
        int[] results = new int[perms.length];
        FragmentActivity act = this.activity;
        PackageManager packageManager = act.getPackageManager();
        String packageName = act.getPackageName();
        int count = perms.length;

        for (int i = 0; i < count; ++i) {
            // Each entry is PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), in
            // the same order as permissions; an empty list yields an empty result array.
            results[i] = packageManager.checkPermission(perms[i], packageName);
        }

        // The activity receives the stored request code so it can match this result to its
        // request.
        act.onRequestPermissionsResult(this.requestCode, perms, results);
    }
}
