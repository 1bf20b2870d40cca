/*
 * Scheduled executor with one core thread that drops rejected tasks silently. It can be used in
 * try-with-resources, where close shuts it down through ExecutorUtils.shutdownScheduledAndAwait.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class SingleThreadScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleThreadScheduledExecutor() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    @Override
    public final void close() {
        ExecutorUtils.shutdownScheduledAndAwait(this);
    }
}
