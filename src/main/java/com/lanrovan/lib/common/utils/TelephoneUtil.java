package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM identifiers.
 */
public class TelephoneUtil {

    /** The subscriber id (IMSI), or null when it can't be read (no SIM or no permission). */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
