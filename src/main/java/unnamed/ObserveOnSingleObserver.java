/*
 * Single observer that moves result delivery onto a Scheduler. The AtomicReference it extends
 * holds the current Disposable: first the upstream subscription, then the scheduled task.
 * onSuccess or onError stores the outcome and schedules run, which passes it downstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserveOnSingleObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
    private static final long serialVersionUID = 3528003840217436037L;
    public final SingleObserver downstream;
    public final Scheduler scheduler;
    public Object value;
    public Throwable error;

    public ObserveOnSingleObserver(SingleObserver downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public final void dispose() {
        // Disposes whichever Disposable is held, either the upstream subscription or the pending
        // scheduled delivery.
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void onError(Throwable error) {
        this.error = error;
        // replace swaps in the scheduled task without disposing the upstream one, so a later
        // dispose cancels the pending delivery.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce rejects a second subscription, so downstream receives onSubscribe at most once.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.value = obj;
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public final void run() {
        Throwable error = this.error;
        SingleObserver singleObserver = this.downstream;
        // error is checked first, so a stored value is ignored when an error was recorded.
        if (error != null) {
            singleObserver.onError(error);
            return;
        }
        singleObserver.onSuccess(this.value);
    }
}
