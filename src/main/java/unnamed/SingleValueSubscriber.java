/*
 * The constructor picks one of two modes. Kind 0 keeps the last upstream value and gives it to a
 * child subscriber only after both onCompleted and a positive downstreamRequest have happened. It
 * tracks this with an AtomicInteger whose states are 0 none, 1 requested, 2 completed holding a
 * value, and 3 emitted. Kind 1 forwards onNext and onError to two Action1 callbacks and runs an
 * empty Action0 on completion. The fields target, state and value hold different types in each
 * kind.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleValueSubscriber extends rx.Subscriber {

    /**
     * Marks that no value has arrived. It is compared by identity, so a null from onNext is still
     * emitted as a real value.
     */
    public static final Object NOT_SET = new Object();

    public final Object target;
    public final Object state;

    public Object value;

    public final int kind;

    public SingleValueSubscriber(rx.Subscriber subscriber) {
        kind = 0;
        this.target = subscriber;
        this.state = new AtomicInteger();
        this.value = NOT_SET;
    }

    public SingleValueSubscriber(rx.functions.Action1 subscriber, rx.functions.Action1 channel) {
        kind = 1;
        rx.functions.Action0 cleaner = rx.functions.Actions.empty();
        this.target = subscriber;
        this.value = channel;
        // In kind 1, value holds the error callback and state holds the completion action.
        this.state = cleaner;
    }

    @Override
    public void onCompleted() {
        switch (kind) {
            case 0:
                rx.Subscriber child = (rx.Subscriber) target;
                Object current = this.value;
                if (current != NOT_SET) {
                    final AtomicInteger counter = (AtomicInteger) this.state;
                    // The loop retries because a racing request may move the state from 0 to 1
                    // before the compareAndSet; the retry then takes the emit branch.
                    do {
                        int s = counter.get();
                        if (s == 2 || s == 3 || child.isUnsubscribed()) {
                            return;
                        }
                        if (s == 1) {
                            child.onNext(current);
                            if (!child.isUnsubscribed()) {
                                child.onCompleted();
                            }
                            // lazySet is enough here because state 3 is terminal and only makes
                            // later callers return.
                            counter.lazySet(3);
                            return;
                        }
                        // The write comes before the compareAndSet, so a request that later sees
                        // state 2 reads this value.
                        this.value = current;
                    } while (!counter.compareAndSet(0, 2));
                    return;
                }
                // No value arrived, so the child completes without any onNext.
                child.onCompleted();
                return;
            default:
                ((rx.functions.Action0) this.state).call();
                return;
        }
    }

    /**
     * The downstream's request: emits a waiting value at once, else marks that it may be emitted.
     */
    public void downstreamRequest(long n) {
        if (n <= 0) {
            return;
        }
        rx.Subscriber child = (rx.Subscriber) target;
        AtomicInteger counter = (AtomicInteger) this.state;
        while (true) {
            int s = counter.get();
            if (s == 1 || s == 3 || child.isUnsubscribed()) {
                return;
            }
            if (s == 2) {
                // The compareAndSet lets only one caller emit, even if requests race with each
                // other.
                if (counter.compareAndSet(2, 3)) {
                    child.onNext(value);
                    if (!child.isUnsubscribed()) {
                        child.onCompleted();
                    }
                }
                return;
            }
            if (counter.compareAndSet(0, 1)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 0:
                // Clearing value drops any held item once an error ends the stream.
                value = null;
                ((rx.Subscriber) target).onError(throwable);
                return;
            default:
                ((rx.functions.Action1) value).call(throwable);
                return;
        }
    }

    @Override
    public void onNext(Object t) {
        switch (kind) {
            case 0:
                value = t;
                return;
            default:
                ((rx.functions.Action1) target).call(t);
                return;
        }
    }

    @Override
    public void setProducer(rx.Producer timeChange) {
        switch (kind) {
            case 0:
                // Kind 0 requests everything from upstream at once; delivery to the child is held
                // back until downstreamRequest allows it.
                timeChange.request(Long.MAX_VALUE);
                return;
            default:
                super.setProducer(timeChange);
                return;
        }
    }
}
