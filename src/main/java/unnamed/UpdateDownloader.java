/*
 * Downloads an update file with OkHttp and shows its progress in a notification. startDownload
 * records the URL, save path, context and installer, posts a starting notification with id 3232 on
 * the WCB_UPDATE_APP_VERSION channel, shows a toast and starts a DownloadThread given this object.
 * download streams the response to filePath and calls updateProgress as bytes arrive. showFailure
 * posts a failure message whose tap broadcasts to UpdateNotifyReceiver. All three use id 3232, so
 * each post replaces the last. download and updateProgress rely on the builder and notification
 * manager that startDownload sets.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.quarevan.financial.update.UpdateNotifyReceiver;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UpdateDownloader {
    /**
     * One client shared by every instance, with 10-second connect and read timeouts; a stalled
     * read ends in SocketTimeoutException, which download answers with an extra toast.
     */
    public static final OkHttpClient httpClient;
    public Context context = null;
    /**
     * The response's content length, or 99999 when unknown; used as the divisor for the
     * percentage.
     */
    public long totalBytes = 0;
    public long downloadedBytes = 0;
    public long pendingBytes = 0;
    public String url = "";
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public ApkInstaller listener = null;
    /**
     * Set true in startDownload and false when download ends, whether it succeeds or fails,
     * including the early directory failure.
     */
    public boolean downloading;
    public String filePath = "";

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClient = builder.connectTimeout(10L, unit).readTimeout(10L, unit).build();
    }

    public final File download(String downloadUrl) {
        if (downloadUrl == null) {
            return null;
        }
        // Any earlier file at the path is removed so the download writes into a fresh file.
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
        // This return is outside the try, so the finally below does not run; that is why
        // downloading is cleared here by hand.
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            showFailure(this.context);
            this.downloading = false;
            return null;
        }
        try {
            // try-with-resources closes the response even when the checks below throw.
            try (Response response = httpClient.newCall(new Request.Builder().url(downloadUrl).get().build()).execute()) {
                int code = response.code();
                if (code != 200) {
                    // Any status other than 200, including other 2xx codes, becomes an IOException
                    // and goes to the failure path.
                    throw new IOException("getResponseCode=" + code);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("response body is null");
                }
                long contentLength = body.contentLength();
                // An unknown length (-1) becomes 99999 so the division stays positive. For
                // example, a 200000-byte body of unknown length passes 99% after about 99000 bytes
                // and then stays capped at 99 until the loop ends.
                if (contentLength < 0) {
                    contentLength = 99999;
                }
                this.totalBytes = contentLength;
                try (InputStream byteStream = body.byteStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[10240];
                    while (true) {
                        int read = byteStream.read(buffer);
                        double downloaded = this.downloadedBytes;
                        double total = (double) this.totalBytes;
                        Double.isNaN(downloaded);
                        Double.isNaN(total);
                        // Example: with totalBytes 50000 and downloadedBytes 12345 this gives
                        // 24.69, which ceil makes 25.
                        double percent = (downloaded / total) * 100.0d;
                        // Progress is posted before the end check, so the first pass shows 0%;
                        // values stay below 100 until the loop ends.
                        updateProgress((int) Math.min(Math.ceil(percent), 99.0d));
                        // A read of -1 at end of stream ends the loop; a read of 0 is also treated
                        // as the end.
                        if (read <= 0) {
                            break;
                        }
                        this.downloadedBytes += (long) read;
                        this.pendingBytes += (long) read;
                        fileOutputStream.write(buffer, 0, read);
                        // Keeps only what exceeds a 100 KB block
                        if (this.pendingBytes >= 102400) {
                            this.pendingBytes -= 102400;
                        }
                    }
                    // Passing 100 makes updateProgress cancel the notification instead of posting
                    // it.
                    updateProgress(100);
                }
            }
            return file;
        } catch (Exception e) {
            showFailure(this.context);
            if (e instanceof SocketTimeoutException) {
                // Toast.makeText needs a Looper thread, so the timeout toast is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.context, "\u7f51\u7edc\u8d85\u65f6\uff0c\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show());
            }
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            // Runs after both the return of the file and the return of null, so the next download
            // starts its counters from zero.
            this.totalBytes = 0;
            this.downloadedBytes = 0;
            this.pendingBytes = 0;
            this.downloading = false;
        }
    }

    public final void startDownload(Context context, String downloadUrl, String savePath, ApkInstaller installer) {
        this.downloading = true;
        NotificationManager notificationManager2 = (NotificationManager) context.getSystemService("notification");
        this.notificationManager = notificationManager2;
        // Notification channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager2.createNotificationChannel(new NotificationChannel("WCB_UPDATE_APP_VERSION", "\u793a\u4f8b\u7248\u672c\u66f4\u65b0", 4));
        }
        NotificationCompat.Builder newBuilder = new NotificationCompat.Builder(context, "WCB_UPDATE_APP_VERSION");
        newBuilder.setSmallIcon(2131231310);
        // The bar's maximum is 100, matching the percentage scale that updateProgress uses.
        newBuilder.setProgress(100, 0, false);
        this.builder = newBuilder;
        newBuilder.setContentTitle("\u7b49\u5f85\u4e0b\u8f7d");
        newBuilder.setAutoCancel(true);
        // Only the first post of this notification alerts the user; the many progress re-posts
        // stay silent.
        this.builder.setOnlyAlertOnce(true);
        this.builder.setTicker("\u5f00\u59cb\u4e0b\u8f7d");
        Notification built = this.builder.build();
        this.notificationManager.notify(3232, built);
        PushAutoTrackHelper.onNotify(this.notificationManager, 3232, built);
        Toast.makeText(context, "\u540e\u53f0\u4e0b\u8f7d\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...", Toast.LENGTH_LONG).show();
        // These fields are set before the thread starts, and Thread.start makes the writes visible
        // to that thread.
        this.url = downloadUrl;
        this.filePath = savePath;
        this.context = context;
        this.listener = installer;
        new DownloadThread(this).start();
    }

    public final void showFailure(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
        // A builder is made here if startDownload has not made one, so this method can build the
        // notification on its own.
        if (this.builder == null) {
            NotificationCompat.Builder newBuilder = new NotificationCompat.Builder(context, "WCB_UPDATE_APP_VERSION");
            this.builder = newBuilder;
            newBuilder.setSmallIcon(2131231310);
            newBuilder.setProgress(100, 0, false);
        }
        Intent intent = new Intent(this.context, UpdateNotifyReceiver.class);
        intent.setAction("update_notify_click");
        intent.putExtra("update_notification_id", 3232);
        int flags;
        // The PendingIntent flag value depends on whether the device runs API level M or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = 1140850688;
        } else {
            flags = 1073741824;
        }
        // The two PushAutoTrackHelper calls wrap getBroadcast and receive the same context,
        // request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetBroadcast(this.context, 0, intent, flags);
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, this.context, 0, intent, flags);
        this.builder.setContentTitle("\u4e0b\u8f7d\u5931\u8d25");
        this.builder.setContentIntent(broadcast);
        Notification notification = this.builder.build();
        this.notificationManager.notify(3232, notification);
        PushAutoTrackHelper.onNotify(this.notificationManager, 3232, notification);
    }

    /**
     * Below 100, the notification is rebuilt and re-posted under id 3232 with a title that ends in
     * the number and "%", for example 42%. At 100 or more, the title changes but is never posted,
     * because the notification is cancelled instead.
     */
    public final void updateProgress(int progress) {
        this.builder.setProgress(100, progress, false);
        this.builder.setContentTitle("\u6587\u4ef6\u4e0b\u8f7d\u4e2d" + progress + "%");
        if (progress >= 100) {
            this.builder.setProgress(100, 100, false);
            this.builder.setContentTitle("\u4e0b\u8f7d\u5b8c\u6210");
            this.notificationManager.cancel(3232);
            return;
        }
        Notification notification = this.builder.build();
        this.notificationManager.notify(3232, notification);
        PushAutoTrackHelper.onNotify(this.notificationManager, 3232, notification);
    }
}
