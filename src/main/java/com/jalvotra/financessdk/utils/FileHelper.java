/*
 * Resolves storage locations for the SDK. These are fixed external-storage paths built when the
 * class loads, the app's private data directory (cached after the first lookup), a per-platform
 * base path that switches between debug and release roots, and a cache subdirectory created on
 * demand. Most methods read the app context from JalvotraFundEnv, so it has to be initialized
 * first.
 */
package com.jalvotra.financessdk.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.jalvotra.financessdk.JalvotraFundEnv;

import java.io.File;

/**
 * 文件目录相关操作
 */
public class FileHelper {

    public static String appDirName = "/.financesdk";
    public static String cacheDirName = "/.cache";
    public static String debugDirName = "/financesdk_debug";
    /**
     * Evaluated once at class load, so an external root of /storage/emulated/0 gives
     * /storage/emulated/0/.financesdk.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + appDirName;
    public static String cacheDir = rootDir + cacheDirName;
    public static String debugDir = Environment.getExternalStorageDirectory().getAbsolutePath() + debugDirName;
    public static String photoDir = rootDir + "/.attachments/.photos";
    private static String dataPathCache;

    /**
     * 获取程序私有文件存储目录
     */
    public static String getDataPath() {
        // Only a successful lookup is cached, so after a failure the next call tries again.
        if (dataPathCache != null) {
            return dataPathCache;
        }

        try {
            PackageManager manager = JalvotraFundEnv.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(JalvotraFundEnv.getAppContext().getPackageName(), 0);
            dataPathCache = info.applicationInfo.dataDir;
            return dataPathCache;
        } catch (Throwable e) {
            SDKLog.error("FileHelper", "getDataPath", e);
        }

        return null;
    }

    /**
     * 检测外部存储设备是否挂载
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    private static String getUserSuffix() {
        String pi = JalvotraFundEnv.getAppInfoExtractWrap().getPlatform();
        // A platform p gives /p, and an empty platform gives //0.
        String parts = "/" + (StrUtils.isEmpty((CharSequence) pi) ? "/0" : pi);
        return parts;
    }

    /**
     * 获取默认的文件存储根路径（正式环境下为系统附属存储设备）
     */
    public static String getBasePath() {
        // With external storage mounted, the debug flag chooses the debug root or the app root,
        // followed by the suffix. Otherwise the private data directory is used either way, and it
        // can be null.
        if (isExternalStorageMounted()) {
            return JalvotraFundEnv.isDebugEnabled() ? (debugDir + getUserSuffix()) : (rootDir + getUserSuffix());
        }

        return JalvotraFundEnv.isDebugEnabled() ? getDataPath() : getDataPath();
    }

    /**
     * 获取应用程序可以使用的缓存目录
     */
    public static File getUsableCacheDir(){
        File cacheDir;
        if (isExternalStorageMounted()) {
            cacheDir = JalvotraFundEnv.getAppContext().getExternalCacheDir();
        } else {
            cacheDir = JalvotraFundEnv.getAppContext().getCacheDir();
        }
        // Creates the usable subdirectory when it is missing, and returns null if mkdirs fails.
        File desiredDir = new File(cacheDir,"/usable");
        if(!desiredDir.exists()){
            if(!desiredDir.mkdirs()){
                return null;
            }
        }

        return  desiredDir;
    }

    public static class Version {
        public int version = 0;
    }

}
