/*
 * Forwards every event unchanged to a downstream observer while holding two disposable slots:
 * upstream, which is set once from onSubscribe, and the object's own reference. Disposing clears
 * both slots, but isDisposed checks only its own reference.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class DownstreamObserver extends AtomicReference<Object> implements Observer, Disposable {

    private static final long serialVersionUID = 8094547886072529208L;

    public final Observer downstream;

    /**
     * Filled through DisposableHelper.setOnce, so a second onSubscribe does not replace the first
     * disposable.
     */
    public final AtomicReference upstream;

    public DownstreamObserver(Observer downstream) {
        this.downstream = downstream;
        this.upstream = new AtomicReference();
    }

    @Override
    public void dispose() {
        // Upstream is disposed first, then this reference is marked disposed.
        DisposableHelper.dispose(this.upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override
    public void onSubscribe(Disposable s) {
        DisposableHelper.setOnce(this.upstream, s);
    }
}
