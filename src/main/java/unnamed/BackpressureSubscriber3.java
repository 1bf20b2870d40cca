/*
 * Inner subscriber of a FlatMapSubscriber. It passes each item straight to the parent's downstream
 * and counts it. On completion, and on error in non-zero error modes, it reports that count to the
 * parent's shared producer as produced, clears `innerActive` and calls the parent's drain. Errors
 * first go into the parent's error holder.
 */
package unnamed;

import rx.Producer;
import rx.internal.util.ExceptionsUtils;

public final class BackpressureSubscriber3 extends Subscriber2 {

    public final FlatMapSubscriber downstream;
    public long count;

    public BackpressureSubscriber3(FlatMapSubscriber u) {
        this.downstream = u;
    }

    @Override
    public final void setProducer(Producer producer) {
        // The producer goes to the parent's shared arbiter, so downstream requests reach whichever
        // inner source is active.
        downstream.innerSubscriptions.setProducer(producer);
    }

    @Override
    public final void onNext(Object t) {
        ++count;
        downstream.downstream.onNext(t);
    }

    @Override
    public final void onError(final Throwable e) {
        FlatMapSubscriber parent = downstream;
        long requestCount = count;
        // addThrowable fails when the error holder is already terminated. The error then goes to
        // global reporting and the parent is left untouched.
        if (!ExceptionsUtils.addThrowable(parent.errors, e)) {
            ApiFactory2.reportError(e);
            return;
        }
        if (parent.errorMode == 0) {
            // In this mode an inner error terminates downstream right away
            Throwable ex = ExceptionsUtils.terminate(parent.errors);
            // terminate returns the earlier contents. If those are already the terminal marker,
            // another path has ended downstream, so a second onError is not sent.
            if (!ExceptionsUtils.isTerminated(ex)) {
                parent.downstream.onError(ex);
            }
            parent.unsubscribe();
        } else {
            // In the other error modes the error stays in `parent.errors`, and the parent is
            // settled exactly as on completion.
            if (requestCount != 0L) {
                parent.innerSubscriptions.produced(requestCount);
            }
            parent.innerActive = false;
            parent.drain();
        }
    }

    @Override
    public final void onCompleted() {
        FlatMapSubscriber parent = downstream;
        long requestCount = count;
        // A zero count skips the produced call. For example, 5 items received means 5 is
        // subtracted from the outstanding request before drain picks the next source.
        if (requestCount != 0L) {
            parent.innerSubscriptions.produced(requestCount);
        }
        parent.innerActive = false;
        parent.drain();
    }
}
