/*
 * Ties a scheduled future to an unsubscribable. unsubscribe cancels the future, and isUnsubscribed
 * is true once it is cancelled.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureSubscription implements Unsubscribable {

	public final ScheduledTask runner;
	public final Future future;

	public FutureSubscription(ScheduledTask runner, Future future) {
		this.runner = runner;
		this.future = future;
	}

	@Override
	public final boolean isUnsubscribed() {
		return future.isCancelled();
	}

	@Override
	public final void unsubscribe() {
		if (runner.get() != Thread.currentThread()) {
			// A call from another thread cancels with interruption, so a running task is
			// interrupted.
			future.cancel(true);
		} else {
			// the running thread must not interrupt itself
			future.cancel(false);
		}
	}

}
