/*
 * Executor worker built from a thread factory, tracking a lastTime that starts at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TimedExecutor extends ExecutorWorker {
    public long lastTime = 0L;

    public TimedExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
