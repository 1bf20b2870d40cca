/*
 * SingleObserver that is also a Runnable: run subscribes it to source, and the success or error it
 * then receives goes straight to downstream. The upstream Disposable is kept in this
 * AtomicReference. dispose clears both that reference and the resources container, so one call
 * cancels the subscription and whatever resources holds.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObserver extends AtomicReference<Disposable> implements SingleObserver, Disposable, Runnable {

    private static final long serialVersionUID = 7000911171163930287L;

    public final SingleObserver downstream;

    public final SequentialDisposable resources;

    public final AbstractSubscriber2 source;

    public SubscribeOnObserver(SingleObserver downstream, AbstractSubscriber2 source) {
        this.downstream = downstream;
        this.source = source;
        this.resources = new SequentialDisposable();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(resources);
    }


    @Override
    public boolean isDisposed() {
        // Only the upstream reference is checked, not resources.
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // If dispose has already run, DisposableHelper.set disposes the late Disposable instead of
        // storing it.
        DisposableHelper.set(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void run() {
        source.subscribe(this);
    }
}
