package com.lanrovan.android.thunder.task;

import com.google.gson.Gson;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What a download needs to go on after a restart; saved as JSON in its .td file.
 */
public class DownloadTaskInfo {
    public String url;
    public boolean resume;
    public int retryCount;
    public String etag;

    public static DownloadTaskInfo fromRequest(ThunderDownloadRequest request) {
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.url = request.getUrl();
        info.resume = request.isResume();
        info.retryCount = request.getRetryCount();
        return info;
    }

    /** Writes this info to its .td file; a write failure leaves the task unsaved. */
    public void save() {
        try (FileOutputStream out = new FileOutputStream(DownloadFilePath.getInfoFilePath(url))) {
            out.write(new Gson().toJson(this).getBytes("UTF-8"));
        } catch (IOException ignored) {
        }
    }
}
