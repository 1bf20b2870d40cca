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
    /** The links being handed to a processor on this thread, each with whether it still counts as taken. */
    private static final ThreadLocal<Map<String, Boolean>> inHand = ThreadLocal.withInitial(HashMap::new);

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

    /**
     * Hands url and params to its processor; unsuccessful when no processor takes the url. A url
     * already in hand on this thread is not handed again: neither it nor the hand-over that holds
     * it counts as taken.
     */
    public static EventResult distribute(Context context, String url, Object params) {
        Processor p = find(url);
        Map<String, Boolean> hand = inHand.get();
        if (p == null || hand.containsKey(url)) {
            hand.replace(url, false);
            return new EventResult(false, null);
        }
        hand.put(url, true);
        try {
            ResultData data = p.process(context, url, params);
            return new EventResult(hand.get(url), data);
        } finally {
            hand.remove(url);
        }
    }
}
