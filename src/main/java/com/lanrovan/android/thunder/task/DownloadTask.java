/*
 * Runs one download of a URL into a cache directory, then hands the file to its request's
 * destination. A task is built either from a restored DownloadTaskInfo or from a live request,
 * which it keeps only through a weak reference. start() returns an Observable that emits true at
 * once if the final cached file already exists, and errors if the destination is a directory.
 * Otherwise it queues a Volley download into the .tmp path on an io thread. handleResponse checks
 * the status code, the size and the ETag, then saves the info. DownloadTaskManager then calls
 * onSuccess or onFailure, both of which delete the .tmp and .td files.
 */
package com.lanrovan.android.thunder.task;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.lanrovan.android.thunder.exception.InvalidRequestException;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;
import com.lanrovan.android.thunder.util.OSUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 管理下载任务
 */

public class DownloadTask {

    /**
     * The reference is null for a task restored from info and otherwise weak, so it yields null
     * once the request has been collected. ThunderRequestManager's map keeps the request alive
     * while it is pending.
     */
    private WeakReference<ThunderDownloadRequest> requestRef;

    private DownloadTaskInfo taskInfo;

    /**
     * The retry policy is rebuilt from taskInfo.retryCount whenever init runs.
     */
    private RetryPolicy retryPolicy;

    public ThunderDownloadRequest getRequest() {
        return requestRef != null ? requestRef.get() : null;
    }

    public DownloadTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public DownloadTask(DownloadTaskInfo info) {
        init(info);
    }

    public DownloadTask(ThunderDownloadRequest request) {
        attach(request);
    }

    /**
     * This throws only while a live request is attached, so a restored task or one whose request
     * has been collected can be attached again. taskInfo and retryPolicy are rebuilt from the
     * request, replacing any values loaded from disk.
     */
    public void attach(ThunderDownloadRequest request) {
        if (getRequest() != null) {
            throw new IllegalStateException("this task had attached to an request");
        }
        this.requestRef = new WeakReference<>(request);
        init(DownloadTaskInfo.fromRequest(request));
    }

    private void init(DownloadTaskInfo info) {
        this.taskInfo = info;
        this.retryPolicy = new DefaultRetryPolicy(this.taskInfo.retryCount);
        // The directories are recreated here in case they were removed after the class was
        // initialized.
        DownloadFilePath.createDirectories();
    }

    public Observable<Boolean> start() {
        // The final cached file, with no suffix, exists only after a successful download that has
        // not yet been copied and deleted, so start reports success at once.
        File f = new File(DownloadFilePath.getFilePath(taskInfo.url));
        if(f.exists()) {
            Log.debug("sdk-thunder", "文件已经下载完成 " + taskInfo.url);
            return Observable.just(true);
        } else if(requestRef != null && requestRef.get() != null && new File(requestRef.get().getDestination()).isDirectory()) {
            return Observable.error(new InvalidRequestException(requestRef.get().getDestination() + " is a directory"));
        } else {
            // In resume mode the existing .tmp file is kept so the download can continue.
            // Otherwise any leftover .tmp and .td files are deleted before a fresh start.
            if(taskInfo.resume) {
                //resume mode
            } else {
                f = new File(DownloadFilePath.getTempFilePath(taskInfo.url));
                if(f.exists()) {
                    cleanFiles();
                }
            }

            Log.debug("sdk-thunder", "开始下载 " + taskInfo.url);

            // Errors from the download clean up the partial files only in non-resume mode.
            // Resumable partial files are kept for the next attempt.
            return doDownload().doOnError(this::onStartError);

        }

    }

    void onStartError(Throwable e) {
        if(!taskInfo.resume) {
            cleanFiles();
        }
    }

    private Observable<Boolean> doDownload() {
        return Observable.create(subscriber -> {
            this.startDownload(DownloadFilePath.getTempFilePath(taskInfo.url), subscriber);
        }).subscribeOn(Schedulers.io()).map(path -> {
            return new File((String) path).exists();
        });
    }

    void startDownload(String filePath, Subscriber subscriber) {
        DownloadRequest request = new DownloadRequestBuilder().setTarget(filePath).setUrl(taskInfo.url).setResume(taskInfo.resume).setResponseListener(path -> {
            subscriber.onNext(path);
            subscriber.onCompleted();
        }).setErrorListener(new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                subscriber.onError(e);
            }
        }).build();
        // This raw-response hook gives handleResponse the status code and headers for validation.
        request.setRawResponseListener(networkResponse -> handleResponse(filePath, networkResponse));
        VolleyTools.getHeavyTrafficQueue().add(request);
    }

    void handleResponse(String filePath, NetworkResponse response) {
        // A 404 is rejected before the size check, so it raises InvalidRequestException instead of
        // reaching the general status check below.
        if (response.statusCode == 404) {
            throw new InvalidRequestException(taskInfo.url + " not exist");
        }
        try {
            // A missing or non-numeric content-length makes parseLong throw NumberFormatException,
            // which skips the space check entirely.
            long size = Long.parseLong(response.headers.get("content-length"));
            long available = OSUtil.getAvailableSpace();
            // A non-positive value from getAvailableSpace disables the check. For example, 100 MB
            // free with a content-length of 150 MB throws an exception.
            if (available > 0 && available < size) {
                throw new InvalidRequestException("空间不足，无法创建下载任务");
            }
        } catch (NumberFormatException e) {
        }

        if (response.statusCode < 200
                || response.statusCode > 299) {
            // Any status outside 200–299 deletes the .tmp and .td files and throws.
            abort("invalid http code:" + response.statusCode);
        }

        String etag = response.headers.get("ETag");
        // An existing .tmp file means the download is resuming, so the server's ETag must equal
        // the saved one. For example, a saved "abc" against a returned "abd" aborts. A missing
        // ETag also aborts, because the partial file cannot be verified.
        if (new File(filePath).exists()) {
            boolean isEtagEmpty = TextUtils.isEmpty(etag);
            boolean isEtagChanged = !(TextUtils.equals(etag, taskInfo.etag));
            if (isEtagEmpty || isEtagChanged) {
                Log.debug("sdk-thunder", "etag " + etag);
                abort(isEtagEmpty ? "etag为空,不能使用断点续传模式" : "etag发生变化");
            }
        }
        taskInfo.etag = TextUtils.isEmpty(etag) ? "" : etag;
        // Saving here records the ETag, so a later resume can compare against it. A missing ETag
        // is stored as "".
        taskInfo.save();

    }

    private void abort(String msg) {
        // The files are deleted before throwing, so the next attempt starts from scratch.
        cleanFiles();
        throw new IllegalArgumentException(msg);
    }

    public void onFailure(Throwable e) {
        Log.debug("sdk-thunder", String.format("任务 %s 失败", taskInfo.url));
        // The .tmp and .td files are removed even in resume mode, so restoreTasks will not pick up
        // a failed task.
        cleanFiles();
        ThunderDownloadRequest request = getRequest();
        if(request != null) {
            request.getCallback().onFailure(request, e);
        }
    }
    /**
     * The .tmp is renamed to the final name, then the .tmp and .td are removed. With a live
     * request, the file is copied to its destination and the cached file deleted; a failed copy keeps
     * the cached file and is reported as a failure. Without one, the
     * final file stays and a later start() for this URL succeeds immediately.
     */
    public void onSuccess() {
        ThunderDownloadRequest request = getRequest();
        Log.debug("sdk-thunder", String.format("任务 %s 成功", taskInfo.url));
        // The .tmp file becomes the final cached file, which start() treats as already complete.
        File f = new File(DownloadFilePath.getTempFilePath(taskInfo.url));
        File destFile = new File(DownloadFilePath.getFilePath(taskInfo.url));
        f.renameTo(destFile);
        cleanFiles();
        if(request != null) {
            Log.debug("sdk-thunder", String.format("拷贝文件 %s 到 %s", destFile, request.getDestination()));
            if (!FileUtil.copy(destFile, new File(request.getDestination()))) {
                request.getCallback().onFailure(request, new java.io.IOException("copy to " + request.getDestination() + " failed"));
                return;
            }
            FileUtil.delete(destFile);
            request.getCallback().onSuccess(request);
        }
    }

    public RetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    /**
     * Only the .tmp and .td files are deleted; the final cached file is left in place.
     */
    private void cleanFiles() {
        File tmpFile = new File(DownloadFilePath.getTempFilePath(taskInfo.url));
        File infoFile = new File(DownloadFilePath.getInfoFilePath(taskInfo.url));
        FileUtil.delete(tmpFile);
        FileUtil.delete(infoFile);
    }
}
