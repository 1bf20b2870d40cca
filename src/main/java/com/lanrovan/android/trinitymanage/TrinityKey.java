package com.lanrovan.android.trinitymanage;

/**
 * The key the dispatched offline-package list is encrypted with (the same key the app's own
 * offline-package reader uses).
 */
public final class TrinityKey {
    private TrinityKey() {
    }

    public static String getKey() {
        return "YOUR_AES_KEY_HERE";
    }
}
