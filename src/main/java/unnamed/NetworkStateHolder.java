package unnamed;

import rx.Subscription;

/**
 * What a NetworkChangeReceiver remembers for its page: the last network type it saw ("wifi",
 * "mobile" or "none") and the pending reaction to the last change.
 */
public final class NetworkStateHolder {
    public String lastState;
    public Subscription subscription;
}
