/*
 * Process-wide singleton that holds at most one pending auth Subscriber: setAuth replaces any
 * stored one, and takeAuth returns it and clears it, or returns null.
 */
package unnamed;

import java.util.HashMap;
import rx.Subscriber;

public final class AuthStore {
  public static final AuthStore INSTANCE = new AuthStore();

  public final HashMap subscribers = new HashMap();

  public final synchronized void setAuth(Subscriber subscriber) {
    subscribers.put(SubscribeType.SUBSCRIBES_TYPE_AUTH, subscriber);
  }

  public final synchronized Subscriber takeAuth() {
    return (Subscriber) subscribers.remove(SubscribeType.SUBSCRIBES_TYPE_AUTH);
  }
}
