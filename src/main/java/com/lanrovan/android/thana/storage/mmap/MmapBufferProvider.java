/*
 * Gives each writing thread its own ThanaStorageBuffer, keyed by thread name. It reuses a buffer
 * left by a thread that has died before it creates a new one. It also caches the number of .log
 * files in the log directory. It exposes the flush and mmap-mode flags that each buffer reads when
 * deciding whether to rotate files. Access goes through a lazily created singleton.
 */
package com.lanrovan.android.thana.storage.mmap;

import com.lanrovan.android.thana.storage.ThanaStorage;

import java.io.File;
import java.io.FileFilter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MmapBuffer提供器。每个线程拥有一个MmapBuffer。
 */
public class MmapBufferProvider {

    private static final String TAG = MmapBufferProvider.class.getSimpleName();

    private static volatile MmapBufferProvider instance;
    /**
     * Keyed by thread name: each live writing thread gets its own buffer and thus its own log file;
     * a buffer left by a finished thread is handed to the next new thread.
     */
    private final Map<String, ThanaStorageBuffer> buffers = new ConcurrentHashMap<>();
    /**
     * Records which Thread object holds each name, so a new thread that reuses a name is told
     * apart from the old owner.
     */
    private final Map<String, Thread> owners = new ConcurrentHashMap<>();
    /**
     * Starts false. Buffers read it through isFlushRequested and rotate while it is true.
     */
    private AtomicBoolean flushRequested = new AtomicBoolean(false);
    /**
     * When true, buffers rotate to a new file once their position passes the size limit.
     */
    private boolean enabled = false; //ThanaMmap模式开启开关
    /**
     * -1 means the directory has not been counted yet.
     */
    private int fileCount = -1;

    public static MmapBufferProvider getInstance() {
        if (instance == null) {
            synchronized (MmapBufferProvider.class) {
                if (instance == null) {
                    instance = new MmapBufferProvider();
                }
            }
        }
        return instance;
    }

    private MmapBufferProvider() {
    }

    public ThanaStorageBuffer getBuffer() {
        Thread thread = Thread.currentThread();
        // Lock-free fast path for when the current thread already owns its entry.
        if (owners.get(thread.getName()) == thread) {
            return buffers.get(thread.getName());
        }

        // The lock serialises the slow path, so two new threads cannot both claim the same idle
        // buffer.
        synchronized (buffers) {
            // A name already present under another Thread object keeps that buffer and takes over
            // ownership of it.
            ThanaStorageBuffer buffer = buffers.get(thread.getName());
            if (buffer == null) {
                // Example: pool-1-thread-1 has died and pool-1-thread-2 arrives. Thread-2 takes
                // thread-1's buffer, and both thread-1 entries are removed.
                buffer = takeIdleBuffer();
            }
            if (buffer == null) {
                buffer = createBuffer();
            }
            buffers.put(thread.getName(), buffer);
            owners.put(thread.getName(), thread);
            return buffer;
        }
    }

    private ThanaStorageBuffer takeIdleBuffer() {
        // Removing while iterating is allowed on ConcurrentHashMap. The first dead owner found is
        // the one returned.
        for (Map.Entry<String, Thread> entry : owners.entrySet()) {
            if (!entry.getValue().isAlive()) {
                owners.remove(entry.getKey());
                return buffers.remove(entry.getKey());
            }
        }
        return null;
    }

    private ThanaStorageBuffer createBuffer() {
        return new ThanaStorageBuffer(ThanaStorage.getLogDir());
    }

    public int getFileCount() {
        // Counted only once, so files created later do not change the returned value.
        if (fileCount != -1) {
            return fileCount;
        }

        File[] files = listLogFiles();
        // A null from listFiles, such as for a missing directory or an I/O error, counts as 0.
        fileCount = (files != null) ? files.length : 0;
        return fileCount;
    }

    private File[] listLogFiles() {
        File dir = new File(ThanaStorage.getLogDir());
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                boolean isFile = pathname.isFile();
                String name = pathname.getAbsoluteFile().getName();
                boolean endWith = name.endsWith(".log");
                // Only regular files whose names end in .log are counted.
                return isFile && endWith;
            }
        });
        return files;
    }


    public boolean isFlushRequested() {
        return flushRequested.get();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
