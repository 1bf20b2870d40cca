/*
 * Abstract base for stores: subclasses handle dispatched actions in onEvent and call notifyChange,
 * which forwards to the listener fixed at construction.
 */
package com.lanrovan.android.messagecentersdk.stores;

import com.lanrovan.android.messagecentersdk.actions.Action;

public abstract class Store {

    private final StoreEventListener listener;

    protected Store(StoreEventListener listener) {
        this.listener = listener;
    }

    public abstract void onEvent(Action action);

    public void notifyChange() {
        listener.onDataChanged();
    }

    public StoreEventListener getListener() {
        return listener;
    }
}
