/*
 * Static file helpers: a chunked NIO copy, a whole-array write and a whole-file read. Each one
 * prints any exception and reports failure through its return value, false or null, instead of
 * throwing.
 */
package com.jalvotra.financessdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtil {

    /**
     * 拷贝文件
     *
     * @param src 源文件
     * @param dst 目标文件
     * @return true，拷贝成功，否则返回false
     */
    public static boolean copyFile(String src, String dst) {
        // A null path makes the File constructor throw NullPointerException before the copy's try
        // block is reached.
        return copyFile(new File(src), new File(dst));
    }

    /**
     * Copy file using java.nio
     *
     * @param src 源文件
     * @param dst 目标文件
     * @return true，拷贝成功，否则返回false
     */
    public static boolean copyFile(File src, File dst) {

        boolean ret = false;

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Upper bound in bytes on each buffer read and written in the loop.
            int block = 1048891;

            // 分块拷贝，每块写入后立即同步到存储设备
            while (inChannel.position() < inChannel.size()) {
                // The last chunk shrinks to the bytes that remain. A 2500000-byte file copies as
                // 1048891, 1048891, then 402218.
                if (inChannel.size() - inChannel.position() < block) {
                    block = (int) (inChannel.size() - inChannel.position());
                } else {
                    block = 1048891;
                }
                // A new direct buffer is allocated for each chunk, and read advances the channel
                // position by the bytes actually read.
                final ByteBuffer bb = ByteBuffer.allocateDirect(block);
                inChannel.read(bb);
                bb.flip();
                outChannel.write(bb);
                // force(false) pushes file content, but not metadata, to storage after every
                // chunk, which makes each chunk durable at the cost of speed.
                outChannel.force(false);
            }
            // Reached only after the whole source has been written; an IOException partway through
            // can leave dst partly written.
            ret = true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                if (inChannel != null && inChannel.isOpen()) inChannel.close();
                if (outChannel != null && outChannel.isOpen()) outChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 向文件中写入byte数组
     *
     * @param buffer byte数组
     * @param file   文件对象
     * @return true,写入成功, 否则返回false
     */
    public static boolean writeBytes(byte[] buffer, File file) {
        // A null or empty buffer, or a null file, returns false without touching the file.
        if (buffer == null || buffer.length < 1 || file == null) return false;
        FileOutputStream fos = null;
        try {
            // Any existing content of the file is overwritten.
            fos = new FileOutputStream(file);
            fos.write(buffer);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StrongUtils.closeQuietly(fos);
        }

        return false;
    }

    /**
     * 读取文件byte数据
     *
     * @return 返回空对象或者file的字节数据
     */
    public static byte[] readBytes(File file) {
        byte[] buffer = null;

        // A missing file also reports length 0, so both missing and empty files give null.
        if (file != null && file.length() != 0) {
            try {
                byte[] b = new byte[1000];
                int num;
                int pre = 0;

                // The buffer is sized from the length at this moment and filled in 1000-byte
                // reads, so a 2500-byte file is read as 1000, 1000, then 500.
                buffer = new byte[(int) file.length()];

                FileInputStream is = new FileInputStream(file);

                try {
                    while ((num = is.read(b)) != -1) {
                        System.arraycopy(b, 0, buffer, pre, num);
                        pre += num;
                    }
                } finally {
                    StrongUtils.closeQuietly(is);
                }
            } catch (Exception ie) {
                ie.printStackTrace();
                buffer = null;
            }
        }
        return buffer;
    }

}
