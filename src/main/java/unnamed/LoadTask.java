/*
 * Coordinates one resource load and its listeners. Completion arrives through onSuccess or
 * onFailure, which store the result or error. They then post a message to a Handler on the main
 * looper, with this task as the payload: what=1 for success and what=2 for failure. Listeners are
 * added on the main thread. They get a callback at once if the task has already finished, and are
 * queued otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class LoadTask implements LoadCallback {

    /**
     * A single Handler on the main looper, shared by every task, so delivery always happens on the
     * main thread whichever thread reports completion.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback(0));
    public static final SentinelValue sentinel = new SentinelValue();
    public final SentinelValue lock;
    public final ArrayList listeners;

    public HashSet pending;

    public boolean running;
    public volatile Future future;
    public ResourceCallback resultHolder;
    public Resource result;

    public boolean failed;
    public Exception error;

    public boolean completed;

    public final TaskConfig config;
    public final ExecutorService diskExecutor;
    public final ExecutorService networkExecutor;
    public final ResourceRecordStore tracker;
    public final boolean skipMemory;

    public CancelToken cancelToken;

    public LoadTask(TaskConfig taskConfig, ExecutorService executorService, ExecutorService executorService2, boolean skipMemory, ResourceRecordStore resourceRecordStore) {
        this.listeners = new ArrayList();
        this.lock = sentinel;
        this.config = taskConfig;
        this.networkExecutor = executorService;
        this.diskExecutor = executorService2;
        this.skipMemory = skipMemory;
        this.tracker = resourceRecordStore;
    }

    @Override
    public final void onSuccess(Resource resource) {
        this.result = resource;
        mainHandler.obtainMessage(1, this).sendToTarget();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.error = exc;
        mainHandler.obtainMessage(2, this).sendToTarget();
    }

    public final void addListener(ResponseCallback3 callback) {
        ThreadUtil.assertMainThread();
        // The lists and flags have no locking, so callers must be on the main thread. completed is
        // checked before failed, and a finished task hands over resultHolder, not result.
        if (completed) {
            callback.onResourceReady(resultHolder);
        } else if (failed) {
            callback.onLoadFailed(error);
        } else {
            listeners.add(callback);
        }
    }
}
