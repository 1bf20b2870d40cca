/*
 * Keeps at most one download request per URL and connects each request to a DownloadTask through
 * DownloadTaskManager. submit validates the request and wraps it in a copy. The copy's callback
 * removes the copy from the map before forwarding the result to the caller's own callback. The
 * copy is then either attached to an existing task that has no live request, or submitted as a new
 * task. The return value is 0 when the request is attached or submitted, 1 for a duplicate
 * request, a busy task or a rejected submit, and 2 for invalid input.
 */
package com.lanrovan.android.thunder.request;

import android.text.TextUtils;

import com.lanrovan.android.thunder.task.DownloadTask;
import com.lanrovan.android.thunder.task.DownloadTaskManager;
import com.lanrovan.lib.common.assist.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理所有的下载请求
 */

public class ThunderRequestManager {

    public static final ThunderRequestManager INSTANCE = new ThunderRequestManager();

    public static ThunderRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * The map is keyed by URL and is only touched while the instance lock is held. hasRequest and
     * validateRequest are called only from the synchronized submit. The map entry keeps each
     * request strongly reachable, because DownloadTask holds its request only through a weak
     * reference.
     */
    private Map<String, ThunderDownloadRequest> requests = new HashMap<>();

    private ThunderRequestManager(){
        super();
    }

    public synchronized int submit(final ThunderDownloadRequest thunderRequest) {

        try {
            validateRequest(thunderRequest);
        } catch (Exception e) {
            // Validation failures are delivered synchronously through the caller's callback before
            // 2 is returned, so the request must carry a callback.
            thunderRequest.getCallback().onFailure(thunderRequest, e);
            // invalid request
            return 2;
        }

        if (hasRequest(thunderRequest)) {
            Log.debug("sdk-thunder", "请求 " + thunderRequest.getUrl() + " 已经存在");
            // A URL that already has a request returns 1 without calling the callback.
            return 1;
        }
        // The task and the map hold this copy, while results are forwarded to the original request
        // through the anonymous callback's captured reference.
        ThunderDownloadRequest newRequest = new ThunderDownloadRequest.Builder(thunderRequest).build();
        newRequest.setCallback(new Callback() {
            @Override
            public void onSuccess(ThunderDownloadRequest request) {
                removeRequest(request);
                thunderRequest.getCallback().onSuccess(thunderRequest);
            }

            @Override
            public void onFailure(ThunderDownloadRequest request, Throwable e) {
                removeRequest(request);
                thunderRequest.getCallback().onFailure(thunderRequest, e);
            }
        });
        // 0: request attached or task submitted, 1: otherwise
        int result = 0;
        DownloadTask existTask = DownloadTaskManager.getInstance().getTask(newRequest.getUrl());
        if (existTask != null) {
            Log.debug("sdk-thunder", "任务 " + thunderRequest.getUrl() + " 已经存在");
            // A task restored from disk, or one whose earlier request has been collected, has no
            // live request and can take this one.
            if (existTask.getRequest() == null) {
                Log.debug("sdk-thunder", "关联请求 " + thunderRequest.getUrl());
                putRequest(newRequest);
                existTask.attach(newRequest);
            } else {
                // The task is already serving another request object, so this one is neither
                // stored nor reported through its callback.
                result = 1;
            }
        } else {
            Log.debug("sdk-thunder", "创建新请求 " + thunderRequest.getUrl());
            putRequest(newRequest);
            // DownloadTaskManager.submit also returns true when it only queues the task, so
            // failure here means another task already has this URL.
            boolean success = DownloadTaskManager.getInstance().submit(new DownloadTask(newRequest));
            if (!success) {
                // The entry is removed so that a later submit for this URL is not rejected as a
                // duplicate.
                removeRequest(newRequest);
                result = 1;
            }
        }
        return result;

    }

    private synchronized void removeRequest(ThunderDownloadRequest request) {
        requests.remove(request.getUrl());
    }

    private synchronized void putRequest(ThunderDownloadRequest request) {
        requests.put(request.getUrl(), request);
    }

    private boolean hasRequest(ThunderDownloadRequest request) {
        return requests.containsKey(request.getUrl());
    }

    private void validateRequest(ThunderDownloadRequest request) throws Exception {
        if (TextUtils.isEmpty(request.getUrl())) {
            throw new IllegalArgumentException("request url can't be empty");
        }
        if (TextUtils.isEmpty(request.getDestination())) {
            throw new IllegalArgumentException("request destination can't be empty");
        }
        // A destination may be shared only by requests with the same URL. For example, URL a and
        // URL b both writing to /x throws an exception here, while a second request for URL a
        // passes this check and is then caught by hasRequest.
        for (ThunderDownloadRequest r : requests.values()) {
            if (TextUtils.equals(request.getDestination(), r.getDestination())
                    && !TextUtils.equals(request.getUrl(), r.getUrl())) {
                throw new IllegalArgumentException("duplicate destination path");
            }
        }
    }

    public class OperateResult {
    }
}
