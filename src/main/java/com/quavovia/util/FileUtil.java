package com.quavovia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small file helpers of the old framework.
 */
public class FileUtil {

    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[(int) file.length()];
            int n = 0;
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(buf, 0, n, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Replaces the file's content with text; false when it can't be written. */
    public static boolean write(File file, String text) {
        if (file == null || text == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("utf-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean fileCopy(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int r;
            while ((r = in.read(buf)) > 0) {
                out.write(buf, 0, r);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFileDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteFileDir(c);
            }
        }
        return file.delete();
    }

    /** Makes the folder at path if it is missing; true when it exists afterwards. */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
