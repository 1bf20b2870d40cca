package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Runs UpdateDownloader's download off the main thread; the finished package is handed to its installer there. */
public final class DownloadThread extends Thread {
    public final UpdateDownloader downloader;

    public DownloadThread(UpdateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        final File file = downloader.download(downloader.url);
        final ApkInstaller installer = downloader.listener;
        if (file != null && installer != null) {
            new Handler(Looper.getMainLooper()).post(() -> installer.installApk(file));
        }
    }
}
