/*
 * Contract for writing, locating and removing files keyed by DigestUpdater values.
 */
package unnamed;

import java.io.File;

public interface FileStorage {

    File getFile(DigestUpdater id);

    void remove(DigestUpdater id);

    void write(DigestUpdater id, MediaManager bytes);

}
