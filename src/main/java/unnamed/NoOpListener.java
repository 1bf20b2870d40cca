package unnamed;

import java.io.File;

/** A file store that keeps nothing: every lookup misses, removals and writes do nothing. */
public final class NoOpListener implements FileStorage {
    @Override
    public File getFile(DigestUpdater id) {
        return null;
    }

    @Override
    public void remove(DigestUpdater id) {
    }

    @Override
    public void write(DigestUpdater id, MediaManager bytes) {
    }
}
