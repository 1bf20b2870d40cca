/*
 * Collects collection, resource-array and string helpers together with file storage routines.
 * Storage paths start under the external files directory when external storage is mounted, else
 * under the cache directory, then add a named folder and a public or private subfolder;
 * writeBytesToFile and deleteRecursively work on files in that tree.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

public final class StorageUtils {
    private StorageUtils() {

    }

    public static <T> T castTo(Class<T> clazz, Object object) {
        T value = null;

        try {
            // Class.cast returns null for null input; a wrong type is logged and also gives null.
            value = clazz.cast(object);
        } catch (ClassCastException e) {
            WLog.debug(e.toString());
        }

        return value;
    }

    public static String getStringArrayItem(int arrayId, int index, String
            defVal) {
        String value;

        Context context = CgApplication.getContext();
        String[] array = context.getResources().getStringArray(arrayId);

        // An index outside the array uses defVal, or the unknown string when defVal is null or
        // empty.
        if (index >= 0 && array.length > index) {
            value = array[index];
        } else {
            WLog.info("stringArray.length = " + array.length + ", position = " +
                    index);
            value = TextUtils.isEmpty(defVal) ? context.getString(R.string
                    .cg_number_unknown) : defVal;
        }

        return value;
    }

    public static <E> E getOrNull(List<E> list, int position) {
        return (list == null || position < 0 || position >= list.size()) ?
                null : list.get(position);
    }

    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static String join(List collection) {
        String result;

        if (isEmpty(collection)) {
            result = "";
        } else {
            StringBuilder builder = new StringBuilder();

            int size = collection.size();
            for (int i = 0; i < size; ++i) {
                if (i != 0) {
                    builder.append(",");
                }
                // Items are joined with a bare comma and no spaces, and a null item becomes
                // "null"; a null or empty list gives an empty string.
                builder.append(String.valueOf(collection.get(i)));
            }

            result = builder.toString();
        }

        return result;
    }

    public static String appendWithComma(String source, String append) {
        String result;

        if (TextUtils.isEmpty(source)) {
            result = append == null ? "" : append;
        } else {
            // A comma is added only when source lacks a trailing one: ("a", "b") and ("a,", "b")
            // both give "a,b"; an empty source yields append, or "" when append is null.
            result = source.endsWith(",") ? source + append : source + ","
                    + append;
        }

        return result;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state != null && state.equalsIgnoreCase(Environment
                .MEDIA_MOUNTED);
    }

    public static File getNamedStorageDir(String name, boolean isPublic) {
        // The path is root/name/public or root/name/private, where an empty name falls back to
        // CgConfig.getPrefsName(); null is returned when the folder is missing and cannot be
        // created.
        File dir = isExternalStorageMounted() ? CgApplication.getContext()
                .getExternalFilesDir
                        (null) : getCacheRoot();
        if (TextUtils.isEmpty(name)) {
            name = CgConfig.getPrefsName();
        }
        dir = new File(dir, name);

        dir = new File(dir, isPublic ? "public" : "private");
        if (!dir.exists() && !dir.mkdirs()) {
            dir = null;
        }

        return dir;
    }

    public static File getStorageDir(boolean isPublic) {
        return getNamedStorageDir("", isPublic);
    }

    public static File getCacheRoot() {
        return CgApplication.getContext().getCacheDir();
    }

    public static boolean writeBytesToFile(byte[] bytes, File outFile) {
        boolean wrote = false;
        // Null or empty bytes or a null file write nothing and return false; an existing file is
        // overwritten.
        if (bytes != null && bytes.length >= 1 && outFile != null) {
            wrote = true;

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(outFile);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                wrote = false;
            } finally {
                IoUtils.closeQuietly(out);
            }
        }

        return wrote;
    }

    /**
     * 删除文件夹
     *
     * @param dir 需要删除的文件夹
     * @return 是否删除成功
     */
    public static boolean deleteRecursively(File dir) {
        boolean deleted = false;
        if (dir != null && dir.exists()) {
            // A directory is emptied depth first but not itself removed, and the result is the
            // delete outcome of its last child, false when it has no children.
            if (dir.isFile()) {
                deleted = dir.delete();
            } else {
                for (File one : dir.listFiles()) {
                    deleteRecursively(one);
                    deleted = one.delete();
                }
            }
        }

        return deleted;
    }
}
