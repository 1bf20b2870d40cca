package com.jalvotra.point;

import java.util.HashMap;
import java.util.Map;

/** Names of numeric event ids, registered by the SDKs that send points by id. */
public final class PointRouter {
    private static final Map<Integer, String> names = new HashMap<Integer, String>();

    private PointRouter() {
    }

    public static synchronized void addMapping(int eventId, String name) {
        names.put(eventId, name);
    }

    /** The registered name of the id, or the id itself when none is registered. */
    static synchronized String nameOf(int eventId) {
        String name = names.get(eventId);
        return name != null ? name : String.valueOf(eventId);
    }
}
