/*
 * Emitter that passes values to a qw0 observer and keeps its disposal state in its own atomic
 * reference, managed through the dt helpers. After complete or error it disposes itself, so no
 * later next, complete or error reaches the observer. An error that arrives after disposal is
 * handed to n9.o instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverDisposable extends AtomicReference implements ct {

    private static final long serialVersionUID = -3434801548987643227L;
    public final qw0 observer;

    public ObserverDisposable(qw0 observer) {
        this.observer = observer;
    }

    public final void complete() {
        if (!isDisposed()) {
            try {
                this.observer.onComplete();
            } finally {
                // The finally block disposes the emitter even if onComplete throws.
                dispose();
            }
        }
    }

    public final void error(Throwable th) {
        if (isDisposed()) {
            n9.o(th);
            return;
        }
        try {
            this.observer.onError(th);
        } finally {
            dispose();
        }
    }

    public final void next(Object obj) {
        // A null value becomes an error, which also terminates and disposes the emitter.
        if (obj == null) {
            error(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else if (!isDisposed()) {
            this.observer.onNext(obj);
        }
    }

    @Override
    public final void dispose() {
        dt.a(this);
    }

    @Override
    public final boolean isDisposed() {
        return dt.c((ct) get());
    }

    @Override
    public final String toString() {
        return ObserverDisposable.class.getSimpleName() + "{" + super.toString() + "}";
    }
}
