/*
 * Opens the system installer for an APK file from an Activity by building a VIEW intent with the
 * APK MIME type. From Android N on, the file is exposed through a FileProvider content URI;
 * earlier versions pass a plain file URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstaller {
  public final Activity activity;

  public ApkInstaller(Activity activity) {
    this.activity = activity;
  }

  public void installApk(File file) {
    Activity activity = this.activity;
    Intent intent = new Intent();
    intent.addFlags(0x40000);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("android.intent.action.VIEW");
    Uri dataUri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(3);
      // The authority is the package name plus a fixed suffix, so a FileProvider with that
      // authority must be declared for this call to succeed.
      dataUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".update_apk.fileprovider", file);
    } else {
      dataUri = Uri.fromFile(file);
    }
    intent.setDataAndType(dataUri, "application/vnd.android.package-archive");
    try {
      // Starts only when the package manager resolves an activity for the intent; exceptions from
      // resolving or starting are swallowed.
      if (activity.getPackageManager().resolveActivity(intent, 65536) != null) {
        activity.startActivity(intent);
      }
    } catch (Exception ignored) {
    }

  }
}
