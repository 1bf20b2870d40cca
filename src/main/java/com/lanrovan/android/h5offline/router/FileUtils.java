/*
 * File helpers for the router: they locate the offline cache directory, write through the resource
 * library, and read whole files or streams into strings. Read failures are swallowed and reported
 * as null, so callers check for null instead of catching.
 */
package com.lanrovan.android.h5offline.router;

import android.content.Context;

import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static String cacheDir = null;

    public static String getCacheDir() {
        // Computed on first use and then kept, so later changes to the environment or task ID do
        // not change the directory.
        if (cacheDir == null) {
            Context context = TrinityManage.getInstance().getContext();
            WaxInfo waxInfo = TrinityManage.getInstance().getWaxManager().getWaxInfo();
            // A missing wax info or task ID falls back to "0".
            String taskId = waxInfo == null || waxInfo.getCandleTaskID() == null ? "0" : waxInfo
                    .getCandleTaskID();

            // The layout is <filesDir>/h5/<environment name>/<task ID>, which ends in "/0" when
            // there is no task ID.
            cacheDir = String.format("%s/h5/%s/%s", context.getFilesDir().getAbsolutePath(),
                    TrinityManage.getInstance().getEnvironment().getName(), taskId);
        }

        return cacheDir;
    }

    public static void writeBytes(byte[] content, String path) {
        com.lanrovan.android.resource.utils.FileUtils.writeFile(content, path);
    }

    public static String readFile(String path) {
        return readFile(new File(path));
    }

    public static String readFile(File file) {
        String content = null;

        // A null or absent file returns null without throwing, which loadOfflinePkgList treats as
        // having no cache.
        if (file == null || !file.exists()) {
            return null;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            content = readString(is);
        } catch (IOException e) {
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }

        return content;
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Copies in 2048-byte chunks until read returns -1; the stream is not closed here, so the
        // caller keeps ownership of it.
        byte[] to = new byte[2048];

        int len;
        while ((len = in.read(to)) != -1) {
            outputStream.write(to, 0, len);
        }

        return outputStream.toByteArray();
    }

    public static String readString(InputStream in) {
        String content = null;

        try {
            // Decodes with the platform default charset, which is UTF-8 on Android; an IOException
            // yields null.
            content = new String(readAllBytes(in));
        } catch (IOException e) {
        }

        return content;
    }
}
