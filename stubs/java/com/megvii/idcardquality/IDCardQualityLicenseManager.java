package com.megvii.idcardquality;

import android.content.Context;

/**
 * Stand-in for the Megvii ID-card quality SDK's licence manager (not served by the registry): the
 * members the app calls. It never holds a licence, so the cached licence has no time left.
 */
public class IDCardQualityLicenseManager {
    public IDCardQualityLicenseManager(Context context) {
    }

    /** Seconds the cached licence is still valid: always 0, there is none. */
    public long checkCachedLicense() {
        return 0;
    }

    /** The request context sent to the licence server for this device. */
    public String getContext(String uuid) {
        return uuid;
    }
}
