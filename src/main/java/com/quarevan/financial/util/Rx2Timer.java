/*
 * Counts ticks on an interval and delivers them to builder-supplied callbacks on a chosen
 * scheduler, the main thread by default, with a pause that can be resumed from the last tick.
 * start builds a stream that numbers ticks 1 to count, records each one in elapsed and limits
 * delivery to at most one value per second. pause disposes that stream and keeps elapsed in
 * pausedOffset, and resume builds a second stream shifted by that offset. Calling start while
 * paused discards the progress through restart, whereas resume keeps it.
 */
package com.quarevan.financial.util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class Rx2Timer {

    private final long count;
    private final long period;
    private final long delay;
    private final TimeUnit unit;

    private final Action onComplete;
    private final Consumer<Long> onNext;
    private final Consumer<Throwable> onError;

    private Scheduler scheduler;

    /**
     * elapsed is the latest tick seen by either stream; pausedOffset is the tick captured by pause
     * and added back by resume.
     */
    private long elapsed = 0;
    private long pausedOffset = 0;
    private boolean paused = false;
    /**
     * Set once the first stream is subscribed and checked by pause, so pausing before start does
     * nothing.
     */
    private boolean subscribed = false;
    private Disposable subscription;

    private Rx2Timer(Builder builder) {
        this.count = builder.count;
        this.period = builder.period;
        this.delay = builder.delay;
        this.unit = builder.unit;
        this.onComplete = builder.onComplete;
        this.onNext = builder.onNext;
        this.onError = builder.onError;
        this.scheduler = builder.scheduler == null ? AndroidSchedulers.mainThread() : builder.scheduler;
    }

    //重新计时
    public Rx2Timer restart() {
        // When the timer is paused, stop also resets it, so restart begins again from tick 1.
        stop();
        return start();
    }

    //开始计时
    public Rx2Timer start() {
        // A paused timer starts over from scratch here, and resume must be called to continue
        // instead; while a subscription is live, start does nothing.
        if (this.paused) {
            return restart();
        } else if (this.subscription == null || this.subscription.isDisposed()) {
            // sample passes on only the latest tick in each second, so with a period shorter than
            // a second some ticks are skipped.
            this.subscription = Observable.intervalRange(1, count, delay, period, unit)
                    .map(this::recordElapsed)
                    .doOnSubscribe(this::markSubscribed)
                    .sample(1, TimeUnit.SECONDS)
                    .observeOn(scheduler)
                    .subscribe(this::dispatchNext, this::dispatchError, this::dispatchComplete);
        }
        return this;
    }

    private Long recordElapsed(Long count) throws Exception {
        this.elapsed = count;
        return count;
    }

    private void markSubscribed(Disposable d) throws Exception {
        subscribed = true;
    }

    private void dispatchNext(Long count) throws Exception {
        if (onNext != null) {
            onNext.accept(count);
        }
    }

    private void dispatchError(Throwable t) throws Exception {
        if (onError != null) {
            onError.accept(t);
        }
    }

    private void dispatchComplete() throws Exception {
        if (onComplete != null) {
            onComplete.run();
        }
    }

    //停止计时
    public void stop() {
        if (subscription!= null) {
            subscription.dispose();
        }
        // Progress is cleared only when the timer is already paused; pause calls stop before it
        // sets paused, so its own offset survives.
        if (paused) {
            reset();
        }
    }
    //暂停计时
    public void pause() {
        // Ignored before the first subscription and while already paused.
        if (!paused && subscribed) {
            stop();
            paused = true;
            pausedOffset = elapsed;
        }
    }
    //恢复计时
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        if (subscription == null || subscription.isDisposed()) {
            // Example: count 60 paused at elapsed 20 gives _count 41, emitting 0 to 40, which
            // offsetElapsed turns into 20 to 60, so tick 20 is delivered again before counting
            // continues.
            long _count = count - pausedOffset;
            if (pausedOffset > 0) {
                _count += 1;
            }
            // The resumed stream starts with no delay, and its callbacks receive the offset value,
            // not the raw interval index.
            this.subscription = Observable.intervalRange(0, _count, 0, period, unit)
                    .map(this::offsetElapsed)
                    .sample(1, TimeUnit.SECONDS)
                    .observeOn(scheduler)
                    .subscribe(this::dispatchNextResumed, this::dispatchErrorResumed, this::dispatchCompleteResumed);
        }
    }

    private Long offsetElapsed(Long interval) throws Exception {
        this.elapsed = interval + pausedOffset;
        return this.elapsed;
    }

    private void dispatchNextResumed(Long i) throws Exception {
        if (onNext != null) {
            onNext.accept(i);
        }
    }

    private void dispatchErrorResumed(Throwable throwable) throws Exception {
        // Resumed runs clear all state before reporting the end; the first-run handlers do not,
        // which leaves elapsed and subscribed set.
        reset();
        if (onError != null) {
            onError.accept(throwable);
        }
    }

    private void dispatchCompleteResumed() throws Exception {
        reset();
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Only clears fields; a running subscription is not disposed.
     */
    public void reset() {
        this.paused = false;
        this.pausedOffset = 0;
        this.elapsed = 0;
        this.subscribed = false;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Defaults are 60 ticks one second apart with no delay; only count, unit, scheduler and
         * the callbacks have setters.
         */
        private long count = 60;
        private long period = 1;
        private long delay = 0;
        private TimeUnit unit = TimeUnit.SECONDS;

        private Scheduler scheduler;
        private Action onComplete;
        private Consumer<Long> onNext;
        private Consumer<Throwable> onError;

        Builder() {
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setUnit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder setOnNext(Consumer<Long> onNext) {
            this.onNext = onNext;
            return this;
        }

        public Builder setOnError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public Builder setOnComplete(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Rx2Timer build() {
            return new Rx2Timer(this);
        }
    }




}
