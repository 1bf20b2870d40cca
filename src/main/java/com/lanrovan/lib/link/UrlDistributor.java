package com.lanrovan.lib.link;

import android.content.Context;
import android.net.Uri;

import com.lanrovan.lib.link.result.ResultData;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes links ("scheme://host...") to the processor registered for their scheme and host; a
 * processor registered with a null host takes every host of its schemes.
 */
public class UrlDistributor {

    private static final Map<String, Processor> processors = new HashMap<>();

    public static synchronized void register(Processor processor, String host, String... schemes) {
        for (String scheme : schemes) {
            processors.put(key(scheme, host), processor);
        }
    }

    private static String key(String scheme, String host) {
        return scheme.toLowerCase() + "://" + (host == null ? "*" : host);
    }

    private static synchronized Processor find(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        Processor p = processors.get(key(scheme, uri.getHost()));
        return p != null ? p : processors.get(key(scheme, null));
    }

    public static boolean canHandle(String url) {
        return find(url) != null;
    }

    /** Hands url and params to its processor; unsuccessful when no processor takes the url. */
    public static EventResult distribute(Context context, String url, Object params) {
        Processor p = find(url);
        if (p == null) {
            return new EventResult(false, null);
        }
        ResultData data = p.process(context, url, params);
        return new EventResult(true, data);
    }
}
