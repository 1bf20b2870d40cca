package unnamed;

import java.util.HashMap;

/**
 * Holds at most one pending auth subscriber, under a single fixed key, shared process-wide.
 */
public final class AuthStore {
  public static final AuthStore INSTANCE = new AuthStore();

  public final HashMap cache = new HashMap();

  public final synchronized void setAuth(Subscriber2 subscriber) {
    // Replaces any subscriber stored before.
    cache.put(SubscribeType.SUBSCRIBES_TYPE_AUTH, subscriber);
  }

  public final synchronized Subscriber2 takeAuth() {
    // Removes as it returns, so each stored subscriber is handed out once; null when none is
    // stored.
    return (Subscriber2) cache.remove(SubscribeType.SUBSCRIBES_TYPE_AUTH);
  }
}
