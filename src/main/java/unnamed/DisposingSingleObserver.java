/*
 * Relays one RxJava Single result to a downstream observer and ties a scheduled dispose action to
 * its lifetime. On subscribe it stores a DisposeAction in resourceRef, hands itself downstream,
 * schedules that action through SubscribeTask, and then stores the upstream Disposable. The first
 * of onSuccess or onError marks upstream DISPOSED, disposes the resource and forwards the event.
 * Any later signal is dropped, because isDisposed reads upstream only.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposingSingleObserver implements SingleObserver, Disposable {

    /**
     * isDisposed compares this reference against DisposeUtil.DISPOSED.
     */
    public final AtomicReference<Object> upstream = new AtomicReference<Object>();
    public final AtomicReference<Object> resourceRef = new AtomicReference<Object>();
    public final SubscribeTask scheduler;
    public final SingleObserver downstream;

    public DisposingSingleObserver(SubscribeTask scheduler, SingleObserver downstream) {
        this.scheduler = scheduler;
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        DisposeUtil.dispose(this.resourceRef);
        DisposeUtil.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposeUtil.DISPOSED;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (!this.isDisposed()) {
            this.upstream.lazySet(DisposeUtil.DISPOSED);
            DisposeUtil.dispose(this.resourceRef);
            this.downstream.onError(throwable);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposeAction action = new DisposeAction(this, 1);
        // Only when setOnce accepts the action does the observer announce itself downstream,
        // schedule the action and record the upstream.
        if (AbstractSubscriber2.setOnce(this.resourceRef, action, DisposingSingleObserver.class)) {
            this.downstream.onSubscribe(this);
            this.scheduler.schedule(action);
            AbstractSubscriber2.setOnce(this.upstream, disposable, DisposingSingleObserver.class);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        if (!this.isDisposed()) {
            this.upstream.lazySet(DisposeUtil.DISPOSED);
            DisposeUtil.dispose(this.resourceRef);
            this.downstream.onSuccess(value);
        }
    }
}
