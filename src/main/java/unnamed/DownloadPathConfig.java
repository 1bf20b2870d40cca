/*
 * Builds two storage paths under the directory that ScheduleConfigSDK reports for this package: a
 * download directory and a download-info directory. Both directories are created when the class
 * loads. The two path helpers turn a URL into a per-URL temp file path and info file path.
 */
package unnamed;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;

import java.io.File;

public abstract class DownloadPathConfig {

    public static final String DOWNLOAD_DIR;
    public static final String INFO_DIR;
    static {
        String baseDir = ScheduleConfigSDK.getStorageDir("com.lanrovan.thunder");
        StringBuilder builder = new StringBuilder(baseDir);

        String sep = File.separator;
        DOWNLOAD_DIR = StringUtils.appendPair(builder, sep, "downloading");
        INFO_DIR = StringUtils.concat3(baseDir, sep, "thunder-downloading-info");

        createDirs();
    }


    /**
     * Runs from the static initializer and can be called again later. The results of exists and
     * mkdirs are ignored, so a directory that can't be created raises no error here.
     */
    public static void createDirs() {

        File downloadFile = new File(DOWNLOAD_DIR);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }

        File metaDir = new File(INFO_DIR);
        if (!metaDir.exists()) {
            metaDir.mkdirs();
        }

    }

    /**
     * This helper and tempFilePath use the same hash of the URL, so a URL's .td info file and its
     * .tmp file share one base name.
     */
    public static String infoFilePath(String url) {
        return INFO_DIR + File.separator + BroadcastHelper.hash(url) + ".td";
    }

    public static String tempFilePath(String url) {
        String name = BroadcastHelper.hash(url);
        return DOWNLOAD_DIR + File.separator + name + ".tmp";
    }

}
