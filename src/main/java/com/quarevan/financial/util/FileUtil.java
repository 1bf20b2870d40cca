/*
 * Resolves SDK storage locations and does small file reads and writes. The static paths are fixed
 * when the class loads, from the external storage root. getDownloadDir chooses among them by write
 * permission, mount state and debug config, and adds a per-user subfolder. Without permission or
 * mounted storage it falls back to the internal cache path that getDataPath memoizes. The write
 * and read helpers report I/O failure as false or empty text.
 */
package com.quarevan.financial.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.lanrovan.android.financelib.tools.IOUtils;
import com.lanrovan.android.financelib.tools.SDKLog;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static String appDirName = "/.financesdk";
    public static String cacheDirName = "/.financesdk_cache";
    public static String debugDirName = "/financesdk_debug";
    /**
     * appDir is evaluated once at class initialization; cacheDir and attachmentsDir are nested
     * under it.
     */
    public static String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + FileUtil.appDirName;
    public static String cacheDir = FileUtil.appDir + FileUtil.cacheDirName;
    public static String debugDir = Environment.getExternalStorageDirectory().getAbsolutePath() + FileUtil.debugDirName;
    public static String attachmentsDir = FileUtil.appDir + "/.attachments/.photos";
    private static String cachedDataPath;

    private static final String androidDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Android";

    /**
     * Returns false when external storage isn't mounted; mkdirs also creates any missing parent
     * folders.
     */
    public static boolean ensureDirExists(String path) {
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            return false;

        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    /**
     * Puts a slash before the user's id, so an id of 1024 gives "/1024".
     */
    private static String getUserDirSuffix() {
        String uid = SDKManager.getInstance().getUserInfo().getUid() + "";
        uid = "/" + (TextUtils.isEmpty(uid) ? "/0" : uid);
        return uid;
    }

    /**
     * With external storage usable, debug configs get the debug folder plus the user suffix, such
     * as ".../financesdk_debug/1024", and other configs get ".../.financesdk/1024". Otherwise the
     * result is getDataPath, which may be null.
     */
    public static String getDownloadDir() {
        if (ActivityCompat.checkSelfPermission(SDKManager.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return getDataPath();
        }
        if (!isExternalStorageMounted()) {
            return getDataPath();
        }
        if (SDKManager.getInstance().getConfig().isDebug()) {
            SDKLog.info("FileHelper","debug download apk paths:" + debugDir + getUserDirSuffix());
            return debugDir + getUserDirSuffix();
        } else {
            return appDir + getUserDirSuffix();
        }
    }

    /**
     * Only a successful lookup is cached; a failure returns null and the next call tries again.
     */
    public static String getDataPath() {
        if (cachedDataPath != null) {
            return cachedDataPath;
        }

        try {
            cachedDataPath = SDKManager.getInstance().getContext().getCacheDir().getPath();
            return cachedDataPath;
        } catch (Throwable e) {
            SDKLog.error("FileHelper", "getDataPath", e);
            return null;
        }
    }

    public static Context getAppContext() {
        return SDKManager.getInstance().getContext();
    }

    /**
     * Uses the external cache when storage is mounted and the internal cache otherwise, each with
     * a usable subfolder; returns null if that folder can't be created.
     */
    public static File getUsableCacheDir() {
        File cacheDir = isExternalStorageMounted() ? getAppContext().getExternalCacheDir() : getAppContext().getCacheDir();
        // Create Folder
        cacheDir = new File(cacheDir, "/usable");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }
        return cacheDir;
    }

    /**
     * Replaces any existing content. Returns false for null bytes or a null file, or on
     * IOException, and the stream is closed in every case.
     */
    public static boolean writeBytesToFile(byte[] bytes, File file) {
        if (null != bytes && null != file) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(out);
            }
        }
        return false;
    }

    /** The file's text (UTF-8), or "" when it can't be read. */
    public static String readFile(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeFile(File file, String text) {
        return writeBytesToFile(text == null ? null : text.getBytes(), file);
    }
}
