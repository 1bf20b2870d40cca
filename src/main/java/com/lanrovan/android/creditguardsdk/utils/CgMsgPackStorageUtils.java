/*
 * Serializes objects with one shared MessagePack instance and stores them either as files in the
 * StorageUtils storage directory or as byte-array extras on an Intent. Each write or read first
 * registers the class with that instance, then writes or reads bytes. File names come from
 * toStorageKey, and readFromDir also tries the other naming, so data saved in either CgConfig
 * state can be found. Failures are caught and reported as false or null instead of being thrown.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.msgpack.MessagePack;

public final class CgMsgPackStorageUtils {
    private static final String logTag = CgMsgPackStorageUtils.class
            .getSimpleName();
    /**
     * Shared by every method and exposed by getMessagePack, so classes registered here are visible
     * to any caller using it.
     */
    private static final MessagePack messagePack = new MessagePack();

    private CgMsgPackStorageUtils() {
    }

    public static MessagePack getMessagePack() {
        return messagePack;
    }

    public static boolean saveToCacheDir(Object object, String key,
                                         boolean isPublic) {
        boolean ok = false;

        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                // Registration runs on every call; a class MessagePack cannot serialize makes the
                // write throw, and the catch turns that into false.
                messagePack.register(object.getClass());
                byte[] bytes = messagePack.write(object);

                File dir = StorageUtils.getStorageDir(isPublic);
                File file = new File(dir, toStorageKey(key));

                // Returns false for an empty byte array or a null file as well as for I/O errors.
                ok = StorageUtils.writeBytesToFile(bytes, file);
            } catch (Throwable e) {
                WLog.error(logTag, "save2CacheDir", e);
            }
        }

        return ok;
    }

    public static <E> E readFromCacheDir(Class<E> clazz, String key) {
        // Reads from the public directory, matching saveToCacheDir calls made with isPublic true.
        return readFromDir(clazz, key, true);
    }

    public static <E> E readFromDir(Class<E> clazz, String key,
                                    boolean isPublic) {
        E object = null;

        if (clazz != null && !TextUtils.isEmpty(key)) {
            FileInputStream in = null;

            try {
                messagePack.register(clazz);

                File dir = StorageUtils.getStorageDir(isPublic);
                File file = new File(dir, toStorageKey(key));
                // The fallback name is the opposite of toStorageKey for the current CgConfig
                // state; if neither file exists, FileInputStream throws, the error is logged and
                // null is returned.
                if (!file.exists()) {
                    file = new File(dir, CgConfig.isReady() ? md5(key) : key);
                }

                in = new FileInputStream(file);
                object = messagePack.read(in, clazz);
            } catch (Throwable e) {
                WLog.error(logTag, "read4CacheDir", e);
            } finally {
                // in may still be null here; closeQuietly swallows the resulting exception.
                IoUtils.closeQuietly(in);
            }
        }

        return object;
    }

    public static void putIntoIntent(Intent intent, Object object,
                                     String attribute) {
        if (intent != null && object != null && !TextUtils.isEmpty(attribute)) {
            try {
                messagePack.register(object.getClass());
                byte[] bytes = messagePack.write(object);
                // Errors are printed rather than logged or returned, and the Intent is left
                // without the extra.
                intent.putExtra(attribute, bytes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static <E> E getFromIntent(Intent intent, Class<E> clazz,
                                      String attribute) {
        E object = null;

        if (clazz != null && intent != null && !TextUtils.isEmpty(attribute)) {
            byte[] bytes = intent.getByteArrayExtra(attribute);
            // A missing or empty extra returns null without touching MessagePack; read errors are
            // swallowed and also return null.
            if (bytes != null && bytes.length >= 1) {
                messagePack.register(clazz);

                ByteArrayInputStream in = null;
                try {
                    in = new ByteArrayInputStream(bytes);
                    object = messagePack.read(in, clazz);
                } catch (Throwable e) {
                } finally {
                    IoUtils.closeQuietly(in);
                }
            }
        }

        return object;
    }

    private static String md5(String str) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes with the platform default charset; if MD5 is unavailable the key itself is
            // used as the name.
            md.update(str.getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            return str;
        }

        StringBuilder result = new StringBuilder();
        for (byte b : digest) {
            // Masking after the shift keeps negative bytes right: byte 0xAB gives "a" then "b", so
            // 16 bytes make a 32-character name.
            result.append(Integer.toHexString((b >> 4) & 0xf)).append
                    (Integer.toHexString(b & 0xf));
        }

        return result.toString().toLowerCase();
    }

    /**
     * The same key maps to the raw name when CgConfig is ready and to its MD5 otherwise. Reads
     * fall back to the other name when the file is missing.
     */
    private static String toStorageKey(String key) {
        return CgConfig.isReady() ? key : md5(key);
    }
}
