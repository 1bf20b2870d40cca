package unnamed;

import android.os.Process;

/** A named worker thread; kind 1 runs at background priority, like the image pool's threads. */
public final class NamedThread extends Thread {
    public final int kind;

    public NamedThread(Runnable runnable, String name, int kind) {
        super(runnable, name);
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        super.run();
    }
}
