/*
 * Runs up to five download tasks at once, keyed by URL, and queues the rest in FIFO order. submit
 * rejects a URL that is already running or pending, then either queues the task or starts it
 * through TaskExecutor. The executor's result is routed to task.onSuccess or task.onFailure.
 * Either way the task is then removed from the running map and the next pending task is submitted.
 * restoreTasks resubmits each task whose info was saved on disk.
 */
package com.lanrovan.android.thunder.task;

import android.text.TextUtils;

import com.lanrovan.android.thunder.SimpleSubscriber;
import com.lanrovan.lib.common.assist.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 下载任务管理器
 */

public class DownloadTaskManager {
    private static DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * runningTasks is only read or changed while the instance lock is held. pendingTasks is a
     * concurrent queue, so getTask can scan it without holding the lock.
     */
    private Map<String, DownloadTask> runningTasks = new HashMap<>();
    private Queue<DownloadTask> pendingTasks = new LinkedBlockingDeque<>();

    private TaskExecutor executor = new TaskExecutor();

    private DownloadTaskManager() {
    }

    public void restoreTasks() {
        DownloadTaskInfo[] infos = DownloadFilePath.loadTaskInfos();
        if (infos != null) {
            for (DownloadTaskInfo info : infos) {
                Log.debug("sdk-thunder", "恢复断点下载 " + info.url);
                submit(new DownloadTask(info));
            }
        }
    }

    /**
     * This returns false only when the URL is already running or pending; a queued task counts as
     * accepted and returns true.
     */
    public synchronized boolean submit(DownloadTask task) {
        if (getTask(task.getTaskInfo().url) != null) {
            return false;
        }
        // For example, with five tasks running, a sixth task is queued and starts only when one of
        // the five finishes.
        if (runningTasks.size() >= 5) {
            Log.debug("sdk-thunder", "任务达到最大个数，存入缓存队列:" + task.getTaskInfo().url);
            pendingTasks.offer(task);
            return true;
        }
        // The task is registered before execution starts, so getTask already finds it while the
        // download is in flight.
        runningTasks.put(task.getTaskInfo().url, task);
        executor.execute(task).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {
                try {
                    task.onFailure(e);
                } finally {
                    removeRunning(task);
                    startNextPending();
                }

            }

            public void handleResult(Boolean success) {
                try {
                    if (success) {
                        task.onSuccess();
                    } else {
                        task.onFailure(new Exception("task run return false"));
                    }
                } finally {
                    removeRunning(task);
                    startNextPending();
                }
            }
        });
        return true;
    }

    private void startNextPending() {
        // The task is polled out of the queue before submit is called, so submit does not mistake
        // it for its own duplicate.
        DownloadTask task = pendingTasks.poll();
        if (task != null) {
            Log.debug("sdk-thunder", "执行缓存队列任务:" + task.getTaskInfo().url);
            submit(task);
        }
    }

    private synchronized void removeRunning(DownloadTask task) {
        runningTasks.remove(task.getTaskInfo().url);
    }

    /**
     * Running tasks are checked under the lock first. Pending tasks are then searched in a
     * snapshot array taken from the queue, returning the first task whose URL matches.
     */
    public DownloadTask getTask(String url) {
        DownloadTask task;
        synchronized (this) {
            task = runningTasks.get(url);
        }
        if (task != null) {
            return task;
        }
        for (DownloadTask pendingTask : pendingTasks.toArray(new DownloadTask[0])) {
            if (TextUtils.equals(pendingTask.getTaskInfo().url, url)) {
                return pendingTask;
            }
        }
        return null;

    }

}
