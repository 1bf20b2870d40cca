package com.lanrovan.lib.link;

import android.content.Context;

/**
 * Shortcuts over UrlDistributor for callers that only need to open a link.
 */
public class UrlDistributorHelper {

    private UrlDistributorHelper() {
    }

    /** Opens url through its registered processor; false when no processor takes it. */
    public static boolean openUrl(Context context, String url, Object params) {
        return UrlDistributor.distribute(context, url, params).success;
    }

    /** Hands url to its processor: 0 when one took it, -1 when none is registered for it. */
    public static int distribute(Context context, String url, Object params) {
        return UrlDistributor.distribute(context, url, params).success ? 0 : -1;
    }
}
