package com.lanrovan.treasuresdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The service window's file cache: objects kept with Java serialization.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** Writes obj to path; false when it could not be written. */
    public static boolean writeObject(String path, Object obj) {
        ObjectOutputStream out = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Same as writeObject, for callers that don't need the result. */
    public static void saveObject(String path, Serializable obj) {
        writeObject(path, obj);
    }

    /** The object stored at path, as type; throws when there is none or it is of another type. */
    public static <T> T readObject(String path, Class<T> type) throws Exception {
        FileInputStream fileIn = new FileInputStream(path);
        ObjectInputStream in;
        try {
            in = new ObjectInputStream(fileIn);
        } catch (Exception e) {
            fileIn.close();
            throw e;
        }
        try {
            return type.cast(in.readObject());
        } finally {
            in.close();
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
