/*
 * Initializes the download SDK once per process and keeps the application context. Only in the
 * main process does it restore saved download tasks, on an RxJava io thread. Because init is
 * synchronized, concurrent callers see the initialized flag set by the first caller.
 */
package com.lanrovan.android.thunder;

import android.content.Context;

import com.lanrovan.android.thunder.task.DownloadTaskManager;
import com.lanrovan.android.thunder.util.OSUtil;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ThunderSDK {
    private static Context appContext;
    private static boolean initialized;

    public synchronized static void init(Context context) {
        if (!initialized) {
            initialized = true;
            // The application context is stored rather than the passed context, so a short-lived
            // Activity is not kept alive.
            appContext = context.getApplicationContext();
            if (OSUtil.isMainProcess(context)) {
                restoreTasks();
            }
        }
    }



    private static void restoreTasks() {
        // The Observable never emits; restoration runs as a side effect when it is subscribed on
        // the io scheduler.
        Observable.create(subscriber -> {
            DownloadTaskManager.getInstance().restoreTasks();
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
    }


}
