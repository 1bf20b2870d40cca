/*
 * Static entry point for log storage. start creates a 16-slot queue and a dispatcher thread that
 * drains it. enqueue hands log strings to that queue without blocking. getLogDir builds the log
 * directory path under the manager's files path.
 */
package com.lanrovan.android.thana.storage;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.ThanaManager;
import com.lanrovan.android.thana.storage.executor.ThanaStorageDispatcher;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Thana日志存储
 */
public final class ThanaStorage {

    private static LinkedBlockingQueue<String> queue;
    private static AtomicBoolean started = new AtomicBoolean(false);
    private static ThanaStorageDispatcher dispatcher;

    private static AtomicBoolean ready = new AtomicBoolean(false);

    private ThanaStorage() {
    }

    public static void start(){
        //Thana储存已经运行，不再重复启动
        if (started.get()) {
            return;
        }
        // The capacity of 16 bounds memory. When the queue is full, offer returns false instead of
        // waiting.
        queue = new LinkedBlockingQueue<String>(16);
        dispatcher = createDispatcher();
        dispatcher.start();

        // started is set only after the dispatcher thread has been launched, so it marks a
        // completed start.
        started.set(true);
    }
    @NonNull
    private static ThanaStorageDispatcher createDispatcher() {
        return new ThanaStorageDispatcher(queue);
    }

    /**
     * Logs passed before start() are dropped. Logs passed while all 16 slots are full are
     * dropped.
     */
    public static void enqueue(String log) {
        if (queue != null) {
            queue.offer(log);
        }
    }


    public static String getLogDir() {
        // Example: with files path /data/app/files and "/" as separator, this gives
        // /data/app/files/Thana/log.
        return ThanaManager.getInstance().getFilesDirPath() + File.separator + "Thana" + File.separator + "log";
    }

}
