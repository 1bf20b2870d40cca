package unnamed;

public final class GuardedCompletion implements Action3 {

    public final ScheduledWorker holder;
    public final Action3 next;

    public final int kind;

    public GuardedCompletion(ScheduledWorker holder, Action3 next, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.next = next;
    }

    @Override
    public void run() {
        // Both kinds behave the same: next runs only while the holder's queue, cast to
        // CompositeSubscription, is not unsubscribed.
        switch (kind) {
            case 0:
                if (!((CompositeSubscription)holder.queue).unsubscribed) {
                    next.run();
                }
                return;
            default:
                if (!((CompositeSubscription)holder.queue).unsubscribed) {
                    next.run();
                }
                return;
        }
    }
}
