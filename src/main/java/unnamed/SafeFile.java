package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file written safely: writes go to newFile (the base file's name plus ".new"), which
 * {@link #rename} then moves over baseFile, so a failed write leaves the base file as it was.
 */
public final class SafeFile {
    public final File baseFile;
    public final File newFile;

    public SafeFile(File baseFile) {
        this.baseFile = baseFile;
        this.newFile = new File(baseFile.getPath() + ".new");
    }

    public FileInputStream openRead() throws FileNotFoundException {
        return new FileInputStream(baseFile);
    }

    /** A stream on newFile, made with its parent directories when they are missing. */
    public FileOutputStream openWrite() throws IOException {
        File parent = newFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Couldn't create directory " + parent);
        }
        return new FileOutputStream(newFile);
    }

    /** Moves from over to, replacing it. */
    public static void rename(File from, File to) throws IOException {
        if (to.exists() && !to.delete()) {
            throw new IOException("Couldn't delete " + to);
        }
        if (!from.renameTo(to)) {
            throw new IOException("Couldn't rename " + from + " to " + to);
        }
    }
}
