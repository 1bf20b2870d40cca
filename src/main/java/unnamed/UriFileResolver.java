/*
 * Maps a URI path of the form /tag/path to a file under the root registered for that tag. It
 * canonicalizes the result and throws SecurityException for any file that resolves outside that
 * root. Unknown tags and canonicalization failures go to DispatchHandler.throwIllegalArgument.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class UriFileResolver {

    public final HashMap<String, File> rootsByName = new HashMap<>();

    public final File resolveFile(Uri uri) {
        final String encodedPath = uri.getEncodedPath();
        // Searching from index 1 skips the leading slash; for example, /docs/a%20b.txt gives tag
        // docs and path a b.txt. A path with no second slash gives -1, and substring then throws.
        final int separatorIndex = encodedPath.indexOf('/', 1);
        final String tag = Uri.decode(encodedPath.substring(1, separatorIndex));
        final String path = Uri.decode(encodedPath.substring(separatorIndex + 1));
        final File root = rootsByName.get(tag);
        if (root != null) {
            File file = new File(root, path);
            try {
                // Canonicalizing resolves .. segments and links, so the containment check sees the
                // real location.
                file = file.getCanonicalFile();
            } catch (IOException e) {
                DispatchHandler.throwIllegalArgument(file, "Failed to resolve canonical path for ");
                return null;
            }
            final String rootPath = root.getPath();
            if (file.getPath().equals(rootPath) || file.getPath().startsWith(
                    rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator)) {
                return file;
            } else {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
        } else {
            DispatchHandler.throwIllegalArgument(uri, "Unable to find configured root for ");
            return null;
        }
    }
}
