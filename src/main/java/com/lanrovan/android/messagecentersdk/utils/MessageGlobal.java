package com.lanrovan.android.messagecentersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.activeandroid.ActiveAndroid;
import com.lanrovan.android.messagecentersdk.remote.MessageRemote;

/**
 * Process-wide state of the message centre: the app context and local store, the remote, and a few
 * numbered values kept in preferences (KEY_*).
 */
public class MessageGlobal {
    /** Highest message id fetched from the server; later fetches ask only for newer ones. */
    public static final int KEY_LAST_NID = 1;
    /** When the list was last refreshed, in ms. */
    public static final int KEY_LAST_REFRESH = 2;
    /** New messages not yet seen in the list. */
    public static final int KEY_NEW_MESSAGE_COUNT = 5;
    /** New promotions not yet seen in the list. */
    public static final int KEY_NEW_PROMOTION_COUNT = 6;

    private static MessageGlobal instance;
    private static MessageRemote remote;
    private Context context;

    public static synchronized MessageGlobal getInstance() {
        if (instance == null) {
            instance = new MessageGlobal();
        }
        return instance;
    }

    /** Keeps the application context and opens the local store; later calls for it change nothing. */
    public static synchronized void init(Context context) {
        MessageGlobal global = getInstance();
        if (global.context != context.getApplicationContext()) {
            global.context = context.getApplicationContext();
            ActiveAndroid.initialize(global.context);
        }
    }

    public static boolean isInitialized() {
        return getInstance().context != null;
    }

    public Context getContext() {
        return context;
    }

    public static synchronized MessageRemote getRemote() {
        if (remote == null) {
            remote = new MessageRemote();
        }
        return remote;
    }

    /** Notes the time of this refresh before the loads start. */
    public static void prepareRefresh() {
        getInstance().setValue(KEY_LAST_REFRESH, System.currentTimeMillis());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("mc_global", Context.MODE_PRIVATE);
    }

    public void setValue(int key, long value) {
        if (context != null) {
            prefs().edit().putLong(String.valueOf(key), value).apply();
        }
    }

    public long getValue(int key) {
        return context == null ? 0L : prefs().getLong(String.valueOf(key), 0L);
    }
}
