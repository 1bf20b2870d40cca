package com.lanrovan.sdk.bindacc.helper;

import android.content.Context;
import android.content.Intent;

public class BAAActionHelper {
    /**
     * Sends an implicit broadcast carrying only the action string, with no extras.
     */
    public static void sendAction(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }
}
