/*
 * Static file helpers: hashing a file or stream into a lowercase hex digest, extracting zip data
 * into a directory, deleting files and directory trees depth-first, writing bytes through
 * AtomicFile, and reading text files. fileHash opens the file and passes the stream to digest,
 * which formats the digest bytes through toHex. The unzip overload that takes a path opens and
 * closes its own stream, while the stream overload leaves closing to the caller. Failures come
 * back as return values (false, null or an empty string), not as thrown exceptions.
 */
package com.lanrovan.android.resource.utils;

import android.util.AtomicFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /**
     * 计算文件hash
     *
     * @param path 文件路径
     * @return hash值，文件不存在时，返回空字符串
     */
    public static String fileHash(String path) {
        return fileHash(path, "SHA-256");
    }

    public static String fileHash(String path, String method) {
        InputStream is = null;
        // A file that cannot be opened yields an empty string, which differs from the null that
        // digest returns when the algorithm is unknown or a read fails.
        try {
            is = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            return "";
        }
        return digest(is, method);
    }

    /**
     * Feeds the stream to the digest in 1024-byte chunks until read returns -1; a read of zero
     * bytes adds nothing and the loop continues. The stream is closed after a complete read.
     */
    public static String digest(InputStream inputStream, String method) {
        String hash = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(method);
            byte[] b = new byte[1024];
            int read;
            do {
                read = inputStream.read(b);
                if (read > 0) {
                    messageDigest.update(b, 0, read);
                }
            } while (read != -1);
            // For SHA-256, the 32 digest bytes become a 64-character hex string.
            hash = toHex(messageDigest.digest());
            inputStream.close();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hash;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps the signed byte to 0 to 255; for example, byte -1 becomes 255 and
            // prints as ff, where toHexString alone would give ffffffff.
            int a = bytes[i] & 0xFF;
            String hex = Integer.toHexString(a);
            // One-digit values get a leading zero so every byte takes exactly two characters; for
            // example, 10 gives 0a, not a.
            if (hex.length() == 1) {
                stringBuffer.append('0');
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString();
    }

    /**
     * zip解压
     *
     * @param inputStream zip数据流
     * @param dstPath     目标解压目录
     * @return 解压成功返回true，否则返回false
     */
    public static boolean unzip(InputStream inputStream, String dstPath) {
        // The trailing slash lets each entry name be appended directly; for example, out plus
        // a/b.txt gives out/a/b.txt.
        if (!dstPath.endsWith("/")) {
            dstPath += "/";
        }

        final int BUFFER = 4096;
        try {
            BufferedOutputStream mDest;
            String dstCanonicalPath = new File(dstPath).getCanonicalPath();

            ZipInputStream inputZip = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;

            while ((zipEntry = inputZip.getNextEntry()) != null) {
                // 解析zip文件
                File fullName = new File(dstPath + zipEntry.getName());
                // 防止条目路径跳出目标目录
                String entryCanonicalPath = fullName.getCanonicalPath();
                // For destination out, an entry named ../x resolves beside out and fails both
                // tests, so extraction stops with false; files already written for earlier entries
                // are kept. The separator suffix stops a sibling such as out2 from matching the
                // prefix out.
                if (!entryCanonicalPath.equals(dstCanonicalPath)
                        && !entryCanonicalPath.startsWith(dstCanonicalPath + File.separator)) {
                    return false;
                }
                if (!zipEntry.isDirectory()) {
                    File parentFile = fullName.getParentFile();
                    // Parent folders are created here because the archive may hold no directory
                    // entry for them, or may list it after the file.
                    if (!parentFile.exists() && !parentFile.mkdirs()) {
                        return false;
                    }
                    int count = -1;
                    byte[] buffer = new byte[BUFFER];
                    mDest = new BufferedOutputStream(new FileOutputStream(fullName));

                    try {
                        // ZipInputStream.read returns data only up to the end of the current
                        // entry, so this loop copies exactly one entry.
                        while ((count = inputZip.read(buffer)) > 0) {
                            mDest.write(buffer, 0, count);
                        }
                    } finally {
                        // Closing in finally releases the file even when a write fails, before the
                        // outer catch returns false.
                        mDest.close();
                    }
                } else {
                    fullName.mkdirs();
                }

                inputZip.closeEntry();
            }
        } catch (Throwable e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    /**
     * Any exception while opening the file also returns false; try-with-resources closes the
     * stream on every path.
     */
    public static boolean unzip(String srcPath, String dstPath) {
        try (InputStream is = new FileInputStream(srcPath)) {
            return unzip(is, dstPath);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param fullName 文件路径
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fullName) {
        File file = new File(fullName);
        // Directories and missing paths return false and are left untouched.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除目录和目录下文件
     *
     * @param fileDir 目录路径
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String fileDir) {
        if (!fileDir.endsWith(File.separator)) {
            fileDir = fileDir + File.separator;
        }
        File dirFile = new File(fileDir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        boolean flag = true;
        File[] files = dirFile.listFiles();
        // Children are removed depth-first, and the loop stops at the first failure, which returns
        // false; items already removed stay removed. The directory itself is deleted only after it
        // has been emptied.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        return dirFile.delete();
    }

    /**
     * 删除文件或目录
     *
     * @param path 被删除的文件或目录路径
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deletePath(String path) {
        // Returns false for a missing path; otherwise hands off to the file or directory deleter.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(path);
        }
        return deleteDirectory(path);
    }

    /**
     * 写入到文件
     */
    public static boolean writeFile(byte[] content, String filePath) {
        File f = new File(filePath);
        // Missing parent folders are created first so the write has a directory to go into.
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        // AtomicFile writes to a separate file and swaps it in on finishWrite, so an interrupted
        // write leaves the previous contents in place.
        AtomicFile atomicFile = new AtomicFile(f);
        FileOutputStream out = null;

        try {
            out = atomicFile.startWrite();
            out.write(content);
            atomicFile.finishWrite(out);
            return true;

        } catch (Throwable ex) {
            // failWrite discards the partial output; any error, including one from startWrite,
            // ends in false.
            atomicFile.failWrite(out);
        }

        return false;
    }

    public static String readFile(String filename) {
        try (BufferedReader reader = new BufferedReader(new FileReader(filename), 8192)) {

            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Each line is preceded by a newline, so a file holding lines a and b returns
                // newline, a, newline, b; the original line terminators are not kept.
                builder.append("\n");
                builder.append(line);
            }

            reader.close();
            return builder.toString();
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so it also
            // returns null.
            return null;
        }
    }
}
