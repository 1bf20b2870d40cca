package com.lanrovan.android.messagecentersdk.vo;

import android.util.Log;

/** User action log of the message centre: an action number, with an optional id. */
public class ActionLog {
    private static final String TAG = "McActionLog";

    public void log(int actionId) {
        Log.i(TAG, "action " + actionId);
    }

    public void log(int actionId, long id) {
        Log.i(TAG, "action " + actionId + " id " + id);
    }

    public void logWithId(int actionId, long id) {
        log(actionId, id);
    }
}
