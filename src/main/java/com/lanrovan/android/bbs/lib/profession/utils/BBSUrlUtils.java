package com.lanrovan.android.bbs.lib.profession.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

/** Forum links: parsing, and telling a forum post page from other pages. */
public class BBSUrlUtils {

    /** The parsed link, or null for an empty or unparsable one. */
    public static Uri parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * An image link ready to load: a path without scheme gets the forum host ("/a.png" becomes
     * host + "/a.png", "//cdn/a.png" becomes "http://cdn/a.png"); null becomes "".
     */
    public static String formatImageUrl(String url) {
        return formatUrl(url);
    }

    /** A forum link ready to load, as formatImageUrl. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        if (url.startsWith("/")) {
            return BBSHostConfig.getHost() + url;
        }
        return url;
    }

    /** True for a post page of the forum host: path ending in /m/thread or /app/thread. */
    public static boolean isBbsPostUrl(String url) {
        Uri uri = parseUri(url);
        Uri bbs = parseUri(BBSHostConfig.getHost());
        if (uri == null || bbs == null || uri.getHost() == null || !uri.getHost().equalsIgnoreCase(bbs.getHost())) {
            return false;
        }
        String path = uri.getPath();
        return path != null && (path.endsWith("/m/thread") || path.endsWith("/app/thread"));
    }
}
