/*
 * Chooses directories for stored files. getStorageRoot returns a per-user folder under a hidden
 * external directory when write permission is granted and storage is mounted, and otherwise the
 * app's internal cache directory, memoized in cachePath. getUsableDir makes a usable subfolder in
 * the external or internal cache, and ensureDirectory creates a given path only while external
 * storage is mounted.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;

public abstract class FinanceStorage {

    /**
     * Fixed at class load; the folder name starts with a dot, so it is hidden from ordinary
     * listings.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.financesdk";
    public static String cachePath; //应用用于其他存储路径

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getStorageRoot() {
        // Without write permission the external folder is skipped entirely, even when storage is
        // mounted.
        if (ContextCompat.checkSelfPermission(AppContext.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (null != cachePath) {
                return cachePath;
            }
            // If reading the cache directory throws, null is returned and cachePath stays unset,
            // so the next call tries again.
            try {
                cachePath = AppContext.getInstance().getContext().getCacheDir().getPath();
                return cachePath;
            } catch (Throwable throwable) {
                return null;
            }
        }
        String state = Environment.getExternalStorageState();
        if (state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            AppContext.getInstance().getConfig();
            // The id is turned into a string by concatenation, so for an id of 42 the result is
            // rootPath + "/42".
            String userId = "" + AppContext.getInstance().getUserId();
            return rootPath + "/"
                    + (TextUtils.isEmpty(userId)
                    ? "/0"
                    : userId);
        } else {
            if (null != cachePath) {
                return cachePath;
            }
            try {
                cachePath = AppContext.getInstance().getContext().getCacheDir().getPath();
                return cachePath;
            } catch (Throwable throwable) {
                return null;
            }
        }
    }

    public static File getUsableDir() {
        File appCacheDir;
        String state = Environment.getExternalStorageState();
        if (state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            appCacheDir = AppContext.getInstance().getContext().getExternalCacheDir();
        } else {
            appCacheDir = AppContext.getInstance().getContext().getCacheDir();
        }
        File usableDir = new File(appCacheDir, "/usable");
        if (!usableDir.exists()) {
            // When mkdirs fails the method returns null, so callers must handle a missing
            // directory.
            if (!usableDir.mkdirs()) {
                usableDir = null;
            }
        }
        return usableDir;
    }

    public static void ensureDirectory(String path) {
        String sState = Environment.getExternalStorageState();
        if (!sState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }
}
