package com.lanrovan.lib.volleytools;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The shared Volley request queue of the SDKs that call init (the service window).
 */
public class VolleyTools {

    private static Context appContext;
    private static RequestQueue defaultQueue;

    private VolleyTools() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Created on first use, from the context given to init. */
    public static synchronized RequestQueue getDefaultRequestQueue() {
        if (defaultQueue == null) {
            defaultQueue = Volley.newRequestQueue(appContext);
        }
        return defaultQueue;
    }
}
