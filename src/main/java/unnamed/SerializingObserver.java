/*
 * Wraps a downstream Observer so that its onNext, onError and onComplete are never called
 * concurrently, and hands itself to downstream as the Disposable. A caller that finds another
 * emission in progress appends its item or terminal marker to queue and returns; the emitting
 * thread then delivers it in drainLoop after its own onNext. The flags emitting and done, and the
 * queue, are changed only under the instance lock. done makes termination one-shot, and later
 * errors only go to ErrorLogger.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;

/**
 * Serializes the calls to the downstream observer; events arriving while one is delivered are queued.
 */
public final class SerializingObserver implements Observer, Disposable {
    public final Observer downstream;
    public Disposable upstream;
    public boolean emitting;
    public volatile boolean done;
    /**
     * Read by drainLoop as linked Object[] chunks that start at head; it stays null when nothing
     * is waiting.
     */
    public DetectResult queue;

    public SerializingObserver(Observer actual) {
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // A second onSubscribe is rejected, so upstream is set only once; downstream gets this
        // wrapper, so its dispose reaches upstream.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (!this.done) {
            // A null item cancels upstream and ends the stream with a NullPointerException instead
            // of being delivered.
            if (t == null) {
                this.upstream.dispose();
                this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else {
                synchronized (this) {
                    // done is checked again under the lock, because a terminal event may have
                    // arrived after the unlocked check.
                    if (this.done) {
                        return;
                    }

                    // While another thread is delivering, the item is queued and that thread's
                    // drainLoop delivers it.
                    if (this.emitting) {
                        DetectResult q = this.queue;
                        if (q == null) {
                            q = new DetectResult(0, (byte) 0);
                            this.queue = q;
                        }

                        q.add(t);
                        return;
                    }

                    this.emitting = true;
                }

                // Delivered outside the lock, so downstream may call back in without deadlock.
                this.downstream.onNext(t);
                // Delivers whatever other threads queued meanwhile; emitting is cleared only once
                // the queue is found empty.
                this.drainLoop();
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (this.done) {
            ErrorLogger.log(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (this.done) {
                    // done was set between the two checks, so this error is only logged.
                    reportError = true;
                } else {
                    // While another thread is delivering, the error is stored at the first slot of
                    // the queue; drainLoop meets it first and ends with onError.
                    if (this.emitting) {
                        this.done = true;
                        DetectResult q = this.queue;
                        if (q == null) {
                            q = new DetectResult(0, (byte) 0);
                            this.queue = q;
                        }

                        // the error replaces whatever is queued first
                        ErrorNotification e = new ErrorNotification(t);
                        ((Object[]) q.head)[0] = e;
                        return;
                    }

                    // emitting stays true after termination, so no later call starts a drain.
                    this.done = true;
                    this.emitting = true;
                    reportError = false;
                }
            }

            if (reportError) {
                ErrorLogger.log(t);
            } else {
                this.downstream.onError(t);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }

                // Completion is queued as a marker behind the pending items, so downstream
                // receives them before onComplete.
                if (this.emitting) {
                    DetectResult q = this.queue;
                    if (q == null) {
                        q = new DetectResult(0, (byte) 0);
                        this.queue = q;
                    }

                    q.add(Notifications.COMPLETE);
                    return;
                }

                this.done = true;
                this.emitting = true;
            }

            this.downstream.onComplete();
        }
    }

    @Override
    public final void dispose() {
        // dispose and isDisposed use upstream directly, so they need onSubscribe to have run
        // first.
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    /**
     * Takes the whole queue under the lock and delivers it outside, repeating until the queue is
     * empty; a terminal marker ends delivery and leaves emitting set.
     */
    public final void drainLoop() {
        while (true) {
            DetectResult q;
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    this.emitting = false;
                    return;
                }

                this.queue = null;
            }

            Observer observer = this.downstream;
            Object[] chunk = (Object[]) q.head;

            // chunks hold four items, the fifth slot links to the next chunk
            while (chunk != null) {
                // Slots 0 to 3 hold items; a null slot ends this chunk early and moves on to the
                // linked chunk.
                for (int i = 0; i < 4; ++i) {
                    Object o = chunk[i];
                    if (o == null) {
                        break;
                    }

                    if (o == Notifications.COMPLETE) {
                        observer.onComplete();
                        return;
                    }

                    if (o instanceof ErrorNotification) {
                        observer.onError(((ErrorNotification) o).throwable);
                        return;
                    }

                    observer.onNext(o);
                }

                chunk = (Object[]) chunk[4];
            }
        }
    }
}
