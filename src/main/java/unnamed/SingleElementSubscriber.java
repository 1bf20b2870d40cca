/*
 * Checks that an upstream emits exactly one element and passes it on, or an error for zero or
 * several. In mode 0, for a SingleResultSubscriber, done means a value was seen and hasValue means
 * the surplus error was sent. Mode 1, for a BaseSubscriber, swaps those meanings. Both modes
 * request two items so that a second element arrives and can be detected.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Expects exactly one element. Mode 0 reports to a SingleResultSubscriber,
 * mode 1 forwards to a BaseSubscriber.
 */
public final class SingleElementSubscriber extends BaseSubscriber {
    public Object value;
    public boolean hasValue;
    public boolean done;
    public final int mode;
    public final SubscriptionHandle downstream;

    public SingleElementSubscriber(BaseSubscriber downstream) {
        this.mode = 1;
        this.downstream = downstream;
        request(2L);
    }

    public SingleElementSubscriber(SingleResultSubscriber downstream) {
        this.mode = 0;
        this.downstream = downstream;
    }

    @Override
    public void onNext(Object t) {
        if (mode == 0) {
            // On a second element, hasValue is set first so onCompleted stays silent, then the
            // error is sent and upstream is cancelled.
            if (done) {
                hasValue = true;
                ((SingleResultSubscriber) downstream).onError(new IllegalArgumentException("Observable emitted too many elements"));
                unsubscribe();
            } else {
                done = true;
                value = t;
            }
        } else {
            if (!done) {
                if (hasValue) {
                    done = true;
                    ((BaseSubscriber) downstream).onError(new IllegalArgumentException("Sequence contains too many elements"));
                    unsubscribe();
                } else {
                    value = t;
                    hasValue = true;
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mode == 0) {
            ((SingleResultSubscriber) downstream).onError(e);
            unsubscribe();
        } else {
            // Once the too-many error has gone downstream, a later error goes to ErrorHooks.
            if (done) {
                ErrorHooks.onError(e);
            } else {
                ((BaseSubscriber) downstream).onError(e);
            }
        }
    }

    @Override
    public void onCompleted() {
        if (mode == 0) {
            if (!hasValue) {
                SingleResultSubscriber downstream = (SingleResultSubscriber) this.downstream;
                if (done) {
                    downstream.onSuccess(value);
                } else {
                    downstream.onError(new NoSuchElementException("Observable emitted no items"));
                }
            }
        } else {
            BaseSubscriber downstream = (BaseSubscriber) this.downstream;
            if (!done) {
                if (hasValue) {
                    // The value is delivered by setting a producer on downstream rather than by
                    // calling onNext directly.
                    downstream.setProducer(new SingleValueProducer(downstream, value));
                } else {
                    downstream.onError(new NoSuchElementException("Sequence contains no elements"));
                }
            }
        }
    }

    @Override
    public void onStart() {
        if (mode == 0) {
            request(2L);
        } else {
            super.onStart();
        }
    }
}
