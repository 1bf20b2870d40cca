/*
 * Registers a subscriber with the loader under the outer entry id when that subscriber first
 * requests items, then calls onLoginSuccess on the loader.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.ArrayList;
import java.util.List;

import rx.Producer;
import rx.Subscriber;

class BAABindLoader$1$1 implements Producer {

    final BAABindLoader$1 outer;

    final Subscriber subscriber;

    BAABindLoader$1$1(final BAABindLoader$1 o, final Subscriber subscriber) {
        outer = o;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long n) {
        List list = (List) this.outer.loader.subscribersByEntryId.get(this.outer.entryId);
        if (list == null) {
            list = new ArrayList();
            this.outer.loader.subscribersByEntryId.put(this.outer.entryId, list);
        }
        // Repeated request calls, whatever n is, add the subscriber only once and call
        // onLoginSuccess only once.
        if (!list.contains(this.subscriber)) {
            list.add(this.subscriber);
            this.outer.loader.onLoginSuccess();
        }
    }
}
