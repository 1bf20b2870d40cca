/*
 * Turns a file path into a shareable Uri. From API 21 it uses FileProvider with the package name
 * plus ".planck.fileprovider" as the authority; below that it returns a plain file Uri.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class FileUriUtils {
    /**
     * This value is computed when the class loads, so AppContext must already hold the Application
     * at first use.
     */
    public static final String AUTHORITY = AppContext.getInstance().getApplication().getPackageName() + ".planck.fileprovider";

    public static Uri getUri(String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Application application = AppContext.getInstance().getApplication();
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            return FileProvider.getUriForFile(application, AUTHORITY, new File(fileName));
        }
        return Uri.fromFile(new File(fileName));
    }
}
