/*
 * An observer that keeps its upstream Disposable in its own AtomicReference and passes events to
 * the given consumers and action. A terminal event marks it DISPOSED before its handler runs, so
 * later events are ignored. Non-fatal handler failures, and errors that arrive after termination,
 * go to ForegroundState.onError. A failure in onNext disposes the upstream and becomes an onError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver extends AtomicReference implements Observer, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final ValueConsumer onNext;
    public final ValueConsumer onError;
    public final ActionTask onComplete;
    public final ErrorConsumer onSubscribe;

    public LambdaObserver(ValueConsumer nextConsumer, ValueConsumer errorConsumer, ActionTask completeAction) {
        // The subscribe hook is always the shared EMPTY_CONSUMER; only the other three handlers
        // vary.
        ErrorConsumer subscribeConsumer = EmptyRunnable.EMPTY_CONSUMER;
        this.onNext = nextConsumer;
        this.onError = errorConsumer;
        this.onComplete = completeAction;
        this.onSubscribe = subscribeConsumer;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Marked disposed before the handler runs, so a re-entrant or later terminal event is
            // dropped.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onComplete.run();
            } catch (Throwable th) {
                ToastUtils2.throwIfFatal(th);
                ForegroundState.onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onError.accept(th);
            } catch (Throwable th2) {
                ToastUtils2.throwIfFatal(th2);
                // The original error and the handler's own failure are reported together.
                ForegroundState.onError(new CompositeError(th, th2));
            }
        } else {
            // An error that arrives after termination is routed to the global handler rather than
            // lost.
            ForegroundState.onError(th);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (!isDisposed()) {
            try {
                this.onNext.accept(obj);
            } catch (Throwable th) {
                ToastUtils2.throwIfFatal(th);
                ((Disposable) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The upstream is stored only if setOnce accepts it.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                this.onSubscribe.getClass();
            } catch (Throwable th) {
                ToastUtils2.throwIfFatal(th);
                disposable.dispose();
                onError(th);
            }
        }
    }
}
