/*
 * Periodic task that, until disposed, emits the next count to the observer on each run, starting
 * at 0. The inherited AtomicReference value holds the disposal state. dispose swaps in
 * DisposableHelper.DISPOSED, and run and isDisposed compare against it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class TimerObserver extends AtomicReference implements Disposable, Runnable {

    private static final long serialVersionUID = 346773832286157679L;
    public final Observer observer;
    public long count;

    public TimerObserver(Observer observer) {
        this.observer = observer;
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
    public final void run() {
        if (get() != DisposableHelper.DISPOSED) {
            Observer con = this.observer;
            // Post-increment, so the first run emits 0 and the next emits 1. count is a plain
            // long, not an atomic.
            Long value = this.count;
            this.count = value + 1;
            con.onNext(value);
        }
    }

}
