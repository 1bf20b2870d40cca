/*
 * Lists a subscriber under the outer uuid in the loader's subscribersByUuid map when it requests
 * items, creating that uuid's list on first use.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.ArrayList;
import java.util.List;

import rx.Producer;
import rx.Subscriber;

class BAABindLoader$2$1 implements Producer {
    final BAABindLoader$2 outer;
    final Subscriber subscriber;

    BAABindLoader$2$1(BAABindLoader$2 outer, Subscriber subscriber)
    {
        this.outer = outer;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long n)
    {
        List list = (List)this.outer.outer.subscribersByUuid.get(this.outer.uuid);
        if (list == null)
        {
            list = new ArrayList();
            this.outer.outer.subscribersByUuid.put(this.outer.uuid, list);
        }
        // Request may come more than once, so the check lists the subscriber only once and calls
        // onLoginSuccess only on that first registration.
        if (!list.contains(this.subscriber))
        {
            list.add(this.subscriber);
            this.outer.outer.onLoginSuccess();
        }
    }
}
