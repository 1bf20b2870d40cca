/*
 * Installs monitoring wrappers into the default Volley RequestQueue by reflection. start() first
 * runs hookNetWork, which replaces the queue's private mNetwork and each dispatcher's mNetwork
 * with ProxyVolleyNetwork instances. It then runs hookResponseDelivery, which replaces each
 * dispatcher's mDelivery with a ProxyVolleyResponseDelivery. Running dispatchers keep their own
 * references, so the queue field and the dispatcher fields are both replaced. The mIsStarted flag
 * turns later start calls into no-ops. It is checked and set without a lock.
 */
package com.lanrovan.android.monitorsdk.network;

import android.content.Context;

import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.lanrovan.android.monitorsdk.config.NetMonitorConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.lang.reflect.Field;

/**
 * Network监控
 *
 */
public class NetworkMonitor {

    /**
     * Set only after both hooks return, so it is true only when a start() call has finished.
     * volatile makes the write visible to start() calls on other threads.
     */
    private volatile boolean mIsStarted;
    private NetMonitorConfig mConfig;
    /**
     * Passed to each response-delivery proxy, which uses it to check network availability before
     * reporting errors.
     */
    private Context mContext;

    public NetworkMonitor(Context context, NetMonitorConfig config) {
        mConfig = config;
        mIsStarted = false;
        mContext = context;
    }

    /**
     * Looks up the private fields by exact name among RequestQueue's declared fields. If the queue
     * is null, or no field matches, nothing changes. An IllegalAccessException ends the hook
     * silently, and any fields swapped before it stay swapped.
     */
    private void hookNetWork() {
        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        if (requestQueue != null) {
            try {
                Class<?> requestQueueClazz = RequestQueue.class;
                Field[] fields = requestQueueClazz.getDeclaredFields();
                if (fields != null && fields.length > 0) {
                    for (int i = 0; i < fields.length; i++) {
                        Field item = fields[i];
                        // Each proxy keeps the object it replaces and delegates to it, so requests
                        // still reach the same network code.
                        if ("mNetwork".equals(item.getName())) {
                            item.setAccessible(true);
                            Network t = (Network) item.get(requestQueue);
                            item.set(requestQueue, new ProxyVolleyNetwork(t, mConfig));
                            break;
                        }
                    }
                }

                if (fields != null && fields.length > 0) {
                    for (int i = 0; i < fields.length; i++) {
                        Field item = fields[i];
                        if ("mDispatchers".equals(item.getName())) {
                            item.setAccessible(true);
                            NetworkDispatcher[] dispatchers = (NetworkDispatcher[]) item.get(requestQueue);
                            // A null dispatcher array returns from the whole method, not just this
                            // loop.
                            if (dispatchers == null) {
                                return;
                            }
                            for (int j = 0; j < dispatchers.length; j++) {
                                NetworkDispatcher dispatcher = dispatchers[j];
                                Class<?> networkDispatcherClass = NetworkDispatcher.class;
                                // Every dispatcher has the same class, so each pass scans the same
                                // field list for the per-instance mNetwork.
                                Field[] dispatcherFields = networkDispatcherClass.getDeclaredFields();
                                if (dispatcherFields != null && dispatcherFields.length > 0) {
                                    for (int m = 0; m < dispatcherFields.length; m++) {
                                        Field f = dispatcherFields[m];
                                        if ("mNetwork".equals(f.getName())) {
                                            f.setAccessible(true);
                                            Network network = (Network) f.get(dispatcher);
                                            f.set(dispatcher, new ProxyVolleyNetwork(network, mConfig));
                                            break;
                                        }
                                    }
                                }
                            }
                            // Only one field can carry this name, so the outer scan stops once the
                            // dispatchers are handled.
                            break;
                        }
                    }
                }
            } catch (IllegalAccessException e) {

            }
        }
    }

    /**
     * Uses the same lookup as hookNetWork, but swaps each dispatcher's mDelivery. A null queue or
     * dispatcher array leaves the deliveries unchanged, and an access failure is swallowed.
     */
    private void hookResponseDelivery() {
        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        if (requestQueue != null) {
            try {
                Class<?> requestQueueClazz = RequestQueue.class;
                Field[] fields = requestQueueClazz.getDeclaredFields();
                if (fields != null && fields.length > 0) {
                    for (int i = 0; i < fields.length; i++) {
                        Field item = fields[i];
                        if ("mDispatchers".equals(item.getName())) {
                            item.setAccessible(true);
                            NetworkDispatcher[] dispatchers = (NetworkDispatcher[]) item.get(requestQueue);
                            if (dispatchers == null) {
                                return;
                            }
                            for (int j = 0; j < dispatchers.length; j++) {
                                NetworkDispatcher dispatcher = dispatchers[j];
                                Class<?> networkDispatcherClass = NetworkDispatcher.class;
                                Field[] dispatcherFields = networkDispatcherClass.getDeclaredFields();
                                if (dispatcherFields != null && dispatcherFields.length > 0) {
                                    for (int m = 0; m < dispatcherFields.length; m++) {
                                        Field f = dispatcherFields[m];
                                        if ("mDelivery".equals(f.getName())) {
                                            f.setAccessible(true);
                                            ResponseDelivery delivery = (ResponseDelivery) f.get(dispatcher);
                                            // Each dispatcher gets its own proxy around its
                                            // current delivery and shares the monitor's context
                                            // and config.
                                            f.set(dispatcher, new ProxyVolleyResponseDelivery(mContext, delivery, mConfig));
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            } catch (IllegalAccessException e) {

            }
        }
    }

    /**
     * Runs the network hook before the delivery hook. If the delivery hook returns early, the
     * network wrappers stay in place, and the flag is still set.
     */
    public void start() {
        if (mIsStarted) {
            return;
        }
        hookNetWork();
        hookResponseDelivery();
        mIsStarted = true;
    }

}
