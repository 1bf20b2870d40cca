/*
 * Observer stage that lets through only values that are Boolean true, both when values are pushed
 * through onNext and when they are pulled from qd by poll.
 */
package unnamed;

import io.reactivex.Observer;

public final class FilterSubscriber extends BasicFuseableObserver {

    public FilterSubscriber(Observer downstream) {
        super(downstream);
    }

    @Override
    public final void onNext(Object value) {
        int mode = this.sourceMode;
        Observer downstream = this.downstream;
        boolean passes;
        // With sourceMode 0 each value is cast to Boolean; a failed cast disposes upstream and
        // reports the error instead of forwarding anything.
        if (mode == 0) {
            try {
                passes = (Boolean) value;
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                this.upstream.dispose();
                this.onError(error);
                return;
            }

            if (passes) {
                downstream.onNext(value);
                return;
            }

            return;
        }

        // Any other sourceMode forwards null in place of the value and leaves the filtering to
        // poll.
        downstream.onNext((Object) null);
    }

    @Override
    public final Object poll() {
        Object value;
        // Skip queued values until one is null or true
        do {
            // For example, a queue of false, false, true returns true after two skips, while false
            // followed by an empty queue returns null.
            value = this.qd.poll();
        } while (value != null && !(Boolean) value);
        return value;
    }
}
