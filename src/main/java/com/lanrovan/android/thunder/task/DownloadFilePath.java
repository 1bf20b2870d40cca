/*
 * Derives the on-disk locations used by downloads from a storage directory provided by
 * ScheduleConfigSDK, and loads saved task info. Each URL maps through its MD5 hash to three names:
 * <md5>.tmp and <md5> in the downloading directory, and <md5>.td in the info directory. Both
 * directories are created during class initialization and again whenever createDirectories is
 * called.
 */
package com.lanrovan.android.thunder.task;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class DownloadFilePath {

    private static final String baseDir;

    static {
        // Static initializers run in textual order, so baseDir must be set here before the
        // downloadingDir and infoDir fields are built from it.
        baseDir =ScheduleConfigSDK.getStorageDir("com.lanrovan.thunder");
    }

    public static final String downloadingDir = baseDir + File.separator + "downloading";

    private static final String infoDir = baseDir + File.separator + "thunder-downloading-info";

    static {
        // This block runs after both path fields are assigned, so the directories it creates have
        // their final paths.
        createDirectories();
    }

    /**
     * Each directory is created only if missing, and the result of mkdirs is not checked, so
     * calling this repeatedly is harmless.
     */
    public static void createDirectories() {

        File dir = new File(DownloadFilePath.downloadingDir);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        File infoDirFile = new File(DownloadFilePath.infoDir);
        if(!infoDirFile.exists()) {
            infoDirFile.mkdirs();
        }

    }

    public static DownloadTaskInfo[] loadTaskInfos() {
        File dir = new File(infoDir);
        if (!dir.exists()) {
            return new DownloadTaskInfo[0];
        }
        // Only .td info files are read, so the .tmp and final download files that share the same
        // directory tree are ignored.
        File[] infoFiles = dir.listFiles((FileFilter) pathname -> pathname.getName().endsWith(".td"));
        List<DownloadTaskInfo> infos = new ArrayList<DownloadTaskInfo>(infoFiles.length);
        for (File f : infoFiles) {
            String content = FileUtil.readString(f.getAbsolutePath());
            DownloadTaskInfo info;
            try {
                // A file with malformed JSON is skipped instead of aborting the whole load, and a
                // null parse result is dropped below.
                info = new Gson().fromJson(content, DownloadTaskInfo.class);
            } catch (JsonParseException e) {
                continue;
            }
            if (info != null) {
                infos.add(info);
            }
        }
        return infos.toArray(new DownloadTaskInfo[0]);
    }

    public static String getTempFilePath(String url) {
        // The temp path and the final path differ only by the .tmp suffix, so onSuccess can rename
        // one to the other within the same directory.
        return downloadingDir + File.separator + MD5Util.md5(url) + ".tmp";
    }

    public static String getFilePath(String url) {
        return downloadingDir + File.separator + MD5Util.md5(url);
    }

    public static String getInfoFilePath(String url) {
        return infoDir + File.separator + MD5Util.md5(url) + ".td";
    }
}
