/*
 * Per-key record in a DiskLruCache that holds one length, one clean file and one ".tmp" dirty file
 * for each of the cache's valueCount values, along with the current editor and an error flag.
 */
package unnamed;

import java.io.File;

public final class Entry {
    public final File[] cleanFiles;
    public Editor currentEditor;
    public final DiskLruCache cache;
    public final File[] dirtyFiles;
    public boolean hasErrors;
    public final String key;
    public final long[] lengths;

    public Entry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int prefixLength = builder.length();
        // For key "k" with two values the files are k.0 and k.0.tmp, then k.1 and k.1.tmp;
        // setLength trims the builder back to "k." before the next index.
        for (int i = 0; i < cache.valueCount; i++) {
            builder.append(i);
            this.cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(directory, builder.toString());
            builder.setLength(prefixLength);
        }
    }

    /**
     * Each length is preceded by a space, so lengths {3, 10} give " 3 10" and zero values give an
     * empty string.
     */
    public final String getLengths() {
        StringBuilder sb = new StringBuilder();
        for (long value : this.lengths) {
            sb.append(' ');
            sb.append(value);
        }
        return sb.toString();
    }
}
