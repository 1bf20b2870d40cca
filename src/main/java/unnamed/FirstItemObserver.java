/*
 * Observer that passes only the first onNext value to a ResultSink and then disposes its upstream.
 * Completion or an error before any value goes to the sink's complete or fail. The done flag gives
 * the sink at most one terminal call. An error arriving after that goes to
 * RxJavaPluginUtils.onError. onSubscribe stores the upstream and registers this observer once in
 * the sink's AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FirstItemObserver implements Observer, Disposable {
    public Disposable upstream;
    public long count;
    public boolean done;
    public final ResultSink sink;

    public FirstItemObserver(ResultSink sink) {
        this.sink = sink;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override // unnamed.Observer
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.sink.complete();
        }
    }

    @Override // unnamed.Observer
    public final void onError(Throwable th) {
        if (this.done) {
            // The sink has already had its terminal call, so a late error goes to the global
            // handler rather than being lost.
            RxJavaPluginUtils.onError(th);
            return;
        }
        this.done = true;
        this.sink.fail(th);
    }

    @Override // unnamed.Observer
    public final void onNext(Object obj) {
        if (!this.done) {
            // count starts at 0, so the first value takes this branch.
            long j = this.count;
            if (j == 0) {
                this.done = true;
                // The upstream is disposed before the sink gets the value; together with done,
                // this stops any further values from reaching the sink.
                this.upstream.dispose();
                this.sink.succeed(obj);
                return;
            }
            this.count = j + 1;
        }
    }

    @Override // unnamed.Observer
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second subscription while an upstream is already set.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            ResultSink resultSink = this.sink;
            AtomicRefHelper.setOnce((AtomicReference) resultSink.reference, this, resultSink.getClass());
        }
    }
}
