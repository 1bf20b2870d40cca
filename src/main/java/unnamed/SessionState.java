/*
 * Mutable per-session fields kept for a MediaManager: an Rx timer subscription, a sequence number
 * and a callback object.
 */
package unnamed;

import rx.Subscription;

public final class SessionState {
    public final MediaManager host;
    public Subscription timer;
    public long sequence;
    public Object callback;

    public SessionState(MediaManager host) {
        this.host = host;
    }
}
