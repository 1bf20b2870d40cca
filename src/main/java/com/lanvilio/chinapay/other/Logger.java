package com.lanvilio.chinapay.other;

import android.util.Log;

import com.lanvilio.chinapay.util.Utils;

/** Debug log of the payment plugin, only while Utils.debugEnabled. */
public class Logger {
    public static void debug(String message) {
        if (Utils.debugEnabled) {
            Log.d("chinapay", message);
        }
    }
}
