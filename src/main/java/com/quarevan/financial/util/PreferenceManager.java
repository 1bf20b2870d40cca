/*
 * Keeps one boolean in CacheManager that records whether the guide was shown; it reads false until
 * setGuideShown is called.
 */
package com.quarevan.financial.util;

import com.lanrovan.android.financelib.tools.CacheManager;

public final class PreferenceManager {

    interface Key {
    }

    public static boolean isGuideShown() {
        return CacheManager.getBoolean("is_guide_showed", false);
    }

    public static void setGuideShown() {
        CacheManager.putBoolean("is_guide_showed", true);
    }

}
