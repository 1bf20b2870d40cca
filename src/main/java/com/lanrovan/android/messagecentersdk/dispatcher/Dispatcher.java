/*
 * Lazily created singleton that wraps each type and payload in an Action and hands it
 * synchronously to the one store set through setStore. setStore must run before the first
 * dispatch, and a later call replaces the earlier store.
 */
package com.lanrovan.android.messagecentersdk.dispatcher;

import com.lanrovan.android.messagecentersdk.actions.Action;
import com.lanrovan.android.messagecentersdk.stores.Store;

public class Dispatcher {

    private static Dispatcher instance;
    private Store store;

    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void dispatch(String type, Object data) {
        Action action = new Action(type, data);
        store.onEvent(action);
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
