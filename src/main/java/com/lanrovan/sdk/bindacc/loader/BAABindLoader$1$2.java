/*
 * Unsubscribe action that takes a subscriber out of the loader's list for the outer entry id and
 * removes the entry id once its list is empty, then calls onLoginSuccess.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

class BAABindLoader$1$2 implements Action0 {

    final BAABindLoader$1 outer;

    final Subscriber subscriber;

    BAABindLoader$1$2(final BAABindLoader$1 o, final Subscriber subscriber) {
        outer = o;
        this.subscriber = subscriber;
    }

    @Override
    public void call() {
        List list = (List) this.outer.loader.subscribersByEntryId.get(this.outer.entryId);
        // When no list exists for the entry id, nothing is removed and onLoginSuccess is not
        // called.
        if (list != null) {
            list.remove(this.subscriber);
            if (list.size() <= 0) {
                this.outer.loader.subscribersByEntryId.remove(this.outer.entryId);
            }

            this.outer.loader.onLoginSuccess();
        }
    }
}
