/*
 * Persists objects to the cache directory as MessagePack bytes, one file per key, and reads them
 * back. Every method uses the single static MessagePack instance, which also receives the
 * registrations from registerTypes, and the object methods register their class before writing or
 * reading. Keys are never used as file names directly: toFileName hashes them with MD5, so save,
 * load, age, last-modified and delete calls with the same key all reach the same file. Failures
 * are reported as false, null or 0 instead of exceptions.
 */
package com.jalvotra.financessdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.msgpack.MessagePack;

public class MsgPackStorageUtils {

    /**
     * Shared by every method here and by registerTypes, so class registrations made anywhere
     * accumulate on this one instance.
     */
    private static final MessagePack messagePack = new MessagePack();

    private MsgPackStorageUtils() {
    }

    public static MessagePack getMessagePack() {
        return messagePack;
    }

    /**
     * 保存
     *
     * @param object 对象
     * @param key    关键字
     */
    public static boolean saveObject(Object object, String key) {
        if (object == null || TextUtils.isEmpty(key)) {
            return false;
        }

        boolean result = false;
        try {
            // Registering the runtime class first lets types missing from registerTypes be
            // written; any failure, including I/O, returns false.
            messagePack.register(object.getClass());
            byte[] bytes = messagePack.write(object);
            File file = FileHelper.getUsableCacheDir();
            result = FileUtil.writeBytes(bytes, new File(file, toFileName(key)));
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 保存
     *
     * @param bytes 对象
     * @param key   关键字
     */
    public static boolean saveBytes(byte[] bytes, String key) {
        // An empty array is rejected like null, so an empty entry is never stored.
        if (bytes == null || bytes.length < 1 || TextUtils.isEmpty(key)) {
            return false;
        }

        boolean result = false;
        try {
            File file = FileHelper.getUsableCacheDir();
            result = FileUtil.writeBytes(bytes, new File(file, toFileName(key)));
        } catch (Throwable t) {
        }
        return result;
    }

    /**
     * 加载
     *
     * @param classType 类型
     * @param key       关键字
     */
    public static <E> E loadObject(Class<E> classType, String key) {
        if (classType == null || TextUtils.isEmpty(key)) {
            return null;
        }

        E data = null;
        FileInputStream fin = null;
        try {
            messagePack.register(classType);
            File file = FileHelper.getUsableCacheDir();
            File mFile = new File(file, toFileName(key));
            fin = new FileInputStream(mFile);
            // A missing file, a failed read, or bytes that do not match classType all end up as
            // null; the stream is closed quietly in every case.
            data = messagePack.read(fin, classType);
        } catch (Throwable t) {
        } finally {
            StrongUtils.closeQuietly(fin);
        }
        return data;
    }

    /**
     * 加载
     *
     * @param key 关键字
     */
    public static byte[] loadBytes(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        byte[] data = null;
        try {
            File file = FileHelper.getUsableCacheDir();
            data = FileUtil.readBytes(new File(file, toFileName(key)));
        } catch (Throwable t) {
        }
        return data;
    }

    /**
     * 缓存文件距上次修改的时长
     *
     * @param key 缓存key
     * @return 毫秒数，不大于0时为0
     */
    public static long getFileAge(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        long age = 0;
        try {
            File file = FileHelper.getUsableCacheDir();
            File mFile = new File(file, toFileName(key));
            // lastModified returns 0 for a missing file, so the age then equals the current time
            // in milliseconds and a missing entry looks as old as possible; a clock set back below
            // the modification time gives a negative age, clamped to 0.
            age = System.currentTimeMillis() - mFile.lastModified();
            if (age <= 0) {
                age = 0;
            }
        } catch (Throwable t) {
        }
        return age;
    }

    public static long getLastModified(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        long lastModified = 0;
        try {
            File file = FileHelper.getUsableCacheDir();
            lastModified = new File(file, toFileName(key)).lastModified();
            // 0 stands for both a missing file and an unknown time.
            if (lastModified <= 0) {
                lastModified = 0;
            }
        } catch (Throwable t) {
        }
        return lastModified;
    }

    /**
     * 转换成文件名
     *
     * @param key 关键字
     */
    private static String toFileName(String key) {
        try {
            //使用指定MD5算法创建一个 MessageDigest
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            //摘要更新
            md5.update(key.getBytes());
            //完成哈希计算，获得二进制数组
            byte[] digests = md5.digest();
            //数据转换为16进制的String型
            StringBuilder builder = new StringBuilder();
            for (byte digest : digests) {
                // Each byte becomes two hex digits, high nibble first, and masking with 0xF drops
                // sign extension: byte -1 gives "f" then "f", byte 10 gives "0" then "a", so 16
                // digest bytes always make 32 characters.
                builder.append(Integer.toHexString((digest >> 4) & 0xF));
                builder.append(Integer.toHexString(digest & 0xF));
            }
            return builder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the raw key is used as the file name.
            return key;
        }
    }

    /**
     * 序列化处理
     *
     * @param java 对象
     * @return bytes
     */
    public static byte[] serialize(Object java) {
        if (null == java) {
            return null;
        }
        byte[] bytes = null;
        // Registration sits outside the try, and only an IOException from write is caught,
        // returning null.
        messagePack.register(java.getClass());
        try {
            bytes = messagePack.write(java);
        } catch (IOException e) {

        }
        return bytes;
    }

    /**
     * 反序列化
     *
     * @param data      字符组
     * @param classType 类型
     */
    public static <E> E deserialize(byte[] data, Class<E> classType) {
        E e = null;
        if (data != null && data.length > 0) {
            // Null or empty data returns null without touching the MessagePack instance; a decode
            // IOException also yields null.
            messagePack.register(classType);
            try {
                e = messagePack.read(data, classType);
            } catch (IOException ex) {

            }
        }
        return e;
    }

    /**
     * 删除文件
     *
     * @param key key
     */
    public static boolean deleteFile(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        File file = FileHelper.getUsableCacheDir();
        File mFile = new File(file, toFileName(key));
        // An absent file also counts as success, so false means only that an existing file could
        // not be deleted.
        if (mFile.exists()) {
            if (mFile.delete()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
