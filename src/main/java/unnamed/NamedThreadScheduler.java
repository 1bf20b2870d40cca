/*
 * ThreadFactoryScheduler that only passes the given ThreadFactory to its superclass.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadScheduler extends ThreadFactoryScheduler {
    public NamedThreadScheduler(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
