package com.lanrovan.android.financelib.http;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The request queue of the finance requests, made on first use from the SDK's context.
 */
public final class VolleyHelper {
    private static RequestQueue queue;

    private VolleyHelper() {
    }

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(SDKManager.getInstance().getContext());
        }
        return queue;
    }

    public static <T> Request<T> addRequest(Request<T> request) {
        return queue().add(request);
    }

    /** Form posts go to the same queue. */
    public static <T> Request<T> addFormRequest(Request<T> request) {
        return queue().add(request);
    }

    /** The cache the request's answer is kept in. */
    public static Cache getCache(Request<?> request) {
        return queue().getCache();
    }
}
