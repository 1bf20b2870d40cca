/*
 * Passes each item straight to downstream and reports completion or errors back to the parent,
 * which is marked inactive and then drained. The AtomicReference it extends holds the upstream
 * Disposable set in onSubscribe.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverWrapper extends AtomicReference implements Observer {
    private static final long serialVersionUID = 2620149119579502636L;
    public final Observer downstream;
    public final ObserverParent parent;

    public ObserverWrapper(Observer observer, ObserverParent observerParent) {
        this.downstream = observer;
        this.parent = observerParent;
    }

    @Override // unnamed.Observer
    public final void onComplete() {
        ObserverParent observerParent = this.parent;
        observerParent.active = false;
        observerParent.drain();
    }

    @Override // unnamed.Observer
    public final void onError(Throwable error) {
        ObserverParent observerParent = this.parent;
        // When addError returns false, the error only goes to ErrorLogger and the parent is
        // neither marked nor drained.
        if (!observerParent.errors.addError(error)) {
            ErrorLogger.log(error);
            return;
        }
        // Without delayErrors, the parent's upstream is disposed at once; with delayErrors, the
        // error stays in the parent's container.
        if (!observerParent.delayErrors) {
            observerParent.upstream.dispose();
        }
        observerParent.active = false;
        observerParent.drain();
    }

    @Override // unnamed.Observer
    public final void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override // unnamed.Observer
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.replace(this, disposable);
    }
}
