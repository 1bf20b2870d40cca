/*
 * Sits between an upstream source and a downstream StreamObserver, running a completion action or
 * an error consumer before passing the terminal event on. The done flag makes it deliver at most
 * one terminal event and drop items after it. It hands itself downstream as the Disposable and
 * forwards disposal to the upstream set in onSubscribe, so dispose and isDisposed need onSubscribe
 * to have run first.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TerminalCallbackObserver implements StreamObserver, Disposable {
    public final Consumer errorConsumer;
    public final StreamObserver downstream;
    public final Action completeAction;
    public Disposable upstream;
    public boolean done;

    public TerminalCallbackObserver(StreamObserver streamObserver, Consumer consumer, Action action) {
        this.downstream = streamObserver;
        this.errorConsumer = consumer;
        this.completeAction = action;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        try {
            this.completeAction.run();
        } catch (Throwable th) {
            ToastUtils2.throwIfFatal(th);
            // done is still false here, so the action's error goes downstream through onError
            // instead of a completion.
            onError(th);
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            ErrorLogger.report(th);
            return;
        }
        this.done = true;
        try {
            this.errorConsumer.accept(th);
        } catch (Throwable th2) {
            ToastUtils2.throwIfFatal(th2);
            // If the consumer also throws, downstream receives a CombinedException of both
            // throwables.
            th = new CombinedException(th, th2);
        }
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object t) {
        if (!this.done) {
            this.downstream.onNext(t);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
