package com.lanrovan.android.monitorsdk.crash.file;

import java.io.File;
import java.util.Comparator;

/** Oldest report file first. */
public class LastModifiedComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
