/*
 * Unsubscribe action that takes a subscriber out of the list for the outer uuid in
 * subscribersByUuid and then calls onLoginSuccess.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

class BAABindLoader$2$2 implements Action0 {
    final BAABindLoader$2 outer;
    final Subscriber subscriber;

    BAABindLoader$2$2(BAABindLoader$2 outer, Subscriber subscriber)
    {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public void call()
    {
        List list = (List)this.outer.outer.subscribersByUuid.get(this.outer.uuid);
        if (list == null)
            return;
        list.remove(this.subscriber);
        // Dropping the emptied list keeps subscribersByUuid.size() a count of uuids that still
        // have subscribers, which BAABindLoader$25$1 tests before notifying.
        if (list.size() <= 0)
            this.outer.outer.subscribersByUuid.remove(this.outer.uuid);
        this.outer.outer.onLoginSuccess();
    }
}
