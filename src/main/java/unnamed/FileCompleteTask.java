package unnamed;

import java.io.File;

/** Marks a cache file as just used, so the least recently used files are the ones trimmed. */
public final class FileCompleteTask implements Runnable {
    public final ResourceStore store;
    public final File file;

    public FileCompleteTask(ResourceStore store, File file) {
        this.store = store;
        this.file = file;
    }

    @Override
    public void run() {
        file.setLastModified(System.currentTimeMillis());
    }
}
