/*
 * Runs the wrapped action only while the holder's queue, cast to CompositeSubscription, is not
 * unsubscribed. Otherwise the call does nothing.
 */
package unnamed;

import rx.functions.Action0;

public final class GuardedCompletion implements Action0 {

    public final ScheduledWorker holder;
    public final Action0 next;

    /**
     * Both switch branches do the same thing, so kind does not change the outcome.
     */
    public final int kind;

    public GuardedCompletion(ScheduledWorker holder, Action0 next, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.next = next;
    }

    @Override
    public void call() {
        switch (kind) {
            case 0:
                // This assumes holder.queue is a CompositeSubscription; any other type throws
                // ClassCastException.
                if (!((CompositeSubscription)holder.queue).unsubscribed) {
                    next.call();
                }
                return;
            default:
                if (!((CompositeSubscription)holder.queue).unsubscribed) {
                    next.call();
                }
                return;
        }
    }
}
