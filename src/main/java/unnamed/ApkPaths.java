package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the contacts helper app's installer is looked for (ComponentHolder.installApk): the
 * external download directory, or the app's own data directory when that one can't be used.
 */
public final class ApkPaths {
    public static final String DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /** Whether a file can be written at the path: its directory exists (or is made) and is writable. */
    public static boolean isWritable(Context context, String path) {
        File dir = new File(path).getParentFile();
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }
}
