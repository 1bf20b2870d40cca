package unnamed;

import android.util.Log;

import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Copies a source into a disc cache file (ServiceHolder2's file cache), in DispatchRunnable kind 28,
 * reporting the cached percentage as it goes.
 */
public class CopyTask {
    public final RandomAccessFile input;
    public final ServiceHolder2 output;
    public final Object lock = new Object();
    public final AtomicInteger errorCount = new AtomicInteger();
    public volatile boolean cancelled;
    public volatile int progress = -1;

    public CopyTask(RandomAccessFile input, ServiceHolder2 output) {
        this.input = input;
        this.output = output;
    }

    /** Marks the cache complete once all of the source is in it and the copy was not cancelled. */
    public void onComplete() throws Exception {
        synchronized (lock) {
            if (!cancelled && output.getLength() == input.length()) {
                output.completeFile();
            }
        }
    }

    /** Called with each new percentage; subclasses tell their listeners. */
    protected void notifyProgress(int percent) {
    }

    /** Works out the cached percentage of total (100 for an empty source) and reports a change. */
    public void publish(long processed, long total) {
        int percent = total == 0 ? 100 : (int) ((float) processed / total * 100);
        boolean changed = percent != progress;
        if (total >= 0 && changed) {
            notifyProgress(percent);
        }
        progress = percent;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** Closes the source; a failure is only reported. */
    public void finish() {
        try {
            input.close();
        } catch (Exception e) {
            reportError(e);
        }
    }

    public static void reportError(Throwable e) {
        Log.e("CopyTask", "copy failed", e);
    }
}
