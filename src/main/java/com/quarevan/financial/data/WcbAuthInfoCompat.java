package com.quarevan.financial.data;

import unnamed.AuthType;

/**
 * The third-party sign-in channel as the profile stores it (profile key 28): the channel's name.
 */
public final class WcbAuthInfoCompat {

    private WcbAuthInfoCompat() {
    }

    public static String toName(AuthType type) {
        return type == null ? "" : type.name();
    }

    /** The channel of a stored name, or null for an empty or unknown one. */
    public static AuthType toAuthType(String name) {
        for (AuthType type : AuthType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
