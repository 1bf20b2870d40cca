/*
 * Publishes one updated actuator. It sends a copy, or null if the actuator is abandoned, to every
 * subscriber of its entry id and of its id. It then stores the actuator in the loader's actuators
 * collection, calls onLoginSuccess and completes with a single null item.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$26 implements Observable.OnSubscribe<Void> {
    final BAABindLoader loader;
    final BAANbkLoginActuator actuator;

    BAABindLoader$26(BAABindLoader loader, BAANbkLoginActuator actuator)
    {
        this.loader = loader;
        this.actuator = actuator;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber){
        Iterator iterator;
        // Actuators without an entry id reach only the subscribers of their id.
        if (this.actuator.getEntryId() != null)
        {
            List entrySubscribers = (List)this.loader.subscribersByEntryId.get(this.actuator.getEntryId().longValue());
            if (!Check.isEmpty(entrySubscribers))
            {
                iterator = entrySubscribers.iterator();
                while (iterator.hasNext())
                {
					((Subscriber)iterator.next()).onNext(this.actuator.isAbandoned() ?null : this.actuator.copy());
                }
            }
        }
        List uuidSubscribers = (List)this.loader.subscribersByUuid.get(this.actuator.getId());
        if (!Check.isEmpty(uuidSubscribers))
        {
            iterator = uuidSubscribers.iterator();
            while (iterator.hasNext())
            {
                ((Subscriber)iterator.next()).onNext(this.actuator.isAbandoned() ? null: this.actuator.copy());
            }
        }
        // Removing first means an equal actuator already stored is replaced by this instance
        // rather than kept twice.
        if (this.loader.actuators.contains(this.actuator))
            this.loader.actuators.remove(this.actuator);
        this.loader.actuators.add(this.actuator);
        if (Log.enabled)
            Log.debug("BindAsset", "month.update");
        // The observable returned by onLoginSuccess is subscribed here with a BAASimpleSubscriber,
        // so its work starts as part of this update.
        this.loader.onLoginSuccess().subscribe(new BAASimpleSubscriber());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
