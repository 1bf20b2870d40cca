package com.lanrovan.lib.extension.loader;

import rx.Observable;
import rx.functions.Action0;

/**
 * A loader whose load is shared: subscribers that come while a load runs get the same values
 * (earlier ones replayed) instead of starting another; once it ends, the next load starts afresh.
 */
public abstract class BaseMultiCastLoader<T> implements ILoader {

    private Observable<T> running;

    /** The work of one load. */
    protected abstract Observable<T> createObservable();

    public synchronized Observable<T> load() {
        if (running == null) {
            running = createObservable()
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            clear();
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            clear();
                        }
                    })
                    .replay()
                    .refCount();
        }
        return running;
    }

    private synchronized void clear() {
        running = null;
    }
}
