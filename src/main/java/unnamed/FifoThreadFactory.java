/*
 * Thread factory that names threads fifo-pool-thread-0, -1 and so on in creation order, passing 1
 * to NamedThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FifoThreadFactory implements ThreadFactory {
    public int threadCount = 0;

    @Override
    public final Thread newThread(Runnable runnable) {
        NamedThread namedThread = new NamedThread(runnable, "fifo-pool-thread-" + this.threadCount, 1);
        this.threadCount++;
        return namedThread;
    }
}
