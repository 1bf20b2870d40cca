/*
 * Downloads one file over HTTP on a background thread to a given path, and mirrors the progress in
 * a single notification. startDownload stores the url, path, context and listener in fields and
 * posts the first notification. It then runs downloadFile on a new thread, which streams the body
 * to disk and calls updateProgress for each read. On failure, downloadFile shows the error
 * notification, deletes the partial file and returns null, and the listener receives that null.
 * The progress counters are instance fields, so downloads running at the same time on one instance
 * would share them.
 */
package com.quarevan.financial.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.quarevan.financial.R;
import com.quarevan.financial.update.UpdateNotifyReceiver;
import com.lanrovan.android.financelib.tools.SDKLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class DownloadManager {

    /**
     * Every notify and cancel uses this one id, so the waiting, progress, error and done states
     * replace each other; the id also travels to the receiver as an extra.
     */
    private static final int NOTIFICATION_ID = 3232;

    // 文件总大小
    long fileSize = 0;
    // 当前文件下载的大小
    long downloadedSize = 0;
    // 写入本地文件时缓冲区的大小
    long bufferedBytes = 0;
    // 应用下载的地址
    String url = "";
    private NotificationManager notificationManager;
    boolean finished = false;
    /**
     * Set by startDownload before the thread starts, so isDownloading is true as soon as that call
     * returns; it is cleared when the worker ends.
     */
    private boolean downloading;
    OnDownloadMgrListener listener = null;
    private NotificationCompat.Builder notificationBuilder;
    String filePath = "";
    private Context context;

    public DownloadManager() {

    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Creates a new builder and manager and posts the waiting state at 0 of 100; updateProgress
     * depends on both, so this must run first.
     */
    public void initNotification(Context c) {
        notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(c);
        notificationBuilder.setSmallIcon(R.drawable.notification_logo)
                .setProgress(100, 0, false)
                .setContentTitle("等待下载")
                .setTicker("开始下载");
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Reuses the existing builder when present, so the bar keeps its last value. A tap sends a
     * one-shot update_notify_click broadcast to UpdateNotifyReceiver, built with the context field
     * stored by startDownload rather than the parameter.
     */
    public void showErrorNotification(Context c) {
        SDKLog.debug("DownloadManager",
                "show error notification");
        notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(c);
            notificationBuilder.setSmallIcon(R.drawable.notification_logo)
                    .setProgress(100, 0, false);
        }
        Intent notifyIntent = new Intent(context, UpdateNotifyReceiver.class);
        notifyIntent.setAction("update_notify_click");
        notifyIntent.putExtra("update_notification_id", NOTIFICATION_ID);
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT);
        notificationBuilder.setContentTitle("下载失败").setContentIntent(pIntent);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Values of 100 or more cancel the notification instead of reposting it; lower values repost
     * it, so 42 shows the title "文件下载中42%".
     */
    public void updateProgress(int progress) {
        SDKLog.debug("DownloadManager", "progress: " + progress);

        notificationBuilder
            .setProgress(100, progress, false)
            .setContentTitle("文件下载中" + progress + "%");

        if (progress >= 100) {
            notificationBuilder
                .setProgress(100, 100, false)
                .setContentTitle("下载完成");
            notificationManager.cancel(NOTIFICATION_ID);

        } else {
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    public void startDownload(Context context, String url, String filePath,
                              OnDownloadMgrListener listener) {
        downloading = true;
        initNotification(context);
        this.url = url;
        this.filePath = filePath;
        this.context = context;
        this.listener = listener;

        new Thread() {
            @Override
            public void run() {
                try {
                    // An exception thrown by the listener is caught here and only printed.
                    File apkFile = downloadFile(DownloadManager.this.url);
                    if (DownloadManager.this.listener != null)
                        DownloadManager.this.listener.onDownloadFinished(apkFile);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    downloading = false;
                }
            }
        }.start();
    }

    /**
     * 从远程获取文件
     *
     * @param strURL 文件的远程地址
     * @return 下载得到的文件，下载失败时为 null
     */
    protected File downloadFile(String strURL) {
        // Deletes any existing file at filePath before it downloads; it returns null for a null
        // URL or when the parent folder can't be created.
        if (strURL == null) {
            return null;
        }

        File fl = new File(filePath);

        if (fl.exists()) {
            fl.delete();
        }

        // 如果父路径无法创建，则停止操作
        if (!fl.getParentFile().exists() && !fl.getParentFile().mkdirs()) {
            return null;
        }

        InputStream htmStream = null;
        FileOutputStream fosOutput = null;
        HttpResponse response;

        try {
            // 兼容http与https的http请求
            URI requestURI = new URI(strURL);
            int scheme_index = strURL.indexOf("://");
            int path_index;
            String path;
            if (scheme_index > 0 && (path_index = strURL.indexOf("/", scheme_index + 3)) > 0) {
                path = strURL.substring(path_index);
            } else {
                path = strURL;
            }

            HttpGet httpGet = new HttpGet(path);
            // The path-only GET is sent with the full URI and the port chosen for its scheme.
            response = NetWrapper.execute(URI.create(strURL), httpGet, 60000, NetWrapper.getPortByScheme(requestURI.getScheme()));
            int nRet = response.getStatusLine().getStatusCode();

            // 返回HTTP状态码为200时表明GET成功
            if (nRet != HttpURLConnection.HTTP_OK) {
                throw new HttpException("getResponseCode=" + nRet);
            }
            // 获得响应的内容
            htmStream = response.getEntity().getContent();
            // 写入到本地文件
            Header lnHdl = response.getFirstHeader("Content-Length");
            // Without Content-Length, the total is taken as 99999 bytes, so the percentage is only
            // an estimate.
            fileSize = lnHdl != null ?
                    Long.parseLong(lnHdl.getValue())
                    : 99999;
            fosOutput = new FileOutputStream(fl);
            byte[] bufData = new byte[10 * 1024];
            int rbCount = 0;
            // 以"kb"为单位读取
            while (true) {
                rbCount = htmStream.read(bufData);
                SDKLog.debug("DownloadManager",
                        "mnDownloadedSize: " + downloadedSize +
                        " , mnFileSize: " + fileSize);
                // Computed before the current read is added, so it trails by one buffer: 5120 of
                // 10240 bytes gives 50. Values are capped at 99, so only end of stream posts 100.
                double per = (double)downloadedSize / (double)fileSize * 100;
                SDKLog.debug("DownloadManager", "per: " + per);
                updateProgress((int) Math.min(99, Math.ceil(per)));

                // Any non-positive count ends the loop as a finished download.
                if (rbCount > 0) {
                    downloadedSize += rbCount;
                    bufferedBytes += rbCount;
                    fosOutput.write(bufData, 0, rbCount);
                    if (bufferedBytes >= 100 * 1024L) {
                        bufferedBytes -= 100 * 1024L;
                    }
                } else {
                    updateProgress(100);
                    finished = true;
                    break;
                }
            }
        } catch (Exception e) {
            showErrorNotification(context);
            e.printStackTrace();
            finished = false;
            // 删除文件
            fl.delete();
            return null;
        } finally {
            // Resetting the counters lets the next download on this instance start from zero.
            fileSize = 0;
            downloadedSize = 0;
            bufferedBytes = 0;
            downloading = false;
            try {
                if (fosOutput != null) {
                    fosOutput.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (htmStream != null) {
                    htmStream.close();
                }
            } catch (Exception ignored) {
            }
        }
        return fl;
    }

    /**
     * Called on the download thread, not the main thread; the file is null when the download
     * failed.
     */
    public interface OnDownloadMgrListener {
        void onDownloadFinished(File file);
    }
}
