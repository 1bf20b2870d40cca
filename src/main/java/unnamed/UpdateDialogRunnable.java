package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * The "new version" dialog: updating downloads the package in the background (AppUpgrade.store)
 * and installs it when done; a forced update has no "later" button and can't be cancelled.
 */
public final class UpdateDialogRunnable implements Runnable {
    public final String descriptor;
    public final String apkUrl;
    public final String version;
    public final Activity activity;
    public final boolean forced;

    public UpdateDialogRunnable(String descriptor, String apkUrl, String version, Activity activity, boolean forced) {
        this.descriptor = descriptor;
        this.apkUrl = apkUrl;
        this.version = version;
        this.activity = activity;
        this.forced = forced;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.inflateView();
        dialog.setTitleText("发现新版本 " + version);
        dialog.setContentText(descriptor);
        dialog.setConfirmButton("立即更新", v -> {
            UpdateDownloader store = AppUpgrade.store;
            if (!store.downloading) {
                String path = new File(activity.getExternalFilesDir(null), "update.apk").getAbsolutePath();
                store.startDownload(activity.getApplicationContext(), apkUrl, path, new ApkInstaller(activity));
            }
        });
        if (!forced) {
            dialog.setCancelButton("以后再说", v -> {
            });
        }
        dialog.dialog.setCancelable(!forced);
        dialog.show();
    }
}
