/*
 * Uses NoOpSubscription.INSTANCE as the terminal value: unsubscribe swaps it in, and
 * isUnsubscribed checks for it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a replaceable subscription; once unsubscribed, any later one is unsubscribed immediately.
 */
public final class SubscriptionReference extends AtomicReference implements Unsubscribable {

	private static final long serialVersionUID = 995205034283130269L;

	public SubscriptionReference(Unsubscribable s) {
		this.lazySet(s);
	}

	/**
	 * Compare-and-set loop that retries until n is swapped in, without unsubscribing the one it
	 * replaces. If the reference is already terminated, it unsubscribes n and returns false. A
	 * null n simply clears the reference.
	 */
	public final boolean replace(Unsubscribable n) {
		for (;;) {
			Unsubscribable o = (Unsubscribable) get();
			if (o == NoOpSubscription.INSTANCE) {
				if (n != null) {
					n.unsubscribe();
				}
				return false;
			}
			if (compareAndSet(o, n)) {
				return true;
			}
		}
	}

	@Override
	public final boolean isUnsubscribed() {
		return get() == NoOpSubscription.INSTANCE;
	}

	@Override
	public final void unsubscribe() {
		if (get() != NoOpSubscription.INSTANCE) {
			// getAndSet lets only one racing caller receive the held subscription, so it is
			// unsubscribed just once.
			Unsubscribable o = (Unsubscribable) getAndSet(NoOpSubscription.INSTANCE);
			if (o != null && o != NoOpSubscription.INSTANCE) {
				o.unsubscribe();
			}
		}
	}

	public SubscriptionReference() {
	}
}
