/*
 * Applies the result of an import to the loader. It first drops the imported entries from
 * briefEntries. If the data carries actuators or pending actuators, it tells subscribers of each
 * affected entry id and id about the latest actuator, removes data.actuators from the loader and
 * stores data.pendingActuators. Whatever the data holds, even null, it then calls onLoginSuccess
 * and completes with one null item.
 */
package com.lanrovan.sdk.bindacc.loader;

import android.support.v4.util.LongSparseArray;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$27 implements Observable.OnSubscribe<Void> {
    final BAABindLoader loader;
    final BAABindLoader$ImportData data;

    BAABindLoader$27(BAABindLoader loader, BAABindLoader$ImportData data)
    {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber)
    {
        BAANbkLoginActuator actuator;
        Iterator iterator;
        Iterator subscriberIterator;
        List subscribers;
        if ((this.data != null) && (this.data.entries != null))
            this.loader.briefEntries.removeAll(this.data.entries);
        if (this.data != null)
        {
            if (!Check.isEmpty(this.data.entries))
                this.loader.briefEntries.removeAll(this.data.entries);
            if ((!Check.isEmpty(this.data.actuators)) || (!Check.isEmpty(this.data.pendingActuators)))
            {
                // Keyed by entry id, so each entry's subscribers hear once even when several
                // actuators share that id. LongSparseArray keeps its keys sorted, so notices go
                // out in ascending entry id order.
                LongSparseArray byEntryId = new LongSparseArray();
                if (!Check.isEmpty(this.data.actuators))
                {
                    iterator = this.data.actuators.iterator();
                    while (iterator.hasNext())
                    {
                        actuator = (BAANbkLoginActuator)iterator.next();
                        // Null actuators and ones without an entry id are left out of this map;
                        // those with an id are still notified through the id map below.
                        if ((actuator != null) && (actuator.getEntryId() != null))
                            byEntryId.put(actuator.getEntryId(), actuator);
                    }
                }
                // Processed after data.actuators, so a pending actuator overwrites one with the
                // same entry id. With actuators [X, entry 5] and pending [Y, entry 5], entry-5
                // subscribers get only a copy of Y.
                if (!Check.isEmpty(this.data.pendingActuators))
                {
                    iterator = this.data.pendingActuators.iterator();
                    while (iterator.hasNext())
                    {
                        actuator = (BAANbkLoginActuator)iterator.next();
                        if ((actuator != null) && (actuator.getEntryId() != null))
                            byEntryId.put(actuator.getEntryId(), actuator);
                    }
                }
                // Merged the same way by id: a pending actuator replaces one from data.actuators
                // that has an equal id, so that id's subscribers hear only the pending one.
                HashMap byId = new HashMap();
                if (!Check.isEmpty(this.data.actuators))
                {
                    iterator = this.data.actuators.iterator();
                    while (iterator.hasNext())
                    {
                        actuator = (BAANbkLoginActuator)iterator.next();
                        if (actuator != null)
                            byId.put(actuator.getId(), actuator);
                    }
                }
                if (!Check.isEmpty(this.data.pendingActuators))
                {
                    iterator = this.data.pendingActuators.iterator();
                    while (iterator.hasNext())
                    {
                        actuator = (BAANbkLoginActuator)iterator.next();
                        if (actuator != null)
                            byId.put(actuator.getId(), actuator);
                    }
                }
                int i = 0;
                while (i < byEntryId.size())
                {
                    actuator = (BAANbkLoginActuator)byEntryId.valueAt(i);
                    // getEntryId() is non-null here because only actuators with an entry id were
                    // put into byEntryId.
                    subscribers = (List)this.loader.subscribersByEntryId.get(actuator.getEntryId().longValue());
                    if (!Check.isEmpty(subscribers))
                    {
                        subscriberIterator = subscribers.iterator();
                        while (subscriberIterator.hasNext())
                        {
                            ((Subscriber)subscriberIterator.next()).onNext(actuator.isAbandoned() ? null : actuator.copy());
                        }
                    }
                    i += 1;
                }
                // HashMap iteration has no defined order, so subscribers of different ids are
                // notified in no particular sequence.
                iterator = byId.values().iterator();
                while (iterator.hasNext())
                {
                    actuator = (BAANbkLoginActuator)iterator.next();
                    subscribers = (List)this.loader.subscribersByUuid.get(actuator.getId());
                    if (!Check.isEmpty(subscribers))
                    {
                        subscriberIterator = subscribers.iterator();
                        while (subscriberIterator.hasNext())
                        {
                            ((Subscriber)subscriberIterator.next()).onNext(actuator.isAbandoned() ? null : actuator.copy());
                        }
                    }
                }
                // i is reused to hold the size before removal, so the non-empty-to-empty case
                // below can be detected.
                i = this.loader.actuators.size();
                if (!Check.isEmpty(this.data.actuators))
                    this.loader.actuators.removeAll(this.data.actuators);
                // Pending actuators are stored after data.actuators is removed, so an actuator
                // listed in both stays in the loader.
                if (!Check.isEmpty(this.data.pendingActuators))
                {
                    iterator = this.data.pendingActuators.iterator();
                    while (iterator.hasNext())
                    {
                        actuator = (BAANbkLoginActuator)iterator.next();
                        if (actuator != null)
                        {
                            // Removing before adding replaces an equal stored actuator with this
                            // instance instead of keeping both.
                            if (this.loader.actuators.contains(actuator))
                                this.loader.actuators.remove(actuator);
                            this.loader.actuators.add(actuator);
                        }
                    }
                }
                // Here cancelled is only set to true when this update empties a collection that
                // had actuators; BAABindLoader$25$1 reads it to send a last list.
                if ((i > 0) && (this.loader.actuators.size() == 0))
                    this.loader.cancelled = true;
            }
        }
        if (Log.enabled)
            Log.debug("BindAsset", "month.update");
        // This runs for every call, including null data, so onLoginSuccess is triggered even when
        // nothing changed.
        this.loader.onLoginSuccess().subscribe(new BAASimpleSubscriber());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
