package unnamed;

/**
 * Subscription that is always unsubscribed and does nothing when unsubscribed.
 */
public enum NoOpSubscription implements SubscriptionHandle {
  /**
   * The only instance; the enum guarantees there is exactly one.
   */
  INSTANCE;

  @Override
  public final void unsubscribe() {
  }

  @Override
  public final boolean isUnsubscribed() {
    return true;
  }
}
