package com.lanrovan.android.thunder.task;

import rx.Observable;

/**
 * Runs a download task, starting it again while its retry policy allows.
 */
public class TaskExecutor {

    public Observable<Boolean> execute(final DownloadTask task) {
        return Observable.defer(task::start)
                .retry((attempt, error) -> task.getRetryPolicy().shouldRetry(error));
    }
}
