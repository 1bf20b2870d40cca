/*
 * Makes threads in one of two ways. mode 0 delegates to a wrapped factory and tags the thread's
 * name, and mode 1 builds plain threads with numbered names.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final Object target;
    public final int mode;

    /**
     * The counter starts at 0, so threads are named arch_disk_io_0, arch_disk_io_1 and so on;
     * getAndIncrement keeps the names unique across threads.
     */
    public NamedThreadFactory() {
        mode = 1;
        target = new AtomicInteger(0);
    }

    public NamedThreadFactory(ThreadFactory target) {
        mode = 0;
        this.target = target;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (mode) {
            case 0: {
                // The wrapped factory builds the thread, and only its name gains the suffix.
                Thread t = ((ThreadFactory) target).newThread(r);
                t.setName(t.getName() + " (Evictor)");
                return t;
            }
            default:
            {
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + ((AtomicInteger) target).getAndIncrement());
                return thread;
            }
        }
    }
}
