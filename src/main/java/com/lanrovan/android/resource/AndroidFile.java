package com.lanrovan.android.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file of the app's storage, named by its absolute path.
 */
public class AndroidFile {
    private final File file;

    private AndroidFile(String path) {
        this.file = new File(path);
    }

    public static AndroidFile fromPath(String path) {
        return new AndroidFile(path);
    }

    /**
     * Same as fromPath; the file itself is not created on disk.
     */
    public static AndroidFile create(String path) {
        return new AndroidFile(path);
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public boolean exists() {
        return file.exists();
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }
}
