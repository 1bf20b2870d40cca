package unnamed;

import java.io.File;

/**
 * Names the directory of a disk cache.
 */
public interface FileProvider2 {
    File getCacheDirectory();
}
