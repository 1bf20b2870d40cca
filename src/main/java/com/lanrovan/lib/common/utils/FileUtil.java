package com.lanrovan.lib.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App file locations and small file operations.
 */
public class FileUtil {

    /** The app's private files directory, for data kept between runs. */
    public static File getStorageDir(Context context) {
        return context.getFilesDir();
    }

    /** The app's root directory for its own caches. */
    public static File getRootDir(Context context) {
        return context.getCacheDir();
    }

    /** The whole file, or null when it is missing or can't be read. */
    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public static boolean delete(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /** Deletes the directory with everything in it; true when nothing is left. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean makeDirs(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    // ---- downloads (thunder) ----

    /** The file at path as UTF-8 text, or null when it is missing or can't be read. */
    public static String readString(String path) {
        byte[] bytes = readBytes(new File(path));
        return bytes == null ? null : new String(bytes, java.nio.charset.Charset.forName("UTF-8"));
    }

    /** Copies from to to, creating to's parent folders; true when the copy is complete. */
    public static boolean copy(File from, File to) {
        byte[] bytes = readBytes(from);
        if (bytes == null) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        java.io.FileOutputStream out = null;
        try {
            out = new java.io.FileOutputStream(to);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
