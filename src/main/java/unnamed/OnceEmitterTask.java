/*
 * Runnable that, unless disposed first, emits a single 0L to its observer and then completes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OnceEmitterTask extends AtomicReference implements ct, Runnable {

    private static final long serialVersionUID = -2809475196591179431L;
    public final qw0 observer;

    public OnceEmitterTask(qw0 observer) {
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        dt.a(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == dt.DISPOSED;
    }

    @Override
    public final void run() {
        if (!isDisposed()) {
            this.observer.onNext(0L);
            // lazySet stores jv.INSTANCE without a full memory barrier before onComplete runs.
            lazySet(jv.INSTANCE);
            this.observer.onComplete();
        }
    }
}
