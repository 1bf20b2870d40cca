/*
 * Call wrapper that pairs a delegate call with an executor. cancel and isCanceled go straight to
 * the delegate.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCall implements Call2 {

    public final Executor executor;
    public final Call2 delegate;

    public ExecutorCall(Executor executor, Call2 call) {
        this.executor = executor;
        this.delegate = call;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Call2 clone() {
        // The copy keeps the same executor instance and wraps a clone of the delegate.
        return new ExecutorCall(this.executor, this.delegate.clone());
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }
}
