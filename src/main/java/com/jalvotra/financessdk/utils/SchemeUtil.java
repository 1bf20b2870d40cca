package com.jalvotra.financessdk.utils;

import android.net.Uri;

/**
 * Recognises the app's own link schemes in web pages: "lanrovan://..." and the SDK's
 * "finance://..." (for example finance://close as a page's back_url).
 */
public class SchemeUtil {

    public static boolean isLanrovanScheme(Uri uri) {
        return uri != null && "lanrovan".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isAppScheme(Uri uri) {
        return uri != null && ("finance".equalsIgnoreCase(uri.getScheme()) || isLanrovanScheme(uri));
    }
}
