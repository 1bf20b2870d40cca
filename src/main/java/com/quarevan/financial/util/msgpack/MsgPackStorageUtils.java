/*
 * Keeps one shared MessagePack instance and stores or deletes byte blobs in the usable cache
 * directory. Each file is named by the MD5 hex digest of its cache key, so any key string maps to
 * a fixed-length file name. saveBytes and removeCache derive the name the same way, so a key
 * written by one is found by the other.
 */
package com.quarevan.financial.util.msgpack;

import android.text.TextUtils;

import com.quarevan.financial.util.FileUtil;

import java.io.File;

import org.msgpack.MessagePack;

public class MsgPackStorageUtils {

    private static final MessagePack messagePack = new MessagePack();

    private MsgPackStorageUtils() {

    }

    public static MessagePack getMessagePack() {
        return messagePack;
    }

    /**
     * Returns false for null or empty data, for an empty key, or for any throwable raised while
     * resolving the directory or writing. Otherwise it returns the write result.
     */
    public static boolean saveBytes(byte[] buffer, String cacheKey) {
        if (buffer == null || buffer.length < 1 || TextUtils.isEmpty(cacheKey)) {
            return false;
        }
        try {
            File cacheDir = FileUtil.getUsableCacheDir();
            cacheKey = md5Hex(cacheKey);
            return FileUtil.writeBytesToFile(buffer, new File(cacheDir, cacheKey));
        } catch (Throwable e) {
            return false;
        }
    }

    private static String md5Hex(String expression) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes with no argument uses the platform default charset, so the digest depends
            // on that charset for non-ASCII keys.
            md.update(expression.getBytes());
            byte[] b = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aB : b) {
                // Each byte becomes two hex digits, high nibble first, and the masks keep sign
                // extension from adding digits; 16 digest bytes give 32 characters.
                sb.append(Integer.toHexString((aB >> 4) & 0x0f));
                sb.append(Integer.toHexString(aB & 0x0f));
            }
            return sb.toString().toLowerCase();
        } catch (java.security.NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the raw key is used as the file name.
            return expression;
        }
    }

    /**
     * Deleting a file that does not exist counts as success, so false means an empty key or a
     * failed delete; unlike saveBytes, exceptions are not caught here.
     */
    public static boolean removeCache(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return false;
        }

        File cacheDir = FileUtil.getUsableCacheDir();
        cacheKey = md5Hex(cacheKey);
        File file = new File(cacheDir, cacheKey);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }
}
