/*
 * Keeps RequestOptions keyed by URL in one shared registry and checks new options, reporting
 * problems through Logger2 rather than throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;

public final class RequestRegistry {
    public static final RequestRegistry inst = new RequestRegistry();
    public final HashMap requests = new HashMap<>();

    public final synchronized void addRequest(RequestOptions eo) {
        // A second request with the same URL replaces the first one.
        this.requests.put(eo.url, eo);
    }

    public final void validateRequest(RequestOptions eo) {
        // Checks stop at the first problem found: an empty or null URL, then an empty title, then
        // an already registered request with the same title. Nothing is added or returned.
        if (TextUtils.isEmpty(eo.url)) {
            Logger2.error("request url can't be empty");
        } else if (TextUtils.isEmpty(eo.title)) {
            Logger2.error("request destination can't be empty");
        } else {
            for (RequestOptions eo2 : (Collection<RequestOptions>) this.requests.values()) {
                if (TextUtils.equals(eo.title, eo2.title)) {
                    Logger2.error("duplicate destination path");
                    return;
                }
            }
        }
    }
}
