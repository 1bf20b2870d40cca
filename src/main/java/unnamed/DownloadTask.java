/*
 * Manages one URL download whose finished file is named by the URL's MD5. attachRequest builds the
 * ServerConfig and RetryCounter from a weakly held RequestOptions. prepareDownload reports an
 * already-finished file, fails for a directory destination, or starts an IO-thread download into
 * the temp path. commitFile moves the temp file into DOWNLOAD_DIR and copies it to the request's
 * title path. cancel removes the temp and info files, and both commitFile and onError call it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;

import com.lanrovan.lib.common.utils.MD5Util;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class DownloadTask {

    public ServerConfig task;
    /**
     * Held weakly so the task does not keep the request alive; every reader checks get() for null
     * before use.
     */
    public WeakReference<RequestOptions> sourceRef;
    public RetryCounter progress;


    public DownloadTask(RequestOptions source) {
        attachRequest(source);
    }


    public final void attachRequest(RequestOptions options) {
        WeakReference<RequestOptions> reference = this.sourceRef;
        RequestOptions source = reference != null ? reference.get() : null;
        // Only one live request per task: attaching while the earlier request is still reachable
        // goes to throwIllegalState, while a collected one may be replaced.
        if (source == null) {

            sourceRef = new WeakReference<>(options);
            ServerConfig task = new ServerConfig();
            task.url = options.url;
            // This MD5 names the committed file in DOWNLOAD_DIR, which prepareDownload checks and
            // commitFile creates.
            task.md5 = MD5Util.md5(task.url);
            task.resumable = options.enabled;
            task.retryCount = options.maxRetries;
            this.task = task;

            progress = new RetryCounter(task.retryCount);
            DownloadPathConfig.createDirs();
        } else {

            ApiResponseHandler.throwIllegalState("this task had attached to an request");
        }
    }


    /**
     * Deletes only the temp and info files for the URL; a committed file in DOWNLOAD_DIR is left
     * alone.
     */
    public final void cancel() {

        // 取消任务要删除缓存的任务文件
        File file = new File(DownloadPathConfig.tempFilePath(task.url));
        File info = new File(DownloadPathConfig.infoFilePath(task.url));
        FinanceUtils.deleteFile(file);
        FinanceUtils.deleteFile(info);
    }


    public final void commitFile() {
        File dest;
        WeakReference<RequestOptions> reference = sourceRef;
        RequestOptions source = reference != null ? reference.get() : null;
        File temp = new File(DownloadPathConfig.tempFilePath(this.task.url));
        dest = new File(DownloadPathConfig.DOWNLOAD_DIR + File.separator + MD5Util.md5(this.task.url));
        // The rename must come before cancel, because cancel deletes the temp path and would
        // otherwise remove the downloaded data; the rename's boolean result is not checked.
        temp.renameTo(dest);
        this.cancel();

        // With the request already collected, the file stays in DOWNLOAD_DIR under its MD5 name
        // and no listener is told.
        if (source != null) {
            // 转移至目标文件
            String.format("拷贝文件 %s 到 %s", dest, source.title);

            // The request's title is used as the destination file path.
            File target = new File(source.title);
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(dest);
                outputStream = new FileOutputStream(target);
                FileChannel in = inputStream.getChannel();
                FileChannel out = outputStream.getChannel();
                // A failed copy keeps the downloaded file and is reported to the listener as an
                // error.
                in.transferTo(0, in.size(), out);
            } catch (IOException e) {
                e.printStackTrace();
                onError(e);
                return;
            } finally {
                // Output is closed before input; a failure while closing is only printed, and the
                // success path continues to the delete below.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // After a successful copy the DOWNLOAD_DIR file is removed, so a later prepareDownload
            // for the same URL no longer returns TRUE at once.
            FinanceUtils.deleteFile(dest);

            // A missing listener means nobody is told.
            if (source.listener != null) {
                source.listener.onDownload(source);
            }
        }
    }

    /**
     * Clears the temp and info files before calling onRequestFailed, so no partial temp file
     * remains after a failure.
     */
    public final void onError(Throwable error) {
        final String url = this.task.url;
        cancel();

        WeakReference<RequestOptions> reference = sourceRef;
        RequestOptions source = reference != null ? reference.get() : null;
        if (source != null) {
            if (source.listener != null) {
                source.listener.onRequestFailed(source, error);
            }
        }
    }

    public final Observable prepareDownload() {

        // 文件已下载
        if (new File(DownloadPathConfig.DOWNLOAD_DIR + File.separator + MD5Util.md5(this.task.url)).exists()) {
            return Observable.just(Boolean.TRUE);
        }

        // 文件已存在，但是是一个文件夹
        if (sourceRef != null && sourceRef.get() != null &&
                new File(sourceRef.get().title).isDirectory()) {

            String message = sourceRef.get().title + " is a directory";

            // A directory at the title path ends the task with a TaskError instead of downloading,
            // since the later copy could not open a directory as an output file.
            return Observable.create(new DispatchingAction(new TaskError(message), 10));
        }

        // A non-resumable task discards any leftover temp file so the download starts from zero.
        if (!this.task.resumable) {
            File file = new File(DownloadPathConfig.tempFilePath(this.task.url));
            if (file.exists()) {
                this.cancel();
            }
        }

        // The download writes to the temp path on the IO scheduler, its result is mapped by
        // FILE_EXISTS, and errors go to a ConsumerAdapter built with this task and 3.
        Observable observable = Observable
                .create(new ActionDispatcher(this, DownloadPathConfig.tempFilePath(this.task.url), 2, false))
                .subscribeOn(Schedulers.io())
                .map(MultiCaseFunction.FILE_EXISTS);
        return observable.doOnError(new ConsumerAdapter(this, 3));
    }


}
