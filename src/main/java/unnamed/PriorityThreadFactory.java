/*
 * Thread factory that wraps each runnable in a PriorityThread when kind is 0. Any other kind
 * refuses to create threads by throwing an AssertionError.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int kind;

    public PriorityThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new PriorityThread(runnable);
            default:
                throw new AssertionError("No threads allowed.");
        }
    }
}
